package views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

/**
 * One tab button of MyTabLayout (MyTabLayout$Tab): an icon view made from a drawable resource whose
 * click hands the tab to the layout's click handler (MyTabLayout.tabClick), which selects it and
 * turns the ViewPager2 to its page.
 */
public final class Tab {
    public final View view;
    public final Function1 onClick;

    public Tab(Context context, int resId, Function1 onClick) {
        this.onClick = onClick;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(v -> this.onClick.invoke(this));
        this.view = imageView;
    }
}
