package app.filter2;

import com.zennodor.stay.R;

/**
 * Kind of a filter list, stored as {@link #value} in the "type" column of filters and sync_filters.
 * Tag (5) is the user's own rule list ("__Tag__"): it has no download URL and is never fetched.
 */
public enum FilterType {
    Basic(0),
    Ads(1),
    Privacy(2),
    Annoyances(3),
    Custom(4),
    Tag(5);

    public final int value;

    FilterType(int value) {
        this.value = value;
    }

    public static FilterType fromValue(int value) {
        for (FilterType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Basic;
    }

    /** String resource of the type's label in the filter list. */
    public static int label(FilterType type) {
        if (type == null) {
            return R.string.filter_type_basic;
        }
        switch (type) {
            case Ads:
                return R.string.filter_type_ads;
            case Privacy:
                return R.string.filter_type_privacy;
            case Annoyances:
                return R.string.filter_type_annoyances;
            case Custom:
                return R.string.filter_type_custom;
            case Tag:
                return R.string.filter_type_tag;
            default:
                return R.string.filter_type_basic;
        }
    }
}
