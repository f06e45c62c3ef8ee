/*
 * Code-entry step for login or reset. initView reads the address, the IS_RESET flag and an
 * optional MAIL_INFO map from the intent and shows the address. It then shows or hides a mail-app
 * row, wires the listeners and the code watcher, opens the keyboard and starts the resend
 * countdown. startCountdown disables the resend row, restores its text color, sets countdown to 60
 * and sends countdownWhat to countdownHandler, which is built with this screen on the main looper.
 * inflateBinding builds the LoginCodeBinding and throws when a required view is absent.
 */
package com.zennodor.stay.ui.module.login;

import com.zennodor.stay.R;
import databinding.LoginCodeBinding;

import app.click.SearchTextWatcher;

import T7.h_2;

import android.os.Looper;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import messaging.MessageHandler;

import app.webview2.BaseLoginFragment;
import app.webview2.LoginCodeClickListener;

import java.io.Serializable;
import java.util.HashMap;

import app.web.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class LoginCodeActivity extends BaseLoginFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * Never null after initView, because a missing EMAIL extra becomes "".
     */
    public String mail;
    /**
     * Defaults to false when the intent has no IS_RESET extra.
     */
    public boolean isReset;
    /**
     * Holds the MAIL_INFO extra only when it is a HashMap; any other type, or no extra, leaves it
     * null and hides the mail-app row.
     */
    public HashMap mailInfo;

    /**
     * Stays -1 until startCountdown sets it to 60 at the end of initView.
     */
    public int countdown;
    /**
     * The message code startCountdown sends to countdownHandler; it is fixed at construction and
     * is the same for every send.
     */
    public final int countdownWhat;
    /**
     * Built with this screen and the main looper; startCountdown is the only place in this class
     * that sends to it.
     */
    public final MessageHandler countdownHandler;

    public LoginCodeActivity() {
        super();
        this.countdown = -1;
        this.countdownWhat = 0x10001;
        this.countdownHandler = new MessageHandler(this, Looper.getMainLooper(), 1);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View v = this.getLayoutInflater().inflate(R.layout.activity_login_code, null, false);
        // Views are checked in a fixed order and id is set just before each check, so a null
        // result makes the exception name the first missing view.
        int id = R.id.code_input;
        EditText code = (EditText) b_2.n(v, R.id.code_input);
        if (code != null) {
            id = R.id.clear_icon;
            ImageView imgClear = (ImageView) b_2.n(v, R.id.clear_icon);
            if (imgClear != null) {
                id = R.id.mail_icon;
                ImageView imgMailIcon = (ImageView) b_2.n(v, R.id.mail_icon);
                if (imgMailIcon != null) {
                    id = R.id.mail_info_layout;
                    LinearLayout llMailInfo = (LinearLayout) b_2.n(v, R.id.mail_info_layout);
                    if (llMailInfo != null) {
                        id = R.id.content_layout;
                        RelativeLayout rlContent = (RelativeLayout) b_2.n(v, R.id.content_layout);
                        if (rlContent != null) {
                            id = R.id.next_button_text;
                            TextView tvBtnNext = (TextView) b_2.n(v, R.id.next_button_text);
                            if (tvBtnNext != null) {
                                id = R.id.resend_text;
                                TextView tvResend = (TextView) b_2.n(v, R.id.resend_text);
                                if (tvResend != null) {
                                    id = R.id.resend_label;
                                    TextView tvResendLabel = (TextView) b_2.n(v, R.id.resend_label);
                                    if (tvResendLabel != null) {
                                        id = R.id.seconds_text;
                                        TextView tvSecond = (TextView) b_2.n(v, R.id.seconds_text);
                                        if (tvSecond != null) {
                                            id = R.id.code_hint;
                                            // code_hint and code_tip are only checked for
                                            // presence; their views are not passed to the binding.
                                            if ((TextView) b_2.n(v, R.id.code_hint) != null) {
                                                id = R.id.code_tip;
                                                if ((TextView) b_2.n(v, R.id.code_tip) != null) {
                                                    id = R.id.code_title;
                                                    TextView tvTitle = (TextView) b_2.n(v, R.id.code_title);
                                                    if (tvTitle != null) {
                                                        id = R.id.title_label;
                                                        TextView tvTitleLabel = (TextView) b_2.n(v, R.id.title_label);
                                                        if (tvTitleLabel != null) {
                                                            id = R.id.mail_text;
                                                            TextView tvUserMail = (TextView) b_2.n(v, R.id.mail_text);
                                                            if (tvUserMail != null) {
                                                                // The root is cast to LinearLayout, so this cast
                                                                // throws ClassCastException if the layout's top
                                                                // element is any other type.
                                                                return new LoginCodeBinding(
                                                                        (LinearLayout) v,
                                                                        code,
                                                                        imgClear,
                                                                        imgMailIcon,
                                                                        llMailInfo,
                                                                        rlContent,
                                                                        tvBtnNext,
                                                                        tvResend,
                                                                        tvResendLabel,
                                                                        tvSecond,
                                                                        tvTitle,
                                                                        tvTitleLabel,
                                                                        tvUserMail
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
            }
        }
        // Reached only when one of the lookups above returned null.
        String resName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    @Override
    public final void initView() {
        String emailExtra = this.getIntent().getStringExtra("EMAIL");
        if (emailExtra == null) {
            emailExtra = "";
        }
        this.mail = emailExtra;
        // If the extra is absent, this reads false.
        this.isReset = this.getIntent().getBooleanExtra("IS_RESET", false);
        Serializable serializable = this.getIntent().getSerializableExtra("MAIL_INFO");
        // A Serializable of another type is dropped rather than cast, so a wrong extra type hides
        // the mail-app row instead of throwing.
        this.mailInfo = serializable instanceof HashMap ? (HashMap)serializable : null;
        LoginCodeBinding binding = (LoginCodeBinding)this.getBinding();
        binding.backButton.setOnClickListener(new LoginCodeClickListener(this, 0));
        LoginCodeBinding binding2 = (LoginCodeBinding)this.getBinding();
        String email = this.mail;
        // Not taken here, because mail was just set to a non-null string.
        if (email == null) {
            h_2.j("mail");
            throw null;
        }
        binding2.mailText.setText(email);
        // With mailInfo the row is shown and filled from its mail_icon and title entries, and it
        // gets a click listener; without mailInfo the row is hidden and has no listener.
        if (this.mailInfo != null) {
           ((LoginCodeBinding)this.getBinding()).mailAppLayout.setVisibility(View.VISIBLE);
            HashMap mailInfo = this.mailInfo;
            Object mailIconObj = mailInfo != null ? mailInfo.get("mail_icon") : null;
           // mail_icon is cast to String before use, so a missing entry is passed on as null but a
           // value of another type throws ClassCastException.
           com.bumptech.glide.b_2.b(this).h(this).q((String)mailIconObj).J(((LoginCodeBinding)this.getBinding()).mailIcon);
            HashMap mailInfo2 = this.mailInfo;
            Object titleObj = mailInfo2 != null ? mailInfo2.get("title") : null;
            // The same cast rule applies: a missing title reaches getString as null, and a
            // non-String value throws before the text is formatted.
            String title = (String)titleObj;
            String formattedText = this.getString(R.string.open_mail_app_format, title);
           ((LoginCodeBinding)this.getBinding()).mailAppText.setText(formattedText);
           ((LoginCodeBinding)this.getBinding()).mailAppLayout.setOnClickListener(new LoginCodeClickListener(this, 1));
        } else {
           ((LoginCodeBinding)this.getBinding()).mailAppLayout.setVisibility(View.GONE);
        }
       ((LoginCodeBinding)this.getBinding()).resendLayout.setOnClickListener(new LoginCodeClickListener(this, 2));
       ((LoginCodeBinding)this.getBinding()).codeInput.addTextChangedListener(new SearchTextWatcher(3, this));
        // The keyboard opens first and startCountdown runs last, so the resend row is disabled as
        // soon as initView returns.
        ViewUtils.showKeyboard(((LoginCodeBinding)this.getBinding()).codeInput);
        this.startCountdown();
    }

    /**
     * Public and reusable. Each call disables resendLayout, restores the primary text color and
     * resets countdown to 60 whatever its previous value, so a countdown at 12 goes back to 60.
     */
    public final void startCountdown() {
       ((LoginCodeBinding)this.getBinding()).resendLayout.setEnabled(false);
        LoginCodeBinding binding = (LoginCodeBinding)this.getBinding();
        int colorText = this.getColor(R.color.primary_text);
        binding.resendText.setTextColor(colorText);
        this.countdown = 60;
        // countdown is assigned before the message is queued, so it already reads 60 when
        // countdownHandler processes the message.
        this.countdownHandler.sendEmptyMessage(this.countdownWhat);
    }
}
