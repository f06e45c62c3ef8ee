// Stand-in for an R8 outline (a Kotlin enum's value for the tabs.type column): SyncTab.type 1 -> 0, 2 -> 1, 3 -> 2,
// the inverse of how app.bookmarks.TabDao2 reads the column back (0 -> 1, 1 -> 2, 2 -> 3).
package mapping;

public final class DownloadStateMapper {
    private DownloadStateMapper() {
    }

    public static int toDbValue(int type) {
        switch (type) {
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }
}
