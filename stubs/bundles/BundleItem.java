// Stand-in for media3's Bundleable: an item that writes itself to a Bundle.
package bundles;

import android.os.Bundle;

public interface BundleItem {
    Bundle toBundle();
}
