/*
 * Handles the responses of the two resource requests made on app activation and, when the response
 * carries a digest that differs from the stored one, downloads the file and records that digest.
 * Kind 0 handles the sniffer script and also saves a user agent and host configuration; any other
 * kind handles the search engine list. Each branch reads string fields from the response's biz map
 * and compares the digest with the one kept in the "APP" preferences. The stored digest is
 * replaced only after the file has been written, so a failed download is attempted again on the
 * next activation.
 */
package app.click;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.network.bean.STResponse;
import com.zennodor.stay.ui.MainActivity;

import java.io.File;
import java.net.URL;
import java.util.Map;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import files.FileUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;
import context.AppContext;

public final class ResourceDownloader implements Function1
{
    /**
     * 0 selects the sniffer script; every other value selects the search engine list.
     */
    public final int kind;
    public final MainActivity activity;

    public ResourceDownloader(MainActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object response)
    {
        Unit result = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch(this.kind)
        {
            case 0:
            {
                STResponse response1 = (STResponse)response;
                Intrinsics.checkNotNullParameter(response1, "it");
                int httpStatus = response1.getHttpStatus();
                // Any 2xx or 3xx status counts as success: 200 and 399 pass, 199 and 400 do not,
                // and a failing status leaves storage untouched.
                if(200 <= httpStatus && httpStatus < 400)
                {
                    // Each biz field is taken only when it is a String; a missing map, a missing
                    // key or a value of another type all yield null.
                    Map map1 = response1.getBiz();
                    Object obj;
                    String digest;
                    String URL;
                    String userAgent;
                    if(map1 != null)
                    {
                        obj = map1.get("digest");
                    }
                    else
                    {
                        obj = null;
                    }
                    if(obj instanceof String)
                    {
                        digest = (String)obj;
                    }
                    else
                    {
                        digest = null;
                    }
                    Map map2 = response1.getBiz();
                    if(map2 != null)
                    {
                        obj = map2.get("url");
                    }
                    else
                    {
                        obj = null;
                    }
                    if(obj instanceof String)
                    {
                        URL = (String)obj;
                    }
                    else
                    {
                        URL = null;
                    }
                    Map map3 = response1.getBiz();
                    if(map3 != null)
                    {
                        obj = map3.get("ua");
                    }
                    else
                    {
                        obj = null;
                    }
                    if(obj instanceof String)
                    {
                        userAgent = (String)obj;
                    }
                    else
                    {
                        userAgent = null;
                    }
                    Map map4 = response1.getBiz();
                    if(map4 != null)
                    {
                        obj = map4.get("host_config");
                    }
                    else
                    {
                        obj = null;
                    }
                    String hostConfig;
                    if(obj instanceof String)
                    {
                        hostConfig = (String)obj;
                    }
                    else
                    {
                        hostConfig =null;
                    }
                    // The download is skipped when the digest is null or blank, equals the saved
                    // SNIFFER_DIGEST, or the url is null or blank. Example: a stored digest "x1"
                    // and a response digest "x1" end here with no network access.
                    if((digest == null) || (StringUtils.isBlank(digest)) || Intrinsics.areEqual(activity.getSharedPreferences("APP", 0).getString("SNIFFER_DIGEST", null), digest) || (URL == null) || StringUtils.isBlank(URL))
                    {
                        return result;
                    }
                    // Any exception from parsing the URL, downloading or writing ends this branch
                    // with the saved digest unchanged.
                    try
                    {
                        URL url = new URL(URL);
                        URL URL2 = url;
                        // readBytes loads the whole body into memory in one call, on whichever
                        // thread invokes this callback.
                        byte[] byteArray = TextStreamsKt.readBytes(URL2);
                        MyApp myapp = MyApp.instance;
                        // The target path is fixed, so each new version is written to the same
                        // file.
                        String snifferLoc = AppContext.getContext().getFilesDir().getPath() + "/sniffer/sniffer.app.js";
                        File snifferFi = new File(snifferLoc);
                        FileUtils.writeBytes(snifferFi, byteArray);
                        SharedPreferences sharedpref = activity.getSharedPreferences("APP", 0);
                        // Digest, user agent and host configuration are stored together in one
                        // edit; ua and host_config may be null when the response lacks them.
                        sharedpref.edit().putString("SNIFFER_DIGEST", digest).putString("SNIFFER_UA", userAgent).putString("SNIFFER_HOST_CONFIG", hostConfig).apply();
                    }
                    catch(Exception e)
                    {
                    }
                }
                return result;
            }
            default:
            {
                STResponse response1 = (STResponse)response;
                Intrinsics.checkNotNullParameter(response1, "it");
                int httpStatus = response1.getHttpStatus();
                if(200 <= httpStatus && httpStatus < 400)
                {
                    Map map1 = response1.getBiz();
                    Object obj;
                    String digest;
                    String URL;
                    if(map1 != null)
                    {
                        obj = map1.get("digest");
                    }
                    else
                    {
                        obj = null;
                    }
                    if(obj instanceof String)
                    {
                        digest = (String)obj;
                    }
                    else
                    {
                        digest = null;
                    }
                    Map map2 = response1.getBiz();
                    if(map2 != null)
                    {
                        obj = map2.get("url");
                    }
                    else
                    {
                        obj = null;
                    }
                    if(obj instanceof String)
                    {
                        URL = (String)obj;
                    }
                    else
                    {
                        URL = null;
                    }
                    // Unlike kind 0, the checks run one at a time, but the outcome is the same: a
                    // missing or blank digest, an unchanged SEARCH_ENGINES_DIGEST or a missing url
                    // ends the branch.
                    if((digest == null) || (StringUtils.isBlank(digest)))
                    {
                        return result;
                    }
                    if(Intrinsics.areEqual(activity.getSharedPreferences("APP", 0).getString("SEARCH_ENGINES_DIGEST", null), digest))
                    {
                        return result;
                    }
                    if((URL == null) || StringUtils.isBlank(URL))
                    {
                        return result;
                    }
                    try
                    {
                        URL url = new URL(URL);
                        URL URL2 = url;
                        byte[] byteArray = TextStreamsKt.readBytes(URL2);
                        MyApp myapp = MyApp.instance;
                        // Search engine data goes to search/search_engines.json under the internal
                        // files directory.
                        String snifferLoc = AppContext.getContext().getFilesDir().getPath() + "/search/search_engines.json";
                        File snifferFi = new File(snifferLoc);
                        FileUtils.writeBytes(snifferFi, byteArray);
                        SharedPreferences sharedpref = activity.getSharedPreferences("APP", 0);
                        // Only the digest is stored for this kind, and only after the file write
                        // has succeeded.
                        sharedpref.edit().putString("SEARCH_ENGINES_DIGEST", digest).apply();
                    }
                    catch(Exception e)
                    {
                    }
                }
                return result;
            }
        }
    }
}
