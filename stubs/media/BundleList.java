// Stand-in for media3's BundleListRetriever-style list of Bundleable items and the key its bundle stores them under.
package media;

import collect.ArrayItemList;

public class BundleList {
    public static final String ITEMS_KEY = "0";

    public final ArrayItemList items;

    public BundleList(ArrayItemList items) {
        this.items = items;
    }
}
