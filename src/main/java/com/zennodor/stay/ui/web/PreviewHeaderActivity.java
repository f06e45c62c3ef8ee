/*
 * Lets the user pick a cover image for a search header and position it in a zoomable preview. When
 * SearchHeaderHolder has header entries, setupViews restores a saved image and its transform
 * matrix, wires four buttons to ButtonClickListener with indices 0 to 3, and syncs the hint and
 * image visibility through updateHeaderState. onActivityResult takes an image returned for request
 * code 0, decodes it, shows it with an identity matrix and switches the screen to its has-image
 * state. hasImage and bitmap are the state these steps share.
 */
package com.zennodor.stay.ui.web;

import databinding.ActivityPreviewHeaderBinding;

import app.action.SearchHeaderHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.tabs2.BaseActivity;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;
import com.zennodor.stay.ui.widget.ShadowConstraintLayout;
import com.zennodor.stay.ui.widget.ZoomableShapeableImageView;

import java.io.FileDescriptor;
import java.io.IOException;

import tab.ButtonClickListener;

import context.AppContext;

import androidx.viewbinding.ViewBinding;

public class PreviewHeaderActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * False until setupViews restores an image or onActivityResult takes a picked one. Nothing
     * shown here sets it back to false.
     */
    public boolean    hasImage;
    /**
     * The last bitmap shown in previewImage, decoded either from the saved file or from the picked
     * image.
     */
    public Bitmap bitmap;
    @Override
    public final void setupViews() {
        // An empty header map skips the restore, so hasImage stays false and updateHeaderState
        // shows the select-image state.
        if (!SearchHeaderHolder.getInstance().headers.isEmpty()) {
            MyApp app = MyApp.instance;
            // The saved image is read from resource/searcher_header.jpeg under the app's files
            // directory.
            bitmap = BitmapFactory.decodeFile(AppContext.get().getFilesDir().getPath()
                    + "/resource/searcher_header.jpeg");
            hasImage = true;
            ((ActivityPreviewHeaderBinding) this.binding).previewImage.setImageBitmap(bitmap);
            ZoomableShapeableImageView previewImage = ((ActivityPreviewHeaderBinding) this.binding).previewImage;
            android.graphics.Matrix matrix;
            // The "matrix" entry is stored as a string of numbers. A missing entry falls back to
            // the identity matrix.
            String value = (String) SearchHeaderHolder.getInstance().headers.get("matrix");
            if (value != null) {
                // Brackets and all whitespace are removed before splitting on commas, so "[1, 0,
                // 10, 0, 1, 20, 0, 0, 1]" becomes nine entries. setValues reads them in row-major
                // order, so this example shifts the image by 10 and 20 pixels. Only the first nine
                // entries are read, so the string must hold at least nine parseable numbers.
                String[] array = (value.replaceAll("\\[|\\]|\\s", "")).split(",");

                // 创建一个长度为9的浮点数数组
                float[] values = new float[9];

                // 使用循环将字符串数组中的每个元素转换为浮点数
                for(int i = 0; i < 9; i ++) {
                    values[i] = Float.parseFloat(array[i]);
                }
                matrix = new Matrix();
                matrix.setValues(values);
            } else {
                matrix = new Matrix();
            }
            previewImage.setMatrix(matrix);
        }

        ((ActivityPreviewHeaderBinding) this.binding).templateLayoutShadow.setShadow(true);
        ((ActivityPreviewHeaderBinding) this.binding).completeImageButton.setOnClickListener(new ButtonClickListener(this, 0));
        ((ActivityPreviewHeaderBinding) this.binding).finishImageButton.setOnClickListener(new ButtonClickListener(this, 1));
        ((ActivityPreviewHeaderBinding) this.binding).cancelImageButton.setOnClickListener(new ButtonClickListener(this, 2));
        ((ActivityPreviewHeaderBinding) this.binding).confirmImageButton.setOnClickListener(new ButtonClickListener(this, 3));
        // Runs last so that the hint and the visibility of selectImage and previewImage match
        // hasImage after any restore.
        updateHeaderState();
    }

    @Override
    public final ViewBinding inflateBinding() {

        @NonNull View view = this.getLayoutInflater().inflate(R.layout.activity_preview_header, null, false);

        // id always holds the id being checked, and the checks run in the order listed. The
        // exception below therefore names the first required view that came back null.
        int id = R.id.cancelImageButton;

        @Nullable SecondaryButton cancelImageButton = (SecondaryButton) b_2.n(view, id);
        if (cancelImageButton != null) {
            id = R.id.completeImageButton;
            @Nullable PrimaryButton completeImageButton = (PrimaryButton) b_2.n(view, id);
            if (completeImageButton != null) {
                id = R.id.confirmImageButton;
                @Nullable SecondaryButton confirmImageButton = (SecondaryButton) b_2.n(view, id);
                if (confirmImageButton != null) {
                    id = R.id.finishImageButton;
                    @Nullable PrimaryButton finishImageButton = (PrimaryButton) b_2.n(view, id);
                    if (finishImageButton != null) {
                        id = R.id.hintTextView;
                        @Nullable TextView hintTextView = (TextView) b_2.n(view, id);
                        if (hintTextView != null) {
                            id = R.id.previewImage;
                            @Nullable ZoomableShapeableImageView previewImage = (ZoomableShapeableImageView) b_2.n(view, id);
                            if (previewImage != null) {
                                id = R.id.selectImage;
                                @Nullable ImageView selectImage = (ImageView) b_2.n(view, id);
                                if (selectImage != null) {
                                    id = R.id.selectImageLayout;
                                    @Nullable LinearLayout selectImageLayout = (LinearLayout) b_2.n(view, id);
                                    if (selectImageLayout != null) {
                                        id = R.id.templateLayout1;
                                        @Nullable ConstraintLayout templateLayout1 = (ConstraintLayout) b_2.n(view, id);
                                        if (templateLayout1 != null) {
                                            id = R.id.templateLayout2;
                                            @Nullable ConstraintLayout templateLayout2 = (ConstraintLayout) b_2.n(view, id);
                                            if (templateLayout2 != null) {
                                                id = R.id.templateLayoutShadow;
                                                @Nullable ShadowConstraintLayout templateLayoutShadow = (ShadowConstraintLayout) b_2.n(view, id);
                                                if (templateLayoutShadow != null) {

                                                    // The layout root must be a RelativeLayout for this
                                                    // cast to succeed.
                                                    RelativeLayout root = (RelativeLayout) view;

                                                    return new ActivityPreviewHeaderBinding(root, cancelImageButton, completeImageButton, confirmImageButton, finishImageButton, hintTextView, previewImage, selectImage, templateLayoutShadow);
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

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Switches between two states. With an image, the hint asks to update the cover, selectImage
     * is gone and previewImage is shown. Without one, the hint asks for an image and the
     * visibility is reversed. GONE also frees the hidden view's layout space.
     */
    public final void updateHeaderState() {
        if (hasImage) {
            ((ActivityPreviewHeaderBinding) this.binding).hintTextView.setHint(R.string.update_the_cover_image);
            ((ActivityPreviewHeaderBinding) this.binding).selectImage.setVisibility(View.GONE);
            ((ActivityPreviewHeaderBinding) this.binding).previewImage.setVisibility(View.VISIBLE);
        } else {
            ((ActivityPreviewHeaderBinding) this.binding).hintTextView.setHint(R.string.please_select_an_image);
            ((ActivityPreviewHeaderBinding) this.binding).selectImage.setVisibility(View.VISIBLE);
            ((ActivityPreviewHeaderBinding) this.binding).previewImage.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super call for the parent Activity class
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 0 is handled
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData(); // Get the URI of the selected image

            try {
                // Open a file descriptor for the image URI
                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
                // Opening the descriptor can throw FileNotFoundException, which is an IOException
                // and is caught below.
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                // Load the image as a Bitmap
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);

                // Close the file descriptor
                parcelFileDescriptor.close();

                // Mark that we now have an image and update the UI
                hasImage = true;
                // hasImage is set only after opening, decoding and closing succeed. An IOException
                // at any of those steps leaves the previous state and image on screen.
                updateHeaderState();

                // Show the bitmap in the preview image and reset the transformation matrix
                this.bitmap = bitmap;
                ((ActivityPreviewHeaderBinding) this.binding).previewImage.setImageBitmap(bitmap);
                ((ActivityPreviewHeaderBinding) this.binding).previewImage.setMatrix(new Matrix());
            } catch (IOException e) {
                // The failure is only printed. Nothing on screen reports it, and the earlier image
                // and hint stay as they were.
                e.printStackTrace();
            }
        }
    }

}
