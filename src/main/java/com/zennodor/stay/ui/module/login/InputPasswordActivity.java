/*
 * Password step of the mail login. initView reads the address from the EMAIL extra, shows it, and
 * wires the back, link and confirm listeners and the keyboard action. login sends that address and
 * the typed password to /user/login. inflateBinding builds the LoginViewHolder from the inflated
 * layout and throws if a required view is absent.
 */
package com.zennodor.stay.ui.module.login;

import com.zennodor.stay.R;
import databinding.LoginViewHolder;

import G7.x_2;

import kotlin.Pair;

import app.action.ActionLambda;

import api.ApiClient;

import app.browser.tab.EditorActionHandler;

import T7.h_2;

import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.ui.widget.PrimaryButton;

import app.webview2.BaseLoginFragment;
import app.webview2.InputPasswordClickListener;
import app.webview2.ResetMailResponseHandler;

import app.web.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class InputPasswordActivity extends BaseLoginFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * Once initView has run this is never null, because a missing extra becomes "".
     */
    public String mail;

    @Override
    public final ViewBinding inflateBinding() {
        View v = this.getLayoutInflater().inflate(R.layout.activity_input_password, null, false);
        // id is advanced before each lookup, so a null result makes the exception name that view;
        // the order is account_input, clear_icon, primary_button, password_title, mail_text.
        int id = R.id.account_input;
        EditText password = (EditText)b_2.n(v, R.id.account_input);
        if(password != null) {
            id = R.id.clear_icon;
            ImageView btnClear = (ImageView)b_2.n(v, R.id.clear_icon);
            if(btnClear != null) {
                id = R.id.primary_button;
                PrimaryButton btnLogin = (PrimaryButton)b_2.n(v, R.id.primary_button);
                if(btnLogin != null) {
                    id = R.id.password_title;
                    TextView tvTitle = (TextView)b_2.n(v, R.id.password_title);
                    if(tvTitle != null) {
                        id = R.id.mail_text;
                        TextView tvForgotPwd = (TextView)b_2.n(v, R.id.mail_text);
                        if(tvForgotPwd != null) {
                            return new LoginViewHolder((LinearLayout)v, password, btnClear, btnLogin, tvTitle, tvForgotPwd);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id into a
        // readable name for the message.
        String s = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + s);
    }

    @Override
    public final void initView() {
        String email = this.getIntent().getStringExtra("EMAIL");
        if(email == null) {
            // Keeps mail non-null, so neither the text view nor the login request gets null.
            email = "";
        }

        this.mail = email;
        LoginViewHolder binding = (LoginViewHolder)this.getBinding();
        binding.backButton.setOnClickListener(new InputPasswordClickListener(this, 0));
        LoginViewHolder binding2 = (LoginViewHolder)this.getBinding();
        String s = this.mail;
        // Not taken from initView, because mail was just set to a non-null string.
        if(s == null) {
            h_2.j("mail");
            throw null;
        }

        binding2.mailText.setText(s);
       ((LoginViewHolder)this.getBinding()).passwordInput.setOnEditorActionListener(new EditorActionHandler(2, this));
       ((LoginViewHolder)this.getBinding()).linkText.setOnClickListener(new InputPasswordClickListener(this, 1));
       ((LoginViewHolder)this.getBinding()).confirmButton.setOnClickListener(new InputPasswordClickListener(this, 2));
        // Runs after every listener is attached, with the password field as the target.
        ViewUtils.showKeyboard(((LoginViewHolder)this.getBinding()).passwordInput);
    }

    public final void login() {
        String password = ((LoginViewHolder)this.getBinding()).passwordInput.getText().toString();
        // An empty password returns with no message and no request; any non-empty text is sent,
        // including text made only of spaces, because it is not trimmed.
        if(password.length() > 0) {
            ((LoginViewHolder)this.getBinding()).confirmButton.showLoading();
            // showLoading is called first and nothing in this method clears it; the mail saved in
            // initView and the untrimmed password make up the two pairs of the request body.
            ApiClient.post(
                    "/user/login",
                    x_2.H(new Pair("mail", this.mail), new Pair("password", password)),
                    new ResetMailResponseHandler(this, 1),
                    new ActionLambda(8, this),
                    4
            );
        }
    }
}
