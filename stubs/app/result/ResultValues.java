// Stand-in for the shrunk outline of kotlin.Result.exceptionOrNull: the failure's throwable, or null for a value.
package app.result;

import kotlin.Result;

public final class ResultValues {
    private ResultValues() {
    }

    public static Throwable exceptionOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
