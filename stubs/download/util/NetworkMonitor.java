// Stand-in for Fetch2 internals (Fetch2 is not served; BitmapCallbackTask kinds 14/15/24/26, not called by the app): NetworkInfoProvider.
package download.util;

public class NetworkMonitor {
}
