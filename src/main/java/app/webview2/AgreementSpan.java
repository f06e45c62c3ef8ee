/*
 * A clickable text span whose click and link color depend on an int action fixed at construction.
 * Actions 0 and 1 open a titled web view dialog from the login screen, and any other value opens a
 * dialog for a fixed page from the about screen. onClick builds one DialogLauncher per branch and
 * shows it once after the switch, and updateDrawState picks the link color with the same split.
 */
package app.webview2;

import com.zennodor.stay.R;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.more.AboutActivity;

import app.ui.dialog.DialogLauncher;

public final class AgreementSpan extends ClickableSpan {
    /**
     * Selects the branch in both onClick and updateDrawState; 0 and 1 need activity to be a
     * LoginStartActivity and any other value an AboutActivity, or the casts throw
     * ClassCastException.
     */
    public final int action;
    public final app.tabs2.BaseActivity activity;

    public AgreementSpan(app.tabs2.BaseActivity baseActivity, int i) {
        action = i;
        activity = baseActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        DialogLauncher dialogLauncher;
        switch (action) {
            case 0:
                LoginStartActivity loginStartActivity = (LoginStartActivity) activity;
                FragmentManager supportFragmentManager = loginStartActivity.getSupportFragmentManager();
                String string = loginStartActivity.getString(R.string.user_agreement);
                // Each branch only builds the launcher and show() runs once below, so any new
                // branch must assign dialogLauncher or the method no longer compiles.
                dialogLauncher = new DialogLauncher(loginStartActivity, supportFragmentManager, new WebViewDialogFragment(4, string, "https://vendor.example/policy-cn"), false, null, 24);
                break;
            case 1:
                LoginStartActivity loginStartActivity2 = (LoginStartActivity) activity;
                FragmentManager supportFragmentManager2 = loginStartActivity2.getSupportFragmentManager();
                String string2 = loginStartActivity2.getString(R.string.privacy_policy);
                dialogLauncher = new DialogLauncher(loginStartActivity2, supportFragmentManager2, new WebViewDialogFragment(4, string2, "https://vendor.example/terms-cn"), false, null, 24);
                break;
            default:
                AboutActivity aboutActivity = (AboutActivity) activity;
                FragmentManager supportFragmentManager3 = aboutActivity.getSupportFragmentManager();
                // This branch uses the WebViewDialogFragment constructor that takes a title, a URL
                // and a boolean, not the int-first form used by the two login links.
                dialogLauncher = new DialogLauncher(aboutActivity, supportFragmentManager3, new WebViewDialogFragment("备案查询", "https://beian.miit.gov.cn/", true), false, null, 24);
                break;
        }
        dialogLauncher.show();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // super.updateDrawState runs first so the base span styling is applied, then setColor
        // overrides its color: primary_text on the login screen, link_text elsewhere.
        switch (action) {
            case 0:
                super.updateDrawState(textPaint);
                textPaint.setColor(((LoginStartActivity) activity).getColor(R.color.primary_text));
                return;
            case 1:
                super.updateDrawState(textPaint);
                textPaint.setColor(((LoginStartActivity) activity).getColor(R.color.primary_text));
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(((AboutActivity) activity).getColor(R.color.link_text));
                return;
        }
    }
}
