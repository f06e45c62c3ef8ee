/*
 * Loads an image URL into the avatar view of an AccountBindDialog with Glide, and is posted to the
 * UI thread through runOnUiThread by UserCodeCallback. Both kind values run the same code.
 */
package app.account.bind;

import android.graphics.drawable.Drawable;

import app.databinding.FragmentAccountBindBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarLoader implements Runnable {
    public final int kind;
    public final AccountBindDialog fragment;
    /**
     * Holds the timestamped picture URL, or an empty string when the response had no usable
     * head_pic_url.
     */
    public final String url;

    public AvatarLoader(AccountBindDialog accountBindDialog, String str, int kind) {
        this.kind = kind;
        this.fragment = accountBindDialog;
        this.url = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AccountBindDialog accountBindDialog = this.fragment;
                // requireContext needs the dialog to still have a context when this runs.
                RequestBuilder<Drawable> loadImage = Glide.with(accountBindDialog.requireContext()).load(this.url);
                FragmentAccountBindBinding accountBinding = accountBindDialog.binding;
                // A missing binding throws UninitializedPropertyAccessException naming "binding"
                // rather than loading into nothing.
                if (accountBinding != null) {
                    loadImage.into(accountBinding.avatar);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                AccountBindDialog accountBindDialog2 = this.fragment;
                RequestBuilder<Drawable> loadImage2 = Glide.with(accountBindDialog2.requireContext()).load(this.url);
                FragmentAccountBindBinding accountBinding2 = accountBindDialog2.binding;
                if (accountBinding2 != null) {
                    loadImage2.into(accountBinding2.avatar);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
