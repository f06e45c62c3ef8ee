// Stand-in for the shrunk name of Bugsnag's lazy event reader over a stored payload file (not served here):
// invoke = read the event.
package com.bugsnag.android;

import java.io.File;

public class K0_2 {
    public final File file;
    public final String apiKey;
    public final J0_2 logger;

    public K0_2(File file, String apiKey, J0_2 logger) {
        this.file = file;
        this.apiKey = apiKey;
        this.logger = logger;
    }

    public Z_2 invoke() {
        return new Z_2(file);
    }
}
