// Stand-in for the shrunk name of androidx.work.ListenableWorker.Result.Failure (work-runtime is not on the class path).
package V2;

public final class l_2 {
}
