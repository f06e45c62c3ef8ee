// Stand-in for the shrunk androidx.activity.result.contract.ActivityResultContracts classes merged under one
// name with an int kind: hands on to the real contracts. Kind 1 = OpenDocumentTree, 3 = StartActivityForResult
// (whose result is handed on as e.a_2, the shrunk ActivityResult).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Picks an AndroidX contract by kind and forwards each call to it; an unknown kind throws, and an
 * ActivityResult is returned as e.a_2 built from its code and data.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Z_2 extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract delegate;

    public Z_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                delegate = new ActivityResultContracts.OpenDocumentTree();
                break;
            case 3:
                delegate = new ActivityResultContracts.StartActivityForResult();
                break;
            default:
                throw new IllegalArgumentException("Unknown contract kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        Object result = delegate.parseResult(resultCode, intent);
        if (result instanceof ActivityResult) {
            ActivityResult activityResult = (ActivityResult) result;
            return new e.a_2(activityResult.getResultCode(), activityResult.getData());
        }
        return result;
    }
}
