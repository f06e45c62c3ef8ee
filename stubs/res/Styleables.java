// Stand-in for the shrunk Material R.styleable arrays the pasted Material code reads: hands on to the app R (which holds the library styleables).
package res;

public final class Styleables {
    public static final int[] MaterialCalendarItem = com.zennodor.stay.R.styleable.MaterialCalendarItem;

    private Styleables() {
    }
}
