package app.ui.dialog;

import android.os.Bundle;

import app.download.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadDialogs {

    public static final int[] labelResIds = new int[]{
            2131820709,
            2131820765,
            2131821000
    };

    // ---------- 3 args ----------
    public static DownloadDialogFragment newInstance(MediaType type,
                                                     String title,
                                                     String url) {

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");

        return newInstanceWithId(type, title, url, null);
    }

    // ---------- 4 args ----------
    public static DownloadDialogFragment newInstanceWithId(MediaType type,
                                                           String title,
                                                           String url,
                                                           Integer id) {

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
        args.putInt("type", type.code);
        args.putBoolean("popToRoot", fragment.popToRoot);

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
        args.putInt("type", type.code);

        fragment.setArguments(args);

        return fragment;
    }
}
