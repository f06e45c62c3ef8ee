// Stand-in for the shrunk name of Bugsnag's Event as read back from a stored payload file (not served here).
package com.bugsnag.android;

import java.io.File;

public class Z_2 {
    public final File file;

    public Z_2(File file) {
        this.file = file;
    }
}
