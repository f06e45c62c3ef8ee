package errors;

import account.OldAccountViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error handler of an ApiClient request (exception, network flag), created as new ErrorCallbacks(kind,
 * target). Kind 2: the old account screen's /user/user-code failed; userCode is emptied so that the
 * next click asks again.
 */
public final class ErrorCallbacks implements Function2 {
    public final int kind;
    public final Object target;

    public ErrorCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object exception, Object network) {
        if (kind == 2) {
            ((OldAccountViewModel) target).userCode.set("");
        }
        return Unit.INSTANCE;
    }
}
