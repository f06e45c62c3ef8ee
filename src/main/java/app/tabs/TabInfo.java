package app.tabs;

/** The main screen's three pages, by pager index and by the simple name of the page's fragment. */
public enum TabInfo {
    Home(0, "HomeFragment"),
    Tabs(1, "TabsPageFragment"),
    More(2, "MoreFragment");

    public final int index;
    public final String fragmentName;

    TabInfo(int index, String fragmentName) {
        this.index = index;
        this.fragmentName = fragmentName;
    }
}
