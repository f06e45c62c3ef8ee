package tab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.zennodor.stay.ui.web.PreviewHeaderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import account.user.UserSession;
import app.action.SearchHeaderHolder;
import app.settings.ConfigDao;
import app.storage.DatabaseProvider;
import databinding.ActivityPreviewHeaderBinding;
import db.Database;

/**
 * Click listener of the buttons of PreviewHeaderActivity (the search page's cover image editor),
 * created as new ButtonClickListener(activity, kind):
 * 0 complete: keeps the chosen image (files/resource/searcher_header.jpeg) and its zoom matrix in the
 *   setting "Item_Searcher_Header" (key "matrix", read back by setupViews) and closes the screen;
 * 1 finish: closes the screen without saving;
 * 2 cancel: drops the chosen image (the screen shows "please select an image" again);
 * 3 confirm: opens the system picker for an image (the result comes back in onActivityResult).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PreviewHeaderActivity activity;
    public final int kind;

    public ButtonClickListener(PreviewHeaderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PreviewHeaderActivity activity = this.activity;
        switch (kind) {
            case 0:
                saveHeader(activity);
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.hasImage = false;
                activity.bitmap = null;
                activity.updateHeaderState();
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, PreviewHeaderActivity.REQUEST_CODE);
        }
    }

    private static void saveHeader(PreviewHeaderActivity activity) {
        File file = new File(activity.getFilesDir(), "resource/searcher_header.jpeg");
        Map<String, Object> headers = new HashMap<>();
        if (activity.hasImage && activity.bitmap != null) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Matrix matrix = ((ActivityPreviewHeaderBinding) activity.binding).previewImage.getMatrix();
            float[] values = new float[9];
            matrix.getValues(values);
            headers.put("matrix", Arrays.toString(values));
        } else {
            file.delete();
        }
        Database db = DatabaseProvider.settingStore();
        new ConfigDao(db).setMap(UserSession.getInstance().currentUserId, "Item_Searcher_Header", headers);
        db.close();
        SearchHeaderHolder.getInstance().headers = headers;
    }
}
