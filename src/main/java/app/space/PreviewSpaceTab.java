/*
 * Holds one space tab's title, uuid, sync and private flags and its selection state, and compares
 * as a value: equals and hashCode cover all five fields, including the mutable selected flag.
 */
package app.space;

import android.support.v4.media.CursorUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewSpaceTab {

    public final String title;
    public final String uuid;
    public final boolean remoteSync;
    public final boolean isPrivate;
    /**
     * Part of equals and hashCode, so toggling it changes both, and a copy stored in a hash-based
     * collection stops matching.
     */
    public boolean selected;

    /**
     * A null title or uuid is rejected by the Kotlin checks before any field is set.
     */
    public PreviewSpaceTab(String title, String uuid, boolean remoteSync, boolean isPrivate, boolean selected) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.title = title;
        this.uuid = uuid;
        this.remoteSync = remoteSync;
        this.isPrivate = isPrivate;
        this.selected = selected;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PreviewSpaceTab)) {
            return false;
        } else {
            PreviewSpaceTab tab = (PreviewSpaceTab) other;
            if (!Intrinsics.areEqual(this.title, tab.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, tab.uuid)) {
                return false;
            } else if (this.remoteSync != tab.remoteSync) {
                return false;
            } else if (this.isPrivate != tab.isPrivate) {
                return false;
            } else {
                return this.selected == tab.selected;
            }
        }
    }

    @Override
    public String toString() {
        return "PreviewSpaceTabBean(title="+this.title+", uuid="+uuid+", remoteSync="+remoteSync+", isPrivate="+isPrivate+", selected="+selected+")";
    }

    @Override
    public int hashCode() {
        // Chains the title hash through uuid, remoteSync and isPrivate with multiplier 31 by way
        // of the CursorUtil helpers, then adds the hash of selected last.
        int result = this.title.hashCode() * 31;
        result = CursorUtil.hashBoolean(CursorUtil.hashBoolean(CursorUtil.hashString(this.uuid, result, 31), 31, this.remoteSync), 31, this.isPrivate);
        return Boolean.hashCode(this.selected) + result;
    }
}
