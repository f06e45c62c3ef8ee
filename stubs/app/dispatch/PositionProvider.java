// Stand-in for a CameraX rotation provider interface (internal): the called member.
package app.dispatch;

public interface PositionProvider {
    int getPosition(int defaultValue);
}
