/*
 * Tab bar that places a head tab at the left edge, a tail tab at the right edge and the middle
 * tabs centered between them, each as a fixed 24dp square. The resource-id overloads of setHeadTab
 * and setTailTab build the Tab, add its view as a child and insert it into allTabs, head at index
 * 0 and tail at the end. The first tab added becomes the selected one. tabClick moves the
 * selection and turns the ViewPager2 to that tab's index in allTabs; setupPager registers a
 * PagerCallback and stores the pager.
 */
package com.zennodor.stay.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import functions.LifecycleWatcher;

import callbacks.PagerCallback;

import java.util.ArrayList;
import java.util.List;

import views.Tab;

import app.web.ViewUtils;

public final class MyTabLayout extends ViewGroup {
	public Tab currTab;
	public Tab headTab;
	public Tab tailTab;
	public final ArrayList middleTabs = new ArrayList<Tab>();
	public final ArrayList allTabs = new ArrayList<Tab>();
	public ViewPager2 viewPager;

	public MyTabLayout(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	/**
	 * Only stores the field; unlike the int overload, it adds no child view and leaves allTabs and
	 * the selection untouched.
	 */
	public final void setHeadTab(Tab tab) {
		this.headTab = tab;
	}

	public final void setTailTab(Tab tab) {
		this.tailTab = tab;
	}

	public final void setHeadTab(int resId) {
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		LifecycleWatcher mMapper = new LifecycleWatcher(1, this, MyTabLayout.class, "tabClick",
				"tabClick(Lcom/zennodor/stay/ui/widget/MyTabLayout$Tab;)V", 0, 3);
		Tab tab = new Tab(context, resId, mMapper);
		this.headTab = tab;
		addView(tab.view);
		// Put at the front so that the head tab's index in allTabs, and so the page it selects, is
		// 0.
		this.allTabs.add(0, tab);
		setCurrTabIfNeed(this.headTab);
	}

	public final void setTailTab(int resId) {
		Context context = getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		LifecycleWatcher mapper = new LifecycleWatcher(1, this, MyTabLayout.class, "tabClick",
				"tabClick(Lcom/zennodor/stay/ui/widget/MyTabLayout$Tab;)V", 0, 3);
		Tab tab = new Tab(context, resId, mapper);
		this.tailTab = tab;
		addView(tab.view);
		this.allTabs.add(tab);
		setCurrTabIfNeed(this.tailTab);
	}

	public static final void tabClick(MyTabLayout layout, Tab v) {
		// Clicking the tab that is already current does nothing.
		if (!Intrinsics.areEqual(v, layout.currTab)) {
			Tab currTab = layout.currTab;
			if (currTab != null) {
				View view = currTab.view;
				if (view != null) {
					view.setSelected(false);
				}
			}
			layout.currTab = v;
			if (v != null) {
				View view = v.view;
				if (view != null) {
					view.setSelected(true);
				}
			}

			// indexOf gives -1 for a tab that is not in allTabs. The page changes without smooth
			// scrolling, and only when it differs from the pager's current item; with no pager
			// set, paging is untouched.
			int m = layout.allTabs.indexOf(v);
			ViewPager2 viewPager2 = layout.viewPager;
			if (viewPager2 != null && m == viewPager2.getCurrentItem()) {
				return;
			} else {
				ViewPager2 viewPager3 = layout.viewPager;
				if (viewPager3 != null) {
					viewPager3.setCurrentItem(m, false);
				}
				return;
			}
		}
	}

	/**
	 * Only the first tab added is selected automatically; later tabs leave the current selection
	 * alone.
	 */
	private void setCurrTabIfNeed(Tab tab) {
		if (this.currTab == null) {
			this.currTab = tab;
			if (tab != null) {
				View view = tab.view;
				if (view != null) {
					view.setSelected(true);
				}
			}
		}
	}

	public final List<Tab> getAllTabs() {
		return allTabs;
	}

	public final Tab getCurrTab() {
		return currTab;
	}

	public final Tab getHeadTab() {
		return headTab;
	}

	public final List<Tab> getMiddleTabs() {
		return middleTabs;
	}

	public final Tab getTailTab() {
		return tailTab;
	}

	public final ViewPager2 getViewPager() {
		return viewPager;
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int btnWidth = ViewUtils.dpToPx(24);
		int btnHeight = ViewUtils.dpToPx(24);
		int padding = ViewUtils.dpToPx(15);

		// Tabs are centered vertically; for example, a measured height of 168 with a 72 pixel
		// button gives y = 48.
		int y = (getMeasuredHeight() - btnHeight) / 2;
		Tab head = this.headTab;
		if (head != null) {
			int x =  padding;
			head.view.layout(x, y, x + btnWidth, y + btnHeight);
		}

		Tab tail = this.tailTab;
		int x = (right - left) - padding;
		if (tail != null) {
			tail.view.layout(x - btnWidth, y, x, y + btnHeight);
		}

		ArrayList tabs = this.middleTabs;
		int size = tabs.size();

		// 中间总共占size倍按钮宽度+(size-1)个两倍padding的间距
		int source = ((right - left) - size * btnWidth - (size - 1) * 2 * padding) / 2;

		for(int index = 0; index < size; ++index) {
			Object prevButton = tabs.get(index);
			((Tab)prevButton).view.layout(source, y, source + btnWidth, y + btnHeight);
			source += btnWidth + 2 * padding;
		}
	}

	public final void setCurrTab(Tab tab) {
		this.currTab = tab;
	}

	public final void setViewPager(ViewPager2 viewPager) {
		this.viewPager = viewPager;
	}

	public final void setupPager(ViewPager2 viewPager) {
		Intrinsics.checkNotNullParameter(viewPager, "viewPager");
		var mapper = new PagerCallback(2, this);
		viewPager.registerOnPageChangeCallback(mapper);
		this.viewPager = viewPager;
	}
}
