// Stand-in for the shrunk request object a main-thread fetch runs for (camera-core internal); no members are called.
package app.web;

public class FetchRequest {
}
