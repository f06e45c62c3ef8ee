/*
 * Lets a user choose a password for an email address, either to finish signing up or to reset it,
 * depending on the IS_RESET extra. initViews reads the email, the reset flag and the token from
 * the launching intent, fills the title, email and hint, and wires the back button, the confirm
 * field's editor action and the submit button to this screen. submit checks the two password
 * fields and, when they match, posts mail, password and token to the sign-up or reset-password
 * endpoint. submit depends on the state that initViews sets, so initViews must run first.
 */
package com.zennodor.stay.ui.module.login;

import databinding.SetPasswordBinding;

import kotlin.Pair;

import collections.MapUtils;

import api.ApiClient;

import app.action.ActionLambda;

import app.browser.tab.EditorActionHandler;

import app.handler.CallbackHandler;

import app.web.ViewUtils;

import app.webview2.BaseLoginFragment;

import app.webview2.SetPasswordClickListener;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.PrimaryButton;

import http.HttpClient;

import androidx.viewbinding.ViewBinding;

public final class SetPasswordActivity extends BaseLoginFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Empty when the EMAIL extra is absent; submit throws if it was never assigned.
     */
    public String email;
    public boolean isReset;
    /**
     * Sent unchanged with the password request, and empty when the TOKEN extra is missing.
     */
    public String token;

    @Override
    public final void initViews() {
        String stringExtra = getIntent().getStringExtra("EMAIL");
        if (stringExtra == null) stringExtra = "";
        this.email = stringExtra;
        // Defaults to false, so without the extra the screen is in sign-up mode with the
        // set-password title and the password-required hint.
        this.isReset = getIntent().getBooleanExtra("IS_RESET", false);
        String stringExtra2 = getIntent().getStringExtra("TOKEN");
        if (stringExtra2 == null) stringExtra2 = "";
        this.token = stringExtra2;
        ((SetPasswordBinding) getBinding()).backButton.setOnClickListener(new SetPasswordClickListener(this, 0));
        ((SetPasswordBinding) getBinding()).titleView.setText(getString(this.isReset ? R.string.reset_password_title : R.string.set_password_title));
        TextView textView = ((SetPasswordBinding) getBinding()).emailView;
        String str = this.email;
        if (str != null) {
            textView.setText(str);
            ((SetPasswordBinding) getBinding()).passwordInput.setHint(getString(this.isReset ? R.string.reset_password_title : R.string.password_required));
            ((SetPasswordBinding) getBinding()).confirmInput.setOnEditorActionListener(new EditorActionHandler(5, this));
            ((SetPasswordBinding) getBinding()).submitButton.setOnClickListener(new SetPasswordClickListener(this, 1));
            // Focus goes to the password field only after every listener is attached.
            ViewUtils.requestFocus(((SetPasswordBinding) getBinding()).passwordInput);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mail");
        throw null;
    }

    @Override
    public final ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.set_password, (ViewGroup) null, false);
        // i tracks the id being looked up, so the exception names the first missing view. If only
        // confirmInput is absent, the message names confirmInput.
        int i = R.id.passwordInput;
        EditText editText = (EditText) b_2.n(inflate, R.id.passwordInput);
        if (editText != null) {
            i = R.id.confirmInput;
            EditText editText2 = (EditText) b_2.n(inflate, R.id.confirmInput);
            if (editText2 != null) {
                i = R.id.backButton;
                ImageView imageView = (ImageView) b_2.n(inflate, R.id.backButton);
                if (imageView != null) {
                    i = R.id.submitButton;
                    PrimaryButton primaryButton = (PrimaryButton) b_2.n(inflate, R.id.submitButton);
                    if (primaryButton != null) {
                        i = R.id.titleView;
                        TextView textView = (TextView) b_2.n(inflate, R.id.titleView);
                        if (textView != null) {
                            i = R.id.emailView;
                            TextView textView2 = (TextView) b_2.n(inflate, R.id.emailView);
                            if (textView2 != null) {
                                return new SetPasswordBinding((LinearLayout) inflate, editText, editText2, imageView, primaryButton, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void submit() {
        // The text is compared exactly as typed, with no trimming, so "abc " and "abc" count as a
        // mismatch.
        String obj = ((SetPasswordBinding) getBinding()).passwordInput.getText().toString();
        // An empty password does nothing at all: no toast and no request.
        if (obj.length() > 0) {
            if (obj.equals(((SetPasswordBinding) getBinding()).confirmInput.getText().toString())) {
                ((SetPasswordBinding) getBinding()).submitButton.showLoading();
                HttpClient httpClient = ApiClient.client;
                // When isReset is true the request goes to /user/reset-password, otherwise to
                // /user/sign-up; the body is the same in both cases.
                String path = this.isReset ? "/user/reset-password" : "/user/sign-up";
                String str = this.email;
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mail");
                    throw null;
                }
                String str2 = this.token;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("token");
                    throw null;
                }
                ApiClient.request(path, MapUtils.mapOf(new Pair("mail", str), new Pair("password", obj), new Pair("token", str2)), new CallbackHandler(23, this), new ActionLambda(11, this), 4);
            } else {
                // A non-empty password that differs from the confirmation only shows the
                // password_invalid toast.
                String string = getString(R.string.password_invalid);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ViewUtils.showToast(string);
            }
        }
    }
}
