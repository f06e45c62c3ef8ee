package com.zennodor.stay.ui.module.login;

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
        View v = this.getLayoutInflater().inflate(2131492904, null, false);
        int id = 2131296502;
        EditText editEmail = (EditText)b_2.n(v, 2131296502);
        if(editEmail != null) {
            id = 2131296503;
            EditText editPassword = (EditText)b_2.n(v, 2131296503);
            if(editPassword != null) {
                id = 2131296608;
                ImageView imgClear = (ImageView)b_2.n(v, 2131296608);
                if(imgClear != null) {
                    id = 2131297150;
                    PrimaryButton btnLogin = (PrimaryButton)b_2.n(v, 2131297150);
                    if(btnLogin != null) {
                        id = 2131297285;
                        if(((TextView)b_2.n(v, 2131297285)) != null) {
                            id = 2131297286;
                            if (((TextView)b_2.n(v, 2131297286)) != null) {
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
        String email = l_2.u0(emailText).toString();
        if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            String password = ((LoginMailBinding)this.getBinding()).passwordInput.getText().toString();
            if(password.length() > 0) {
                ((LoginMailBinding)this.getBinding()).loginButton.showLoading();
                ApiClient.post(
                        "/user/login",
                        x_2.H(new Pair("mail", email), new Pair("password", password)),
                        new CallbackHandler(21, this),
                        new ActionLambda(9, this),
                        4
                );
                return;
            }
            ViewUtils.showToast(2131820789);
            return;
        }
        ViewUtils.showToast(2131820904);
    }
}
