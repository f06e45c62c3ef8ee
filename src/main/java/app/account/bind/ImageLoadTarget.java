/*
 * Serves as a load listener for two kinds of owner, chosen by the action code. With code 0 the
 * target is the bind dialog, and once an image is ready a ViewUpdateTask that reloads the avatar
 * is posted. With any other code the target is a list item holder, and the loaded bitmap is posted
 * to it. The start, failure and clear hooks do nothing.
 */
package app.account.bind;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.bookmarks2.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.FragmentAccountBindBinding;
import imaging.BitmapPostTask;
import recycler.BaseViewHolder;
import load.LoadError;
import request.LoadListener;

public final class ImageLoadTarget implements LoadListener {
    public final int action;
    /**
     * The field is stored under the shared listener type, and onResourceReady casts it to
     * AccountBindDialog or ItemViewHolder. The action code passed to the constructor must
     * therefore match the object's real type.
     */
    public final View.OnCreateContextMenuListener target;

    public ImageLoadTarget(View.OnCreateContextMenuListener onCreateContextMenuListener, int i5) {
        this.action = i5;
        this.target = onCreateContextMenuListener;
    }

    private final void onLoadCleared(LoadError error) {
    }

    private final void onLoadFailed(LoadError error) {
    }

    @Override
    public final void onLoadStarted(LoadError error) {
        int i5 = this.action;
    }

    @Override
    public final void onResourceReady(Object obj) {
        switch (this.action) {
            case 0:
                // Refresh the avatar once the image is ready
                Drawable drawable = (Drawable) obj;
                // The ready drawable itself is not used. ViewUpdateTask code 3 takes its default
                // branch, which loads the head image again from UserSession.
                AccountBindDialog accountBindDialog = (AccountBindDialog) this.target;
                FragmentAccountBindBinding accountBinding = accountBindDialog.binding;
                if (accountBinding != null) {
                    // View.post queues the update on the avatar view's UI thread.
                    accountBinding.avatar.post(new ViewUpdateTask(accountBindDialog, 3));
                    return;
                } else {
                    // A null binding means the views are gone, so this throws instead of posting.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Bitmap bitmap = (Bitmap) obj;
                BaseViewHolder baseViewHolder = (ItemViewHolder) this.target;
                // BitmapPostTask receives the holder, selector 14 and the bitmap, and runs through
                // the item view's message queue.
                baseViewHolder.itemView.post(new BitmapPostTask(baseViewHolder, 14, bitmap));
                return;
        }
    }
}
