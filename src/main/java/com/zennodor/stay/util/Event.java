/*
 * Defines a closed set of event objects, all nested in one abstract base, each of which can carry
 * an optional string-keyed map of details. Every event kind is one of two shapes. A singleton has
 * no details and is reached through its INSTANCE field. A map-carrying class is built with a
 * caller-supplied map and paired with a companion that reports the class's simple name. The base
 * stores the map and returns it through getUserInfo. Singletons compare equal by type and have a
 * fixed hash, while map-carrying events keep Object identity equality.
 */
package com.zennodor.stay.util;

import java.util.Map;

/**
 * 程序事件
 */
public abstract class Event {
    /**
     * Holds the details given at construction. It is null for every singleton and for any
     * map-carrying event built with null, so readers of getUserInfo must allow for null.
     */
    private final Map<String, Object> userInfo;

    /**
     * Because this constructor is private, only classes nested inside Event can reach it. No type
     * outside this file can extend Event, so every new event kind has to be added here as a nested
     * class.
     */
    private Event(Map<String, ? extends Object> userInfo) {
        // Keeps the caller's map object itself, with no copy. Changes made to that map after
        // construction are therefore seen through getUserInfo, and a null argument stays null.
        this.userInfo = (Map<String, Object>) userInfo;
    }

    /**
     * Final, so no event kind can change how its details are read. It returns the same object on
     * each call: the map m passed to new TabDidChange(m) comes back as m.
     */
    public final Map<String, Object> getUserInfo() {
        return userInfo;
    }


    /**
     * As user become active.
     */
    public static final class AppBecomeActive extends Event {
        /**
         * The only instance of this event, built once in the static block below. The constructor
         * is private, so code elsewhere must use this field instead of new.
         */
        public static final AppBecomeActive INSTANCE;

        private AppBecomeActive() {
            // Passes null because this event carries no details, so getUserInfo on INSTANCE
            // returns null.
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            // The identity check is a fast path, and with a single instance it is the case that
            // normally decides the result.
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false. Because the class is
            // final, only objects of exactly this class pass the test.
            return other instanceof AppBecomeActive;
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, since every object this
            // equals accepts gets the same hash. The value must stay fixed for that to keep
            // holding.
            return -2074455679;
        }

        @Override
        public String toString() {
            // Returns the bare type name. This singleton has no getName method, so toString is how
            // to get a readable name for it.
            return "AppBecomeActive";
        }

        static {
            // Runs once during class initialization, which the JVM performs under a lock, so every
            // thread sees the same fully built INSTANCE.
            Event.AppBecomeActive appBecomeActive = new Event.AppBecomeActive();
            INSTANCE = appBecomeActive;
        }
    }


    /**
     * As user resign active.
     */
    public static final class AppResignActive extends Event {
        /**
         * Singletons are compared by type.
         * AppResignActive.INSTANCE.equals(AppBecomeActive.INSTANCE) is false because the
         * instanceof test below names this class only.
         */
        public static final AppResignActive INSTANCE;

        private AppResignActive() {
            // Also detail-less: getUserInfo on this INSTANCE returns null.
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof AppResignActive;
        }

        @Override
        public int hashCode() {
            // Different from the other singletons' constants. What matters is that it never
            // changes, so equal objects always hash alike.
            return 927082346;
        }

        @Override
        public String toString() {
            return "AppResignActive";
        }

        static {
            // Runs on first use of the class, for example the first read of INSTANCE, so the
            // object exists before any caller can see the field.
            AppResignActive appResignActive = new AppResignActive();
            INSTANCE = appResignActive;
        }
    }


    /**
     * App Notify Reload Data
     */
    public static final class AppNotifyReloadData extends Event {
        /**
         * The sole Companion object for this class, since its private constructor stops other code
         * from making more. It is created before name in textual order. Its getName reads name
         * only when called, by which time class initialization has set the field.
         */
        public static final Companion Companion = new Companion();
        /**
         * getSimpleName on a nested class gives the bare identifier "AppNotifyReloadData", not
         * "Event$AppNotifyReloadData". Renaming the class therefore changes this string.
         */
        private static final String name = AppNotifyReloadData.class.getSimpleName();

        /**
         * Public, unlike the singleton constructors, so each notification is a new object carrying
         * its own map. Null is accepted, and getUserInfo then returns null.
         */
        public AppNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Delegates to the companion, so AppNotifyReloadData.getName() and
         * AppNotifyReloadData.Companion.getName() return the same string.
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }

            private Companion() {
            }

            /**
             * Reads the enclosing class's private static field. Java lets a nested class access it
             * directly.
             */
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * App Notify Remote Fetch Start
     */
    public static final class AppNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "AppNotifyRemoteFetchStart". Each class has its own string, so the Start,
         * End and SyncProgress events of this group report three different names.
         */
        private static final String name = AppNotifyRemoteFetchStart.class.getSimpleName();

        /**
         * equals and hashCode are not overridden. Two AppNotifyRemoteFetchStart objects built from
         * the same map are unequal under Object identity, so a HashSet keeps both.
         */
        public AppNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * App Notify Remote Fetch End
     */
    public static final class AppNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Yields "AppNotifyRemoteFetchEnd". It is computed once when the class initializes and is
         * never reassigned, because the field is final.
         */
        private static final String name = AppNotifyRemoteFetchEnd.class.getSimpleName();

        /**
         * The wildcard parameter type accepts a Map<String, Integer> or a Map<String, String>
         * directly, so callers need not convert their map before passing it.
         */
        public AppNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * App Notify Sync Progress
     */
    public static final class AppNotifySyncProgress extends Event {
        /**
         * Companion is a static nested class, so creating it needs no AppNotifySyncProgress
         * instance. getName works before any event of this kind has been built.
         */
        public static final Companion Companion = new Companion();
        private static final String name = AppNotifySyncProgress.class.getSimpleName();

        public AppNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Called on the class rather than an instance: AppNotifySyncProgress.getName() returns
         * "AppNotifySyncProgress" with no object needed.
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Request desktop site
     */
    public static final class RequestDesktopSite extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "RequestDesktopSite". getSimpleName drops both the package and the enclosing Event
         * prefix.
         */
        private static final String name = RequestDesktopSite.class.getSimpleName();

        /**
         * The map is the only carrier of details, since this class declares no instance fields of
         * its own. Anything the receiver needs must be put in the map by the caller.
         */
        public RequestDesktopSite(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Request read mode
     */
    public static final class RequestReadMode extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Evaluates to "RequestReadMode", which is distinct from "ReadModeArticleNeedShow" further
         * down because each class reports only its own identifier.
         */
        private static final String name = RequestReadMode.class.getSimpleName();

        public RequestReadMode(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            /**
             * Returns the stored field instead of calling getSimpleName again, so repeated calls
             * return the very same String object.
             */
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * MaskPopupShouldDismiss
     */
    public static final class MaskPopupShouldDismiss extends Event {
        /**
         * A detail-less singleton. Use this field, because the private constructor blocks new
         * instances.
         */
        public static final MaskPopupShouldDismiss INSTANCE;

        private MaskPopupShouldDismiss() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any object of this exact class is equal. Because the class is final, no subclass can
            // also pass the instanceof test.
            return other instanceof MaskPopupShouldDismiss;
        }

        @Override
        public int hashCode() {
            return -1434931292;
        }

        @Override
        public String toString() {
            // This literal matches the class identifier, but it is not derived from the class.
            // Renaming the class would leave the text unchanged, whereas the getName strings of
            // map-carrying events follow the identifier.
            return "MaskPopupShouldDismiss";
        }

        static {
            MaskPopupShouldDismiss maskPopupShouldDismiss = new MaskPopupShouldDismiss();
            INSTANCE = maskPopupShouldDismiss;
        }
    }


    /**
     * Open bookmark
     */
    public static final class OpenBookmark extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Set to "OpenBookmark" during class initialization.
         */
        private static final String name = OpenBookmark.class.getSimpleName();

        /**
         * Event stores the map by reference. One map object passed to two OpenBookmark
         * constructors is shared by both events, and a change through either getUserInfo shows in
         * the other.
         */
        public OpenBookmark(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Open history
     */
    public static final class OpenHistory extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Gives "OpenHistory", which differs from "HistoryNotifyReloadData" declared with the data
         * events.
         */
        private static final String name = OpenHistory.class.getSimpleName();

        /**
         * The constructor runs no checks: an empty map and null are both stored exactly as given.
         */
        public OpenHistory(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Tab did change
     */
    public static final class TabDidChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "TabDidChange". TabDidChange, TabShouldChange, TabWillAppear and TabPinDidChange
         * each report their own name and share no supertype below Event.
         */
        private static final String name = TabDidChange.class.getSimpleName();

        /**
         * Event exposes only getUserInfo. A receiver that must tell these tab events apart has to
         * test the concrete class or compare getName strings.
         */
        public TabDidChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Tab should change
     */
    public static final class TabShouldChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Initialized to "TabShouldChange". The field is private, so the static getName and the
         * companion's getName are the only ways to read it.
         */
        private static final String name = TabShouldChange.class.getSimpleName();

        public TabShouldChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            /**
             * Gives the same value on every call, because nothing in this class writes to name
             * after initialization.
             */
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Tab will appear
     */
    public static final class TabWillAppear extends Event {
        /**
         * There is one Companion per class. Its instance getName is final and the Companion class
         * is final too, so the lookup cannot be altered.
         */
        public static final Companion Companion = new Companion();
        private static final String name = TabWillAppear.class.getSimpleName();

        /**
         * Creates a fresh event on each call, with no caching or reuse of instances, unlike the
         * INSTANCE singletons.
         */
        public TabWillAppear(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Tab pin did change
     */
    public static final class TabPinDidChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "TabPinDidChange". The string keeps the identifier's exact case, so comparisons
         * against it must be case-sensitive to match.
         */
        private static final String name = TabPinDidChange.class.getSimpleName();

        public TabPinDidChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Static, so it needs no event object: TabPinDidChange.getName() answers even when no
         * TabPinDidChange has been created.
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Close tab
     */
    public static final class CloseTab extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "CloseTab", the shortest of the names in this file.
         */
        private static final String name = CloseTab.class.getSimpleName();

        /**
         * A receiver reads the details through getUserInfo, which returns null if the sender
         * passed null here.
         */
        public CloseTab(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Resume web tab
     */
    public static final class ResumeWebTab extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "ResumeWebTab" through getSimpleName when the class is initialized.
         */
        private static final String name = ResumeWebTab.class.getSimpleName();

        public ResumeWebTab(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Goes through Companion.getName and then the private field, so ResumeWebTab.getName()
         * returns "ResumeWebTab".
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * WebView should load tab
     */
    public static final class WebViewDoLoadTab extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "WebViewDoLoadTab", the class identifier. It does not follow the wording of the
         * class's doc comment.
         */
        private static final String name = WebViewDoLoadTab.class.getSimpleName();

        public WebViewDoLoadTab(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Returns "WebViewDoLoadTab". The string is built from the class itself rather than typed
         * as a literal, so it cannot drift from the identifier.
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Started margin bottom did change
     */
    public static final class StartedMarginBottomChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "StartedMarginBottomChange", exactly as the identifier reads, without the "did"
         * that appears in the doc comment.
         */
        private static final String name = StartedMarginBottomChange.class.getSimpleName();

        /**
         * Every instance gets its own map reference. Two events sent in sequence each keep
         * whatever map they were given.
         */
        public StartedMarginBottomChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * StackShowBlock
     */
    public static final class StackShowBlock extends Event {
        /**
         * The shared single instance of this kind. getUserInfo on it returns null.
         */
        public static final StackShowBlock INSTANCE;

        private StackShowBlock() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A type test only: StackShowBlock.INSTANCE.equals(PopupStackDismiss.INSTANCE) is
            // false even though both carry null details.
            return other instanceof StackShowBlock;
        }

        @Override
        public int hashCode() {
            return -1788934539;
        }

        @Override
        public String toString() {
            return "StackShowBlock";
        }

        static {
            // Built during class initialization, so INSTANCE is never seen as null by code outside
            // this class.
            StackShowBlock stackShowBlock = new StackShowBlock();
            INSTANCE = stackShowBlock;
        }
    }


    /**
     * 书签事件：书签加入文件夹
     */
    public static final class AddBookmarkToFolder extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "AddBookmarkToFolder".
         */
        private static final String name = AddBookmarkToFolder.class.getSimpleName();

        /**
         * Carries a details map, unlike BookmarkFolderChange below, which is a singleton whose
         * getUserInfo is always null.
         */
        public AddBookmarkToFolder(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 书签事件：书签文件夹改变
     */
    public static final class BookmarkFolderChange extends Event {
        /**
         * The only instance is built with null, so this event cannot carry details; getUserInfo on
         * it always returns null.
         */
        public static final BookmarkFolderChange INSTANCE;

        private BookmarkFolderChange() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Because there is only one instance, this test amounts to identity in practice, which
            // fits its use as a marker.
            return other instanceof BookmarkFolderChange;
        }

        @Override
        public int hashCode() {
            // A fixed hash, matching equals, since every BookmarkFolderChange equals every other.
            return 406785249;
        }

        @Override
        public String toString() {
            // Returns the literal "BookmarkFolderChange"; there is no getName method on this
            // class.
            return "BookmarkFolderChange";
        }

        static {
            BookmarkFolderChange bookmarkFolderChange = new BookmarkFolderChange();
            INSTANCE = bookmarkFolderChange;
        }
    }

    /**
     * 书签事件：通知Reload
     */
    public static final class BookmarkNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "BookmarkNotifyReloadData", one of four bookmark notification names alongside
         * RemoteFetchEnd, RemoteFetchStart and SyncProgress.
         */
        private static final String name = BookmarkNotifyReloadData.class.getSimpleName();

        public BookmarkNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 书签事件：通知远程获取结束
     */
    public static final class BookmarkNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "BookmarkNotifyRemoteFetchEnd". Start and End are separate classes, so nothing
         * links a given End event to its Start event except what their maps carry.
         */
        private static final String name = BookmarkNotifyRemoteFetchEnd.class.getSimpleName();

        /**
         * Takes the map as given. Completion details, if any, travel only inside it.
         */
        public BookmarkNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 书签事件：通知远程获取开始
     */
    public static final class BookmarkNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "BookmarkNotifyRemoteFetchStart". Its declaration comes after the End class,
         * and the order of declaration has no effect on the names.
         */
        private static final String name = BookmarkNotifyRemoteFetchStart.class.getSimpleName();

        public BookmarkNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 书签事件：通知同步进度
     */
    public static final class BookmarkNotifySyncProgress extends Event  {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "BookmarkNotifySyncProgress". Each new progress report is a new object built
         * with the constructor below.
         */
        private static final String name = BookmarkNotifySyncProgress.class.getSimpleName();

        /**
         * Every progress report holds its own map reference. Reusing one mutable map for several
         * reports means they all show its latest contents.
         */
        public BookmarkNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 文件夹事件：通知Reload
     */
    public static final class FolderNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FolderNotifyReloadData". There is no RemoteFetch or SyncProgress counterpart for
         * folders in this file.
         */
        private static final String name = FolderNotifyReloadData.class.getSimpleName();

        /**
         * Public and unchecked, so any map or null can be passed.
         */
        public FolderNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 历史事件：通知Reload
     */
    public static final class HistoryNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "HistoryNotifyReloadData". It has no relation in code to OpenHistory beyond
         * sharing the Event base.
         */
        private static final String name = HistoryNotifyReloadData.class.getSimpleName();

        public HistoryNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Returns "HistoryNotifyReloadData" by way of the companion.
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * 用户脚本事件：通知Reload
     */
    public static final class UserscriptNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "UserscriptNotifyReloadData". Note the lower-case "s" in "script", which the
         * string keeps.
         */
        private static final String name = UserscriptNotifyReloadData.class.getSimpleName();

        public UserscriptNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 用户脚本事件：通知远程获取结束
     */
    public static final class UserscriptNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "UserscriptNotifyRemoteFetchEnd".
         */
        private static final String name = UserscriptNotifyRemoteFetchEnd.class.getSimpleName();

        /**
         * Accepts null, in which case receivers see null from getUserInfo.
         */
        public UserscriptNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 用户脚本事件：通知远程获取开始
     */
    public static final class UserscriptNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "UserscriptNotifyRemoteFetchStart".
         */
        private static final String name = UserscriptNotifyRemoteFetchStart.class.getSimpleName();

        public UserscriptNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 用户脚本事件：同步进度
     */
    public static final class UserscriptNotifySyncProgress extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "UserscriptNotifySyncProgress". This completes the four Userscript notification
         * names.
         */
        private static final String name = UserscriptNotifySyncProgress.class.getSimpleName();

        public UserscriptNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Static access to the companion: UserscriptNotifySyncProgress.getName() returns
         * "UserscriptNotifySyncProgress".
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * 下载事件：添加下载任务
     */
    public static final class AddDownloadTask extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "AddDownloadTask", the only download event here whose name does not begin with
         * "DownloadNotify".
         */
        private static final String name = AddDownloadTask.class.getSimpleName();

        /**
         * The task's details travel only in this map. The class declares no typed fields for them.
         */
        public AddDownloadTask(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 下载事件：通知变更
     */
    public static final class DownloadNotifyDidChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "DownloadNotifyDidChange", which is distinct from "DownloadNotifyTaskChange" below
         * even though both are change events.
         */
        private static final String name = DownloadNotifyDidChange.class.getSimpleName();

        public DownloadNotifyDidChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 下载事件：通知Reload
     */
    public static final class DownloadNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "DownloadNotifyReloadData".
         */
        private static final String name = DownloadNotifyReloadData.class.getSimpleName();

        public DownloadNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 下载事件：通知任务变更
     */
    public static final class DownloadNotifyTaskChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "DownloadNotifyTaskChange".
         */
        private static final String name = DownloadNotifyTaskChange.class.getSimpleName();

        /**
         * No equals override, so two task-change events with equal maps are still different
         * objects when compared.
         */
        public DownloadNotifyTaskChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * 规则标签事件：通知Reload
     */
    public static final class RuleTagNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "RuleTagNotifyReloadData".
         */
        private static final String name = RuleTagNotifyReloadData.class.getSimpleName();

        public RuleTagNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 规则标签事件：通知远程获取结束
     */
    public static final class RuleTagNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "RuleTagNotifyRemoteFetchEnd".
         */
        private static final String name = RuleTagNotifyRemoteFetchEnd.class.getSimpleName();

        public RuleTagNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 规则标签事件：通知远程获取开始
     */
    public static final class RuleTagNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "RuleTagNotifyRemoteFetchStart".
         */
        private static final String name = RuleTagNotifyRemoteFetchStart.class.getSimpleName();

        public RuleTagNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 规则标签事件：同步进度
     */
    public static final class RuleTagNotifySyncProgress extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "RuleTagNotifySyncProgress", which ends the RuleTag group.
         */
        private static final String name = RuleTagNotifySyncProgress.class.getSimpleName();

        public RuleTagNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        /**
         * Delegates to the companion, so the class-level and companion-level calls cannot return
         * different strings.
         */
        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * 过滤器：规则加载完毕
     */
    public static final class FilterRuleDidLoad extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FilterRuleDidLoad", which is separate from the FilterNotify group that follows.
         */
        private static final String name = FilterRuleDidLoad.class.getSimpleName();

        /**
         * The map is kept by reference. A caller that reuses a map after sending should expect
         * receivers to see those later changes.
         */
        public FilterRuleDidLoad(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 事件：过滤器需要更新
     */
    public static final class FilterShouldUpdate extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FilterShouldUpdate".
         */
        private static final String name = FilterShouldUpdate.class.getSimpleName();

        public FilterShouldUpdate(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 过滤器事件：通知Reload
     */
    public static final class FilterNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FilterNotifyReloadData".
         */
        private static final String name = FilterNotifyReloadData.class.getSimpleName();

        public FilterNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 过滤器事件：通知远程获取结束
     */
    public static final class FilterNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FilterNotifyRemoteFetchEnd".
         */
        private static final String name = FilterNotifyRemoteFetchEnd.class.getSimpleName();

        public FilterNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 过滤器事件：通知远程获取开始
     */
    public static final class FilterNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FilterNotifyRemoteFetchStart".
         */
        private static final String name = FilterNotifyRemoteFetchStart.class.getSimpleName();

        public FilterNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 过滤器事件：同步进度
     */
    public static final class FilterNotifySyncProgress extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FilterNotifySyncProgress", the last of the six filter-related names.
         */
        private static final String name = FilterNotifySyncProgress.class.getSimpleName();

        public FilterNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * 受信任的网站变更事件：通知Reload
     */
    public static final class TrustedSiteNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "TrustedSiteNotifyReloadData".
         */
        private static final String name = TrustedSiteNotifyReloadData.class.getSimpleName();

        public TrustedSiteNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 受信任的网站变更事件：通知远程获取结束
     */
    public static final class TrustedSiteNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "TrustedSiteNotifyRemoteFetchEnd".
         */
        private static final String name = TrustedSiteNotifyRemoteFetchEnd.class.getSimpleName();

        public TrustedSiteNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 受信任的网站变更事件：通知远程获取开始
     */
    public static final class TrustedSiteNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "TrustedSiteNotifyRemoteFetchStart".
         */
        private static final String name = TrustedSiteNotifyRemoteFetchStart.class.getSimpleName();

        public TrustedSiteNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * 受信任的网站变更事件：同步进度
     */
    public static final class TrustedSiteNotifySyncProgress extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to "TrustedSiteNotifySyncProgress".
         */
        private static final String name = TrustedSiteNotifySyncProgress.class.getSimpleName();

        /**
         * Like the other SyncProgress classes, each report is a separate object with its own map
         * reference.
         */
        public TrustedSiteNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Search engine did change
     */
    public static final class SearchEngineDidChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "SearchEngineDidChange".
         */
        private static final String name = SearchEngineDidChange.class.getSimpleName();

        public SearchEngineDidChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Search item did click
     */
    public static final class SearchItemDidClick extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "SearchItemDidClick".
         */
        private static final String name = SearchItemDidClick.class.getSimpleName();

        /**
         * The clicked item's details, if any, arrive only through this map.
         */
        public SearchItemDidClick(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Refresh searcher header
     */
    public static final class RefreshSearcherHeader extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "RefreshSearcherHeader". The string says "Searcher", exactly as the identifier
         * does.
         */
        private static final String name = RefreshSearcherHeader.class.getSimpleName();

        public RefreshSearcherHeader(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Read mode article needs to show
     */
    public static final class ReadModeArticleNeedShow extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "ReadModeArticleNeedShow".
         */
        private static final String name = ReadModeArticleNeedShow.class.getSimpleName();

        public ReadModeArticleNeedShow(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Webpage is readerable
     */
    public static final class WebpageIsReaderable extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "WebpageIsReaderable", spelled as the identifier is.
         */
        private static final String name = WebpageIsReaderable.class.getSimpleName();

        public WebpageIsReaderable(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Send long press image
     */
    public static final class SendLongPressImage extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "SendLongPressImage", which differs from "SendLongPressLink" only in its last
         * word.
         */
        private static final String name = SendLongPressImage.class.getSimpleName();

        public SendLongPressImage(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Send long press link
     */
    public static final class SendLongPressLink extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "SendLongPressLink".
         */
        private static final String name = SendLongPressLink.class.getSimpleName();

        /**
         * Public constructor; one new object is created for each long press sent.
         */
        public SendLongPressLink(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Upgrade should show
     */
    public static final class UpgradeShouldShow extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "UpgradeShouldShow".
         */
        private static final String name = UpgradeShouldShow.class.getSimpleName();

        public UpgradeShouldShow(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Fetch meta did finish
     */
    public static final class FetchMetaDidFinish extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "FetchMetaDidFinish".
         */
        private static final String name = FetchMetaDidFinish.class.getSimpleName();

        public FetchMetaDidFinish(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Permission did change
     */
    public static final class PermissionDidChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "PermissionDidChange".
         */
        private static final String name = PermissionDidChange.class.getSimpleName();

        public PermissionDidChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * The user did login
     */
    public static final class UserDidLogin extends Event {
        /**
         * Singleton; together with UserDidLogout and UserInfoChanged it forms a group of three
         * detail-less markers.
         */
        public static final UserDidLogin INSTANCE;

        private UserDidLogin() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Only this final class passes, so UserDidLogin.INSTANCE never equals
            // UserDidLogout.INSTANCE.
            return other instanceof UserDidLogin;
        }

        @Override
        public int hashCode() {
            return -2141288734;
        }

        @Override
        public String toString() {
            return "UserDidLogin";
        }

        static {
            // Built once, when the class is first initialized.
            UserDidLogin userDidLogin = new UserDidLogin();
            INSTANCE = userDidLogin;
        }
    }


    /**
     * The user did logout
     */
    public static final class UserDidLogout extends Event {
        /**
         * The single logout marker. Its getUserInfo is null.
         */
        public static final UserDidLogout INSTANCE;

        private UserDidLogout() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof UserDidLogout;
        }

        @Override
        public int hashCode() {
            // A fixed hash that stays consistent with the type-based equals above.
            return -1955435215;
        }

        @Override
        public String toString() {
            return "UserDidLogout";
        }

        static {
            UserDidLogout userDidLogout = new UserDidLogout();
            INSTANCE = userDidLogout;
        }
    }


    /**
     * The user info changed
     */
    public static final class UserInfoChanged extends Event {
        /**
         * The single marker for this kind. Being a singleton, it cannot say which value changed,
         * because its map is null.
         */
        public static final UserInfoChanged INSTANCE;

        private UserInfoChanged() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof UserInfoChanged;
        }

        @Override
        public int hashCode() {
            return 1813948014;
        }

        @Override
        public String toString() {
            // Returns "UserInfoChanged", the same text as the identifier.
            return "UserInfoChanged";
        }

        static {
            UserInfoChanged userInfoChanged = new UserInfoChanged();
            INSTANCE = userInfoChanged;
        }
    }


    /**
     * Video action
     */
    public static final class VideoAction extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoAction". The video events that follow each get their own distinct name.
         */
        private static final String name = VideoAction.class.getSimpleName();

        /**
         * Details travel in the map; the class adds no fields.
         */
        public VideoAction(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video candidate local
     */
    public static final class VideoCandidateLocal extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoCandidateLocal".
         */
        private static final String name = VideoCandidateLocal.class.getSimpleName();

        public VideoCandidateLocal(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video candidate remote
     */
    public static final class VideoCandidateRemote extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoCandidateRemote", which differs from the local variant only in its last
         * word.
         */
        private static final String name = VideoCandidateRemote.class.getSimpleName();

        public VideoCandidateRemote(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video capture stream
     */
    public static final class VideoCaptureStream extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoCaptureStream".
         */
        private static final String name = VideoCaptureStream.class.getSimpleName();

        public VideoCaptureStream(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video player PIP finish
     */
    public static final class VideoPlayerPIPFinish extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoPlayerPIPFinish". "PIP" stays upper-case in the string.
         */
        private static final String name = VideoPlayerPIPFinish.class.getSimpleName();

        public VideoPlayerPIPFinish(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video player PIP pause
     */
    public static final class VideoPlayerPIPPause extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoPlayerPIPPause".
         */
        private static final String name = VideoPlayerPIPPause.class.getSimpleName();

        public VideoPlayerPIPPause(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video player PIP restore
     */
    public static final class VideoPlayerPIPRestore extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoPlayerPIPRestore".
         */
        private static final String name = VideoPlayerPIPRestore.class.getSimpleName();

        public VideoPlayerPIPRestore(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video player PIP resume
     */
    public static final class VideoPlayerPIPResume extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoPlayerPIPResume", which is distinct from "VideoPlayerPIPRestore" above
         * despite the similar wording.
         */
        private static final String name = VideoPlayerPIPResume.class.getSimpleName();

        public VideoPlayerPIPResume(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video player PIP should close
     */
    public static final class VideoPlayerPIPShouldClose extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoPlayerPIPShouldClose".
         */
        private static final String name = VideoPlayerPIPShouldClose.class.getSimpleName();

        public VideoPlayerPIPShouldClose(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video player PIP start
     */
    public static final class VideoPlayerPIPStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoPlayerPIPStart". The PIP group has six classes, each with its own name.
         */
        private static final String name = VideoPlayerPIPStart.class.getSimpleName();

        public VideoPlayerPIPStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video remote answer
     */
    public static final class VideoRemoteAnswer extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoRemoteAnswer".
         */
        private static final String name = VideoRemoteAnswer.class.getSimpleName();

        public VideoRemoteAnswer(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video remote should scale down
     */
    public static final class VideoRemoteShouldScaleDown extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoRemoteShouldScaleDown".
         */
        private static final String name = VideoRemoteShouldScaleDown.class.getSimpleName();

        public VideoRemoteShouldScaleDown(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video snapshot
     */
    public static final class VideoSnapshot extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoSnapshot".
         */
        private static final String name = VideoSnapshot.class.getSimpleName();

        public VideoSnapshot(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video tag did append
     */
    public static final class VideoTagDidAppend extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoTagDidAppend", the first of seven VideoTag names.
         */
        private static final String name = VideoTagDidAppend.class.getSimpleName();

        public VideoTagDidAppend(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video tag did load
     */
    public static final class VideoTagDidLoad extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoTagDidLoad".
         */
        private static final String name = VideoTagDidLoad.class.getSimpleName();

        public VideoTagDidLoad(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video tag did remove
     */
    public static final class VideoTagDidRemove extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoTagDidRemove".
         */
        private static final String name = VideoTagDidRemove.class.getSimpleName();

        public VideoTagDidRemove(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video tag did set
     */
    public static final class VideoTagDidSet extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoTagDidSet".
         */
        private static final String name = VideoTagDidSet.class.getSimpleName();

        public VideoTagDidSet(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video tag did update
     */
    public static final class VideoTagDidUpdate extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoTagDidUpdate", which is a separate class and name from VideoTagDidSet.
         */
        private static final String name = VideoTagDidUpdate.class.getSimpleName();

        public VideoTagDidUpdate(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video tag meta info
     */
    public static final class VideoTagMetaInfo extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoTagMetaInfo".
         */
        private static final String name = VideoTagMetaInfo.class.getSimpleName();

        public VideoTagMetaInfo(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Video tag src info
     */
    public static final class VideoTagSrcInfo extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "VideoTagSrcInfo". "Src" is kept as written.
         */
        private static final String name = VideoTagSrcInfo.class.getSimpleName();

        public VideoTagSrcInfo(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Wechat did auth
     */
    public static final class WechatDidAuth extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to the identifier of this class, computed once at class initialization.
         */
        private static final String name = WechatDidAuth.class.getSimpleName();

        public WechatDidAuth(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Wechat did pay
     */
    public static final class WechatDidPay extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Resolves to this class's own identifier, which differs from the auth event above only in
         * its last word.
         */
        private static final String name = WechatDidPay.class.getSimpleName();

        public WechatDidPay(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Mini app event
     */
    public static final class MiniAppEvent extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "MiniAppEvent", the only name here that ends in "Event".
         */
        private static final String name = MiniAppEvent.class.getSimpleName();

        public MiniAppEvent(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * PopupStackDismiss
     */
    public static final class PopupStackDismiss extends Event {
        /**
         * Singleton with no details. Its name resembles StackShowBlock and MaskPopupShouldDismiss,
         * but it is unrelated in code.
         */
        public static final PopupStackDismiss INSTANCE;

        private PopupStackDismiss() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A type test: PopupStackDismiss.INSTANCE.equals(MaskPopupShouldDismiss.INSTANCE) is
            // false.
            return other instanceof PopupStackDismiss;
        }

        @Override
        public int hashCode() {
            return 1349868033;
        }

        @Override
        public String toString() {
            return "PopupStackDismiss";
        }

        static {
            // Created once; every later read of INSTANCE returns this same object.
            PopupStackDismiss popupStackDismiss = new PopupStackDismiss();
            INSTANCE = popupStackDismiss;
        }
    }


    /**
     * BrowserUADidChange
     */
    public static final class BrowserUADidChange extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "BrowserUADidChange". "UA" stays upper-case.
         */
        private static final String name = BrowserUADidChange.class.getSimpleName();

        public BrowserUADidChange(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * App Theme Did Change
     */
    public static final class AppThemeDidChange extends Event {
        /**
         * Singleton with null details. Unlike most other change events in this file, it carries no
         * map.
         */
        public static final AppThemeDidChange INSTANCE;

        private AppThemeDidChange() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof AppThemeDidChange;
        }

        @Override
        public int hashCode() {
            // A fixed value, so the hash is the same for every equal instance.
            return -955673062;
        }

        @Override
        public String toString() {
            return "AppThemeDidChange";
        }

        static {
            AppThemeDidChange appThemeDidChange = new AppThemeDidChange();
            INSTANCE = appThemeDidChange;
        }
    }


    /**
     * WindowLocationDidChangeBySPA
     */
    public static final class WindowLocationDidChangeBySPA extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "WindowLocationDidChangeBySPA".
         */
        private static final String name = WindowLocationDidChangeBySPA.class.getSimpleName();

        public WindowLocationDidChangeBySPA(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Open manage extensions
     */
    public static final class OpenManageExtensions extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenManageExtensions".
         */
        private static final String name = OpenManageExtensions.class.getSimpleName();

        public OpenManageExtensions(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Open extension
     */
    public static final class OpenExtension extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenExtension", which is distinct from "OpenDescribeExtension" below.
         */
        private static final String name = OpenExtension.class.getSimpleName();

        public OpenExtension(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Open describe extension
     */
    public static final class OpenDescribeExtension extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenDescribeExtension".
         */
        private static final String name = OpenDescribeExtension.class.getSimpleName();

        public OpenDescribeExtension(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Event did trigger extension options clicked
     */
    public static final class OnExtensionOptionsClicked extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OnExtensionOptionsClicked", one of only two names here that begin with "On".
         */
        private static final String name = OnExtensionOptionsClicked.class.getSimpleName();

        public OnExtensionOptionsClicked(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Event did trigger extension badge update
     */
    public static final class OnExtensionBadgeUpdate extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OnExtensionBadgeUpdate".
         */
        private static final String name = OnExtensionBadgeUpdate.class.getSimpleName();

        public OnExtensionBadgeUpdate(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Event did trigger opened reload data
     */
    public static final class OpenedReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenedReloadData". It sits apart from the OpenedTabNotify group that follows.
         */
        private static final String name = OpenedReloadData.class.getSimpleName();

        public OpenedReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Event did trigger opened tab notify reload data
     */
    public static final class OpenedTabNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenedTabNotifyReloadData".
         */
        private static final String name = OpenedTabNotifyReloadData.class.getSimpleName();

        public OpenedTabNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * Event did notify opened tab remote fetch end
     */
    public static final class OpenedTabNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenedTabNotifyRemoteFetchEnd".
         */
        private static final String name = OpenedTabNotifyRemoteFetchEnd.class.getSimpleName();

        public OpenedTabNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * Event did notify opened tab remote fetch start
     */
    public static final class OpenedTabNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenedTabNotifyRemoteFetchStart".
         */
        private static final String name = OpenedTabNotifyRemoteFetchStart.class.getSimpleName();

        public OpenedTabNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }

    /**
     * Event did notify opened tab sync progress
     */
    public static final class OpenedTabNotifySyncProgress extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "OpenedTabNotifySyncProgress".
         */
        private static final String name = OpenedTabNotifySyncProgress.class.getSimpleName();

        public OpenedTabNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Plugin Notify Reload Data
     */
    public static final class PluginNotifyReloadData extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "PluginNotifyReloadData".
         */
        private static final String name = PluginNotifyReloadData.class.getSimpleName();

        public PluginNotifyReloadData(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Plugin Notify Remote Fetch End
     */
    public static final class PluginNotifyRemoteFetchEnd extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "PluginNotifyRemoteFetchEnd".
         */
        private static final String name = PluginNotifyRemoteFetchEnd.class.getSimpleName();

        public PluginNotifyRemoteFetchEnd(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Plugin Notify Remote Fetch Start
     */
    public static final class PluginNotifyRemoteFetchStart extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "PluginNotifyRemoteFetchStart".
         */
        private static final String name = PluginNotifyRemoteFetchStart.class.getSimpleName();

        public PluginNotifyRemoteFetchStart(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * Plugin Notify Sync Progress
     */
    public static final class PluginNotifySyncProgress extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "PluginNotifySyncProgress", which completes the Plugin group of four.
         */
        private static final String name = PluginNotifySyncProgress.class.getSimpleName();

        public PluginNotifySyncProgress(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            public final String getName() {
                return name;
            }
        }
    }


    /**
     * AddressBarWorkerShouldResetHeight
     */
    public static final class AddressBarWorkerShouldResetHeight extends Event {
        public static final Companion Companion = new Companion();
        /**
         * Holds "AddressBarWorkerShouldResetHeight", the longest name in this file.
         */
        private static final String name = AddressBarWorkerShouldResetHeight.class.getSimpleName();

        /**
         * Like every map-carrying event, it stores the given map unchanged, null included.
         */
        public AddressBarWorkerShouldResetHeight(Map<String, ? extends Object> userInfo) {
            super(userInfo);
        }

        public static final String getName() {
            return Companion.getName();
        }

        public static final class Companion {
            public static void getName$annotations() {
            }
            private Companion() {
            }
            /**
             * Returns the field set at class initialization, so the value is
             * "AddressBarWorkerShouldResetHeight" on every call.
             */
            public final String getName() {
                return name;
            }
        }
    }
}
