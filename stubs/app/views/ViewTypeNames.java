// Stand-in for Bugsnag Performance's ViewType.ACTIVITY names (not served): the span-name prefix and the type name.
package app.views;

public final class ViewTypeNames {
    private ViewTypeNames() {
    }

    /** ViewType.ACTIVITY.spanName */
    public static String activityPrefix() {
        return "Activity";
    }

    /** ViewType.ACTIVITY.typeName */
    public static String activityViewType() {
        return "activity";
    }
}
