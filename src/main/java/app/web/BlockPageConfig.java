package app.web;

import com.zennodor.stay.MyApp;
import com.google.gson.Gson;

import app.action.AssetReader;
import okhttp3.OkHttpClient;

/**
 * Configuration class for managing blocked page settings and functionality.
 */
public abstract class BlockPageConfig {

    /**
     * Gson instance used for JSON serialization and deserialization.
     */
    public static final Gson gson = new Gson();

    public static final OkHttpClient template = new OkHttpClient();

    public static Boolean blockEnabled = false;

    public static Boolean showHidden = true;

    static {
        // The block page asset is read on class load; the result is not kept.
        AssetReader.readAsset("local/block.html", MyApp.instance);
    }
}
