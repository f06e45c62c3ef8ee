package responses;

import com.zennodor.stay.network.bean.STResponse;

import java.util.Map;

import account.OldAccountViewModel;
import app.ui.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reply handler of an ApiClient request, created as new ResponseCallbacks(kind, target). Kind 13: the
 * old account screen's /user/user-code; the code (biz.code) goes into OldAccountViewModel.userCode, which
 * shows it; a failed reply empties userCode again so that the next click asks anew.
 */
public final class ResponseCallbacks implements Function1 {
    public final int kind;
    public final Object target;

    public ResponseCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        if (kind == 13) {
            OldAccountViewModel viewModel = (OldAccountViewModel) target;
            STResponse response = (STResponse) obj;
            Map biz = response.isSuccessful() ? response.getBiz() : null;
            Object code = biz != null ? biz.get("code") : null;
            if (code != null) {
                viewModel.userCode.set(String.valueOf(code));
            } else {
                viewModel.userCode.set("");
                Map server = response.getServer();
                Object msg = server != null ? server.get("msg") : null;
                if (msg != null) {
                    ToastUtils.showToast(String.valueOf(msg));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
