// Stand-in for the shrinker's outline class D.g_2: string concatenations, and the name of an unboxed camera state.
package D;

public final class g_2 {
    private g_2() {
    }

    /** prefix + value */
    public static String i(String prefix, Object value) {
        return prefix + value;
    }

    /** a + b */
    public static String j(String a, String b) {
        return a + b;
    }

    /** a + b + c */
    public static String s(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Name of a camera state held as an unboxed enum ordinal (used only in exception messages of the pasted CameraX
     * code); which enum it named is not recoverable from the callers, so the number itself is given.
     */
    public static String z(int state) {
        return String.valueOf(state);
    }
}
