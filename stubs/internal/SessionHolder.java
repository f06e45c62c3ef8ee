// Stand-in for a shrunk holder of a media3 controller.
package internal;

public class SessionHolder {
    public Object controller;
}
