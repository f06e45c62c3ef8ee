// Stand-in for the shrunk R8 outline class M4.d_2: z = kotlin.ResultKt.throwOnFailure, n = androidx.webkit.WebViewFeature.isFeatureSupported,
// o = okhttp3.Cookie.parse (through the l8 stand-ins); hands on to them.
package M4;

public class d_2 {
    /** kotlin.ResultKt.throwOnFailure */
    public static void z(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** androidx.webkit.WebViewFeature.isFeatureSupported */
    public static boolean n(String feature) {
        return androidx.webkit.WebViewFeature.isFeatureSupported(feature);
    }

    /** okhttp3.Cookie.parse(url, setCookie) */
    public static l8.o_2 o(l8.u_2 url, String setCookie) {
        return l8.o_2.parse(url, setCookie);
    }
}
