// Stand-in for the shrunk name of Bugsnag's EventPayload (not served here): a = config, c = event, d = stored file,
// b() = api key, c() = the error types of the event.
package com.bugsnag.android;

import java.io.File;
import java.util.EnumSet;
import java.util.Set;

public class c0_2 {
    public final reporting.ReportConfig a;
    public Z_2 c;
    public File d;
    public String apiKey;
    public final Set<ErrorType> errorTypes = EnumSet.noneOf(ErrorType.class);

    public c0_2(String apiKey, Z_2 event, File file, reporting.ReportConfig config) {
        this.apiKey = apiKey;
        this.c = event;
        this.d = file;
        this.a = config;
    }

    public String b() {
        return apiKey;
    }

    public Set<ErrorType> c() {
        return errorTypes;
    }
}
