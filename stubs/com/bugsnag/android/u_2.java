// Stand-in for the shrunk name of Bugsnag's ImmutableConfig (error reporting SDK, not served here).
// EventAction kind 10 only casts to it; ComponentHolder's Bugsnag config roles read more fields
// (a apiKey, h releaseStage, g versionCode, p/m flags, t endpoints, r logger, o/i/s/D ...), to be added
// with their own stand-ins when that role is made to compile.
package com.bugsnag.android;

public class u_2 {
}
