// Stand-in for a library timer with a fixed value (C.TIME_UNSET = no limit).
package timing;

public final class FixedTimer implements Timer {
    public final long millis;

    public FixedTimer(long millis) {
        this.millis = millis;
    }

    @Override
    public long remainingMillis() {
        return millis;
    }
}
