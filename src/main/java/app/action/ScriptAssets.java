/*
 * Loads three user-script assets into static strings on first class access. MyApp.instance must
 * already be non-null by then, and an unreadable asset yields "".
 */
package app.action;

import com.zennodor.stay.MyApp;

public final class ScriptAssets {

    public static ScriptAssets instance;

    public static final String metaScript = AssetReader.readAsset("extensions/meta.user.js", MyApp.instance);

    public static final String handoffScript = AssetReader.readAsset("extensions/handoff.user.js", MyApp.instance);

    public static final String videoScript = AssetReader.readAsset("extensions/video.user.js", MyApp.instance);
}
