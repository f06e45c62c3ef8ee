/*
 * Mail-and-password login screen. initView wires the back and login listeners and the keyboard
 * action, then opens the keyboard on the mail field. login checks the address first, then the
 * password, and either sends both to /user/login or shows a toast for the first input that fails.
 * inflateBinding builds the LoginMailBinding and throws if a required view is missing.
 */
package com.zennodor.stay.ui.module.login;

import com.zennodor.stay.R;
import databinding.LoginMailBinding;

import app.handler.CallbackHandler;

import G7.x_2;

import kotlin.Pair;

import app.action.ActionLambda;

import api.ApiClient;

import app.browser.tab.EditorActionHandler;

import T7.h_2;

import android.support.v4.media.session.b_2;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.ui.widget.PrimaryButton;

import app.webview2.BaseLoginFragment;
import app.webview2.LoginMailClickListener;

import b8.l_2;

import app.web.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class LoginMailActivity extends BaseLoginFragment {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final ViewBinding inflateBinding() {
        View v = this.getLayoutInflater().inflate(R.layout.activity_login_mail, null, false);
        // id tracks the view being looked up, so the exception names the first one missing; title
        // and mail_text are checked but not kept in the binding.
        int id = R.id.account_input;
        EditText editEmail = (EditText)b_2.n(v, R.id.account_input);
        if(editEmail != null) {
            id = R.id.password_input;
            EditText editPassword = (EditText)b_2.n(v, R.id.password_input);
            if(editPassword != null) {
                id = R.id.clear_icon;
                ImageView imgClear = (ImageView)b_2.n(v, R.id.clear_icon);
                if(imgClear != null) {
                    id = R.id.primary_button;
                    PrimaryButton btnLogin = (PrimaryButton)b_2.n(v, R.id.primary_button);
                    if(btnLogin != null) {
                        id = R.id.title;
                        if(((TextView)b_2.n(v, R.id.title)) != null) {
                            id = R.id.mail_text;
                            if (((TextView)b_2.n(v, R.id.mail_text)) != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return new LoginMailBinding(
                                        (LinearLayout)v,
                                        editEmail,
                                        editPassword,
                                        imgClear,
                                        btnLogin
                                );
                            }
                        }
                    }
                }
            }
        }

        String s = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + s);
    }


    @Override
    public final void initView() {
        ((LoginMailBinding)this.getBinding()).backButton.setOnClickListener(new LoginMailClickListener(this, 0));
        ((LoginMailBinding)this.getBinding()).passwordInput.setOnEditorActionListener(new EditorActionHandler(3, this));
        ((LoginMailBinding)this.getBinding()).loginButton.setOnClickListener(new LoginMailClickListener(this, 1));
        ViewUtils.showKeyboard(((LoginMailBinding)this.getBinding()).mailInput);
    }

    public final void login() {
        Editable emailText = ((LoginMailBinding)this.getBinding()).mailInput.getText();
        h_2.d(emailText, "getText(...)");
        // The email text goes through l_2.u0 before matching; the password below does not, so it
        // is sent exactly as typed.
        String email = l_2.u0(emailText).toString();
        // matches() requires the whole string to fit EMAIL_ADDRESS; for example "abc" fails and
        // shows invalid_email without the password being read.
        if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            String password = ((LoginMailBinding)this.getBinding()).passwordInput.getText().toString();
            // A valid address with an empty password shows the password_required toast and sends
            // nothing.
            if(password.length() > 0) {
                ((LoginMailBinding)this.getBinding()).loginButton.showLoading();
                // showLoading is called just before the request, and nothing in this method clears
                // it.
                ApiClient.post(
                        "/user/login",
                        x_2.H(new Pair("mail", email), new Pair("password", password)),
                        new CallbackHandler(21, this),
                        new ActionLambda(9, this),
                        4
                );
                // Returns here so that no toast is shown once a request has been sent.
                return;
            }
            ViewUtils.showToast(R.string.password_required);
            return;
        }
        ViewUtils.showToast(R.string.invalid_email);
    }
}
