/*
 * Holds initialValue zero; loading the class parses two literal URI strings.
 */
package app.worker;

import android.net.Uri;

public abstract class DefaultUris
{
    public static final int initialValue = 0;

    static
    {
        Uri uri1 = Uri.parse("*");
        Uri uri2 = Uri.parse("");
    }
}
