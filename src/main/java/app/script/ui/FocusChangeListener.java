/*
 * Focus listener shared by three kinds of target, chosen by the kind value passed with the target.
 * Kind 0 switches a script-browsing screen into its search layout when the search field gains
 * focus; the other kinds pass the change on to objects of the s6 package.
 */
package app.script.ui;

import android.view.View;
import android.widget.EditText;

import com.zennodor.stay.ui.module.script.GreasyForkActivity;

import binding.GreasyForkBinding;

import T7.Intrinsics;

import app.web.ViewUtils;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Decides how target is cast, so each kind must be paired with a target of the matching type
     * or the cast throws.
     */
    public final int kind;
    public final Object target;

    public FocusChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z8) {

        switch (this.kind) {
            case 0:
                Object obj = this.target;
                int i = GreasyForkActivity.DEFAULT_VALUE;
                // Only gaining focus acts here; losing focus leaves the search layout as it is.
                if (z8) {
                    EditText editText = ((GreasyForkBinding) ((GreasyForkActivity) obj).getBinding()).etSearch;
                    Intrinsics.d(editText, "etSearch");
                    // After the keyboard opens, 8 (View.GONE) removes the default content from the
                    // layout, while 0 (View.VISIBLE) shows the search content and its cancel
                    // button.
                    ViewUtils.showKeyboard(editText);
                    ((GreasyForkBinding) ((GreasyForkActivity) obj).getBinding()).defaultContent.setVisibility(8);
                    ((GreasyForkBinding) ((GreasyForkActivity) obj).getBinding()).searchContent.setVisibility(0);
                    ((GreasyForkBinding) ((GreasyForkActivity) obj).getBinding()).searchCancel.setVisibility(0);
                    break;
                }
                break;
            case 1:
                s6.c_2 c_2Var = (s6.c_2) this.target;
                c_2Var.t(c_2Var.u());
                break;
            default:
                s6.i iVar = (s6.i) this.target;
                iVar.l = z8;
                iVar.q();
                if (!z8) {
                    iVar.t(false);
                    iVar.m = false;
                    break;
                }
                break;
        }
    }
}
