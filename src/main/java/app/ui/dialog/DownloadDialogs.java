/*
 * Builds DownloadDialogFragment instances whose arguments carry one title and URL pair, serialized
 * as a one-element JSON array under "params", together with the media type code. The
 * three-argument form delegates to the id variant with a null id. The simple variant writes the
 * same params and type but adds neither popToRoot nor downloadId.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.os.Bundle;

import app.download.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadDialogs {

    /**
     * Holds three menu label string ids in the order delete, edit, share.
     */
    public static final int[] labelResIds = new int[]{
            R.string.menu_item_delete,
            R.string.menu_item_edit,
            R.string.menu_item_share
    };

    // ---------- 3 args ----------
    public static DownloadDialogFragment newInstance(MediaType type,
                                                     String title,
                                                     String url) {

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");

        // A null id here means the bundle gets no downloadId key.
        return newInstanceWithId(type, title, url, null);
    }

    // ---------- 4 args ----------
    public static DownloadDialogFragment newInstanceWithId(MediaType type,
                                                           String title,
                                                           String url,
                                                           Integer id) {

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");

        // The fragment is created before the bundle so that its popToRoot field value can be
        // copied into the arguments.
        DownloadDialogFragment fragment = new DownloadDialogFragment();

        JSONArray params = new JSONArray();
        JSONObject item = new JSONObject();

        try {
            item.put("title", title).put("downloadUrl", url);
            params.put(0, item);
        } catch (Exception ignored) {
        }

        Bundle args = new Bundle();

        args.putString("params", params.toString());
        // type is read without a null check, so a null type throws NullPointerException at
        // type.code.
        args.putInt("type", type.code);
        args.putBoolean("popToRoot", fragment.popToRoot);

        // downloadId is written only when an id is given, so readers must treat its absence as
        // meaning no id.
        if (id != null) {
            args.putInt("downloadId", id.intValue());
        }

        fragment.setArguments(args);

        return fragment;
    }

    // ---------- simple helper ----------
    public static DownloadDialogFragment newInstanceSimple(MediaType type,
                                                           String title,
                                                           String url) {

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");

        DownloadDialogFragment fragment = new DownloadDialogFragment();

        JSONArray params = new JSONArray();
        JSONObject item = new JSONObject();

        try {
            item.put("title", title).put("downloadUrl", url);
            params.put(0, item);
        } catch (Exception ignored) {
        }

        Bundle args = new Bundle();

        args.putString("params", params.toString());
        // Unlike newInstanceWithId, no popToRoot or downloadId key is written here.
        args.putInt("type", type.code);

        fragment.setArguments(args);

        return fragment;
    }
}
