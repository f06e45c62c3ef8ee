// Stand-in for the shrunk MediaControllerImplBase event lambdas (kind 0 = available commands changed).
package mediasession;

public class ControllerTask {
    public final ControllerImpl impl;
    public final int kind;

    public ControllerTask(ControllerImpl impl, int kind) {
        this.impl = impl;
        this.kind = kind;
    }
}
