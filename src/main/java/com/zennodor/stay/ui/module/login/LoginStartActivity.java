/*
 * First login screen. initView creates and registers the WeChat API object, then wires the back,
 * continue, password, other, mail and domain buttons, the hidden WeChat button and the keyboard
 * action. It also shows the LIMIT_TIP text, builds the agreement sentence with two clickable
 * spans, and passes an EventCollector for this screen to x_2.k. sendMailCode checks the typed
 * address and posts it to /user/mail-continue, giving the same address to its callback.
 */
package com.zennodor.stay.ui.module.login;

import com.zennodor.stay.R;
import databinding.LoginStartBinding;

import app.action.ActionLambda;

import api.ApiClient;

import app.browser.tab.EditorActionHandler;

import T7.h_2;

import android.support.v4.media.session.b_2;
import android.text.Editable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.a0_2;

import b8.l_2;

import c8.x_2;

import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.TertiaryButton;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.DispatchingCallback;

import app.webview2.BaseLoginFragment;
import auth.EventCollector;
import app.webview2.AgreementSpan;
import app.webview2.LoginStartClickListener;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import app.web.EventBus;
import app.web.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class LoginStartActivity extends BaseLoginFragment {

    public static final int DEFAULT_CODE = 0;
    /**
     * Null until initView creates it with createWXAPI and registers it.
     */
    public IWXAPI wxApi;

    @Override
    public final ViewBinding inflateBinding() {
        View v = this.getLayoutInflater().inflate(R.layout.activity_login_start, null, false);
        // id is updated before each lookup, so a null result is reported under that view's name;
        // login_hint is only checked and is not stored.
        int id = R.id.account_input;
        EditText username = (EditText)b_2.n(v, R.id.account_input);
        if(username != null) {
            id = R.id.clear_icon;
            ImageView imgClearUser = (ImageView)b_2.n(v, R.id.clear_icon);
            if(imgClearUser != null) {
                id = R.id.second_icon;
                ImageView imgDomain = (ImageView)b_2.n(v, R.id.second_icon);
                if(imgDomain != null) {
                    id = R.id.logo_layout;
                    RelativeLayout rl_logo = (RelativeLayout)b_2.n(v, R.id.logo_layout);
                    if(rl_logo != null) {
                        id = R.id.primary_button;
                        PrimaryButton loginBtn = (PrimaryButton)b_2.n(v, R.id.primary_button);
                        if(loginBtn != null) {
                            id = R.id.middle_label;
                            TextView middleLabel = (TextView)b_2.n(v, R.id.middle_label);
                            if(middleLabel != null) {
                                id = R.id.login_hint;
                                if(((TextView)b_2.n(v, R.id.login_hint)) != null) {
                                    id = R.id.limit_tip;
                                    TextView tvLimitTip = (TextView)b_2.n(v, R.id.limit_tip);
                                    if(tvLimitTip != null) {
                                        id = R.id.agreement_text;
                                        TextView tvAgreement = (TextView)b_2.n(v, R.id.agreement_text);
                                        if(tvAgreement != null) {
                                            id = R.id.link_wechat;
                                            TextView tvLinkWechat = (TextView)b_2.n(v, R.id.link_wechat);
                                            if(tvLinkWechat != null) {
                                                id = R.id.wechat_button;
                                                TertiaryButton wechatBtn = (TertiaryButton)b_2.n(v, R.id.wechat_button);
                                                if(wechatBtn != null) {
                                                    id = R.id.policy_text;
                                                    TextView policy = (TextView)b_2.n(v, R.id.policy_text);
                                                    if(policy != null) {
                                                        // The root must be a LinearLayout, or this cast
                                                        // throws ClassCastException.
                                                        return new LoginStartBinding(
                                                                (LinearLayout)v,
                                                                username,
                                                                imgClearUser,
                                                                imgDomain,
                                                                rl_logo,
                                                                loginBtn,
                                                                middleLabel,
                                                                tvLimitTip,
                                                                tvAgreement,
                                                                tvLinkWechat,
                                                                wechatBtn,
                                                                policy
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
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
        // The same id string is passed here and to registerApp below.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        h_2.d(api, "createWXAPI(...)");
        this.wxApi = api;
        api.registerApp("YOUR_WECHAT_APP_ID");
        LoginStartBinding startBinding = (LoginStartBinding)this.getBinding();
        startBinding.backButton.setOnClickListener(new LoginStartClickListener(this, 0));
        ((LoginStartBinding)this.getBinding()).mailInput.setOnEditorActionListener(new EditorActionHandler(4, this));
        ((LoginStartBinding)this.getBinding()).continueButton.setOnClickListener(new LoginStartClickListener(this, 1));
       ((LoginStartBinding)this.getBinding()).passwordLoginText.setOnClickListener(new LoginStartClickListener(this, 2));
        ((LoginStartBinding)this.getBinding()).otherLoginText.setOnClickListener(new LoginStartClickListener(this, 3));
        ((LoginStartBinding)this.getBinding()).wechatButton.setVisibility(View.GONE);
        ((LoginStartBinding)this.getBinding()).wechatButton.setOnClickListener(new LoginStartClickListener(this, 4));
        ((LoginStartBinding)this.getBinding()).domainButton.setOnClickListener(new LoginStartClickListener(this, 5));
        LoginStartBinding startBinding2 = (LoginStartBinding)this.getBinding();
        // A missing LIMIT_TIP extra gives null, which TextView.setText shows as empty text.
        String limitTip = this.getIntent().getStringExtra("LIMIT_TIP");
        startBinding2.limitTipText.setText(limitTip);
        ((LoginStartBinding)this.getBinding()).mailLoginText.setOnClickListener(new LoginStartClickListener(this, 6));
        String agreeFormat = this.getString(R.string.agree_terms_format);
        h_2.d(agreeFormat, "getString(...)");
        // Both offsets come from the unformatted pattern; the first stays valid after formatting
        // because no text in front of it changes, while the second has to be shifted.
        int agreeFlag = l_2.Y(agreeFormat, "%s", 0, false, 6);
        // lastFlag is only used after it is shifted by the privacy text's length minus 2.
        int lastFlag = l_2.c0(agreeFormat, "%s", 0, 6);
        String privacyText = this.getString(R.string.privacy_policy);
        h_2.d(privacyText, "getString(...)");
        String userText = this.getString(R.string.user_agreement);
        h_2.d(userText, "getString(...)");
        // The privacy text fills the first placeholder and the user agreement the second; the span
        // offsets below depend on this order.
        String fullAgree = this.getString(R.string.agree_terms_format, privacyText, userText);
        SpannableString sp = new SpannableString(fullAgree);
        AgreementSpan privacy = new AgreementSpan(this, 1);
        // Covers the privacy text; for example, if agreeFlag is 11 and the privacy text has 14
        // characters, the span runs from 11 to 25.
        sp.setSpan(privacy, agreeFlag, agreeFlag + privacyText.length(), 17);
        // The AgreementSpan built with 0 goes on the user agreement and the one built with 1 on
        // the privacy text. For example, with lastFlag 29 and a 14-character privacy text, the
        // user span starts at 29 + 14 - 2 = 41 and runs for the user text's length.
        AgreementSpan user = new AgreementSpan(this, 0);
        // The second placeholder moves by the first inserted text minus the two "%s" characters
        sp.setSpan(user, lastFlag + privacyText.length() - 2, lastFlag + privacyText.length() - 2 + userText.length(), 17);
       ((LoginStartBinding)this.getBinding()).agreementText.setMovementMethod(LinkMovementMethod.getInstance());
       ((LoginStartBinding)this.getBinding()).agreementText.setHighlightColor(0);
       ((LoginStartBinding)this.getBinding()).agreementText.setText(sp);
        ConcurrentHashMap eventFlow = EventBus.flows;
        // Done last, after every listener and both spans are set; it passes an EventCollector
        // built with this screen, together with a0_2.f(this).
        x_2.k(
                a0_2.f(this),
                null,
                new EventCollector(this, null, this),
                3
        );
    }

    /**
     * The text goes through l_2.u0 and must then match EMAIL_ADDRESS in full; for example "abc"
     * only shows the invalid_email toast and sends nothing.
     */
    public final void sendMailCode() {
        Editable mail_origin = ((LoginStartBinding)this.getBinding()).mailInput.getText();
        h_2.d(mail_origin, "getText(...)");
        String mail = l_2.u0(mail_origin).toString();
        if(Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            ((LoginStartBinding)this.getBinding()).continueButton.showLoading();
            // The processed address is both the request body and a DispatchingCallback argument,
            // so the callback gets the same string that was sent.
            ApiClient.post(
                    "/user/mail-continue",
                    G7.x_2.G(new Pair("mail", mail)),
                    new DispatchingCallback(this, 3, mail),
                    new ActionLambda(10, this),
                    4
            );
            // Returns so the invalid_email toast is skipped after a request is sent.
            return;
        }
        ViewUtils.showToast(R.string.invalid_email);
    }
}
