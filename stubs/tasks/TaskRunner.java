// Stand-in for the humanized name of the shrunk kotlinx.coroutines launcher (tasks.TaskRunner.launch): starts the
// block on the main dispatcher in the global scope.
package tasks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class TaskRunner {
    private TaskRunner() {
    }

    public static Job launch(Function2 block) {
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?>) block);
    }
}
