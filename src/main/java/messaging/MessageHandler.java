/*
 * Main-thread handler of the login screens. Kind 1 drives the resend countdown of
 * LoginCodeActivity: each message shows the seconds left on the resend label and posts the next
 * message one second later; at zero the label reads the plain resend text again, takes the accent
 * colour and the resend row becomes clickable.
 */
package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;

import databinding.LoginCodeBinding;

public final class MessageHandler extends Handler {
    public final int kind;
    public final Object owner;

    public MessageHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.kind != 1) {
            return;
        }
        LoginCodeActivity activity = (LoginCodeActivity) this.owner;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LoginCodeBinding binding = (LoginCodeBinding) activity.getBinding();
        String resend = activity.getString(R.string.w2b_resend_code);
        if (activity.countdown > 0) {
            binding.resendText.setText(resend + " (" + activity.countdown + "s)");
            activity.countdown--;
            sendEmptyMessageDelayed(msg.what, 1000L);
            return;
        }
        activity.countdown = -1;
        binding.resendText.setText(resend);
        binding.resendText.setTextColor(activity.getColor(R.color.accent_text));
        binding.resendLayout.setEnabled(true);
    }
}
