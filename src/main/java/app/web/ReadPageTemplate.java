/*
 * Reads the reading page template from the app's assets once, when the class is first used, and
 * strips its line breaks. It also holds patterns for opening head and html tags.
 */
package app.web;

import com.zennodor.stay.MyApp;

import app.action.AssetReader;

import java.util.regex.Pattern;

public abstract class ReadPageTemplate {

    /**
     * HTML template for the reading page, without line breaks.
     */
    public static final String readHtml;

    static {
        String template = AssetReader.readAsset("local/read.html", MyApp.instance);
        readHtml = template.replace("\n", "").replace("\r", "");
    }

    public static final Pattern headPattern = Pattern.compile("<head(\\s[^>]*)?>");
    public static final Pattern htmlPattern = Pattern.compile("<html(\\s[^>]*)?>");
}
