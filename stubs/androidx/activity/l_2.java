// Stand-in for the shrunk name of androidx.activity's ReportFullyDrawnExecutorImpl (b = the pending runnable).
package androidx.activity;

public class l_2 {
    public Runnable b;
}
