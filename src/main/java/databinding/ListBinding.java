/*
 * Holds the views of the main pages' layout that a caller has already found: the constructor only
 * stores each argument, and getRoot hands back the root LinearLayout. It has no inflate or bind of
 * its own and checks nothing for null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/** View binding of the main pages' layout (fragment_list): profile header, tabs and content container. */
public final class ListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout profileFrame;
    public final ImageView leadingImage;
    public final ImageView navigationIcon;
    public final ShapeableImageView avatarImage;
    public final ImageView secondaryActionIcon;
    public final ImageView highlightIcon;
    public final LinearLayout sectionBar;
    public final TabLayout tabLayout;
    public final TextView actionText;
    public final TextView initialText;
    public final TextView introText;
    public final TextView primaryActionText;
    public final TextView sectionTitle;
    public final TextView loginText;
    public final TextView trailingText;

    /**
     * Arguments go to the fields of the same name. Four parameters are ImageView and six are
     * TextView, so swapping two of a kind still compiles and binds the wrong view; keep the order
     * in step with the caller.
     */
    public ListBinding(LinearLayout rootView, FrameLayout profileFrame, ImageView leadingImage, ImageView navigationIcon, ShapeableImageView avatarImage, ImageView secondaryActionIcon, ImageView highlightIcon, LinearLayout sectionBar, TabLayout tabLayout, TextView actionText, TextView initialText, TextView introText, TextView primaryActionText, TextView sectionTitle, TextView loginText, TextView trailingText) {
        this.rootView = rootView;
        this.profileFrame = profileFrame;
        this.leadingImage = leadingImage;
        this.navigationIcon = navigationIcon;
        this.avatarImage = avatarImage;
        this.secondaryActionIcon = secondaryActionIcon;
        this.highlightIcon = highlightIcon;
        this.sectionBar = sectionBar;
        this.tabLayout = tabLayout;
        this.actionText = actionText;
        this.initialText = initialText;
        this.introText = introText;
        this.primaryActionText = primaryActionText;
        this.sectionTitle = sectionTitle;
        this.loginText = loginText;
        this.trailingText = trailingText;
    }

    /**
     * Declared as View, so code that needs the LinearLayout must read rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
