/*
 * Models one preview card: fixed display data and its backing SyncTab, plus the layout state that
 * the carousel code rewrites, namely position, scale, positionY and showScreenShot. equals and
 * hashCode cover every field, layout state included. Two distinct cards therefore match only when
 * their layout is identical, while the identity check still matches the same object after it
 * changes.
 */
package app.space;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.media.CursorUtil;

import app.bookmarks.SyncTab;

public final class WebPreviewTab {

    public final String uuid;

    /**
     * 外层偏移距离
     */
    public Float position;
    /**
     * Null after construction until CarouselCalculator.setTabs fills it; findTabAt and
     * TabPositionUpdater unbox it.
     */
    public Float scale;


    /** 屏幕截图 */
    public final String screenshot;

    /** 图标 */
    public final String icon;

    /** 网页标题 */
    public final String title;

    public final Boolean isWebView;

    //用户数据
    public final SyncTab realTabBean;

    //是否为圆角标签
    public boolean rounded;

    public WebPreviewTab(String uuid, Float position,String screenshot, String icon, String title, Boolean isWebView, SyncTab RealTabBean) {
        this.uuid = uuid;
        this.position = position;
        this.screenshot = screenshot;
        this.icon = icon;
        this.title = title;
        this.scale = null;
        this.isWebView = isWebView;
        this.realTabBean = RealTabBean;
        this.rounded = true;

        // init is final and set only here, so it is always false.
        init = false;
        positionY = 0.0f;
        showScreenShot = false;
    }

    public final boolean init;
    /**
     * Added to the card's top in findTabAt; TabPositionUpdater draws the card lifted relative to
     * it.
     */
    public float positionY;
    /**
     * Set by updateCenter for the indexes from 3 before to 5 after the center.
     */
    public boolean showScreenShot;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebPreviewTab)) {
            return false;
        }
        WebPreviewTab tab = (WebPreviewTab) other;
        if (!Intrinsics.areEqual(this.uuid, tab.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, tab.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenshot, tab.screenshot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, tab.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, tab.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scale, tab.scale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isWebView, tab.isWebView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.realTabBean, tab.realTabBean)) {
            return false;
        }
        if (this.rounded != tab.rounded) {
            return false;
        }
        if (this.init != tab.init) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, in line with
        // Float.hashCode.
        if (Float.compare(this.positionY, tab.positionY) != 0) {
            return false;
        }
        return this.showScreenShot == tab.showScreenShot;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0 and every field that equals checks is mixed in, which keeps the
        // two consistent. The hash changes whenever layout state changes, so a card mutated inside
        // a hash-based collection can no longer be found there.
        int result = (uuid == null ? 0 : uuid.hashCode()) * 31;
        result = (result + (position == null ? 0 : position.hashCode())) * 31;
        result = (result + (screenshot == null ? 0 : screenshot.hashCode())) * 31;
        result = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (scale == null ? 0 : scale.hashCode())) * 31;
        result = (result + (isWebView == null ? 0 : isWebView.hashCode())) * 31;
        result = CursorUtil.hashBoolean(CursorUtil.hashBoolean((result + (realTabBean != null ? realTabBean.hashCode() : 0)) * 31, 31, rounded), 31, init);
        result = (Float.hashCode(positionY) + result) * 31;
        return Boolean.hashCode(showScreenShot) + result;
    }

    @Override
    public String toString() {
        return "WebPreviewTabBean(uuid=" + uuid + ", position=" + position + ", screenshot=" + screenshot + ", icon=" + icon + ", title=" + title
                + ", scale=" + scale + ", isWebView=" + isWebView + ", realTabBean=" + realTabBean + ", rounded=" + rounded + ", init=" + init
                + ", positionY=" + positionY + ", showScreenShot=" + showScreenShot + ")";
    }

}
