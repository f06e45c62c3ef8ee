/*
 * Provides the base fragment for list tabs: it binds a fixed layout, wires the header controls to
 * click listeners and refreshes the profile header and action icons on each resume. The path taken
 * depends on isStandardTab: standard tabs get the profile frame, login text and a login-event
 * subscription, while other tabs show a navigation icon instead. Subclasses change behaviour only
 * through the open predicates, which updateActionVisibility and updateProfileHeader read every
 * time they run. setSectionExpanded and showIntroAnimation are called from elsewhere and act on
 * views bound in inflateBinding.
 */
package app.tabs2

import com.zennodor.stay.R
import androidx.viewbinding.ViewBinding
import account.user.UserSession
import androidx.lifecycle.lifecycleScope
import app.click.ToolbarClickListener
import app.events.EventCollector
import app.util.WebViewEvaluator
import app.web.EventBus
import com.zennodor.stay.util.Event
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import membership.HandoffStates
import android.support.v4.media.session.b_2
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import databinding.ListBinding
import filter.FilterTab
import kotlinx.coroutines.launch
import app.tabs.TabInfo

abstract class ListRefresher : BaseFragment2<ListBinding>() {

    // Binds the views by id and reports the first one that is missing
    final override fun inflateBinding(parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_list, parent, false)
        // id is updated before each lookup, so when a lookup returns null it still holds the id of
        // the missing view for the error message.
        var id = R.id.profile_frame
        run {
            val profileFrame = b_2.n(view, id) as FrameLayout? ?: return@run
            id = R.id.leading_image
            val leadingImage = b_2.n(view, id) as ImageView? ?: return@run
            id = R.id.clear_icon
            val navigationIcon = b_2.n(view, id) as ImageView? ?: return@run
            id = R.id.avatar
            val avatarImage = b_2.n(view, id) as ShapeableImageView? ?: return@run
            id = R.id.secondary_action_icon
            val secondaryActionIcon = b_2.n(view, id) as ImageView? ?: return@run
            id = R.id.highlight_icon
            val highlightIcon = b_2.n(view, id) as ImageView? ?: return@run
            id = R.id.header_layout
            // These three views are required to exist but are not passed on to the binding.
            if (b_2.n(view, id) as LinearLayout? == null) return@run
            id = R.id.section_bar
            val sectionBar = b_2.n(view, id) as LinearLayout? ?: return@run
            id = R.id.profile_layout
            if (b_2.n(view, id) as RelativeLayout? == null) return@run
            id = R.id.content_container
            if (b_2.n(view, id) as FrameLayout? == null) return@run
            id = R.id.tab_layout
            val tabLayout = b_2.n(view, id) as TabLayout? ?: return@run
            id = R.id.extra_button
            val actionText = b_2.n(view, id) as TextView? ?: return@run
            id = R.id.name_text
            val initialText = b_2.n(view, id) as TextView? ?: return@run
            id = R.id.intro_text
            val introText = b_2.n(view, id) as TextView? ?: return@run
            id = R.id.primary_action_text
            val primaryActionText = b_2.n(view, id) as TextView? ?: return@run
            id = R.id.section_title
            val sectionTitle = b_2.n(view, id) as TextView? ?: return@run
            id = R.id.login_text
            val loginText = b_2.n(view, id) as TextView? ?: return@run
            id = R.id.title
            val trailingText = b_2.n(view, id) as TextView? ?: return@run
            // Reached only when every lookup succeeded; the inflated root must itself be a
            // LinearLayout.
            return ListBinding(view as LinearLayout, profileFrame, leadingImage, navigationIcon, avatarImage,
                    secondaryActionIcon, highlightIcon, sectionBar, tabLayout, actionText, initialText, introText,
                    primaryActionText, sectionTitle, loginText, trailingText)
        }
        // Any null lookup leaves the run block early and ends here, naming the missing resource in
        // a NullPointerException.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        if (isStandardTab()) {
            binding.profileFrame.setOnClickListener(NavigationClickListener(this, 0));
            binding.loginText.setOnClickListener(NavigationClickListener(this, 1));
            // The login-event collection is tied to the fragment's lifecycleScope, so it stops
            // when that scope is cancelled.
            lifecycleScope.launch {
                EventBus.getFlow(Event.UserDidLogin::class.java.simpleName)
                        .collect(EventCollector(this@ListRefresher, 3, this@ListRefresher))
            };
        } else {
            binding.navigationIcon.visibility = View.VISIBLE;
            binding.navigationIcon.setOnClickListener(NavigationClickListener(this, 2));
            binding.profileFrame.visibility = View.GONE;
            binding.loginText.visibility = View.GONE;
        }

        binding.highlightIcon.setOnClickListener(NavigationClickListener(this, 3));
        binding.primaryActionText.setOnClickListener(NavigationClickListener(this, 4));
        binding.secondaryActionIcon.setOnClickListener(NavigationClickListener(this, 5));
        binding.actionText.setOnClickListener(NavigationClickListener(this, 6));
        // The section bar uses ToolbarClickListener, not NavigationClickListener like the other
        // controls.
        binding.sectionBar.setOnClickListener(ToolbarClickListener(3));
    }

    open fun showsPrimaryAction(): Boolean {
        return false
    }

    open fun showsSecondaryAction(): Boolean {
        return false
    }

    /**
     * Is true unless this fragment is a FilterTab, the opposite of the default isSpecialTab;
     * subclasses may override either one separately.
     */
    open fun isStandardTab(): Boolean {
        return !(this as Any is FilterTab)
    }

    final override fun onResume() {
        super.onResume();

        if (isStandardTab()) {
            updateProfileHeader();
            // The tab is found by the fragment's class name, Home when none matches
            val simpleName = javaClass.simpleName
            val tab = when (simpleName) {
                TabInfo.Home.fragmentName -> TabInfo.Home
                TabInfo.Tabs.fragmentName -> TabInfo.Tabs
                TabInfo.More.fragmentName -> TabInfo.More
                else -> TabInfo.Home
            }
            EventBus.post(Event.TabWillAppear(mapOf("tab" to tab)), 0L);
        } else {
            // Non-standard tabs skip updateProfileHeader, so only the highlight icon is refreshed
            // here, and it is shown only for a logged-in non-guest in a special tab.
            if (UserSession.getInstance().isLoggedIn() && !UserSession.getInstance().isGuest()) {
                binding.highlightIcon.setVisibility(if (isSpecialTab()) View.VISIBLE else View.GONE);
            } else {
                binding.highlightIcon.clearAnimation();
                binding.highlightIcon.setVisibility(View.GONE);
            }
        }

        updateActionVisibility();
    }

    open fun isSpecialTab(): Boolean {
        return this is FilterTab
    }

    /**
     * Both icons are GONE unless a subclass overrides the matching predicate to return true.
     */
    fun updateActionVisibility() {
        binding.primaryActionText.setVisibility(if (showsPrimaryAction()) View.VISIBLE else View.GONE);
        binding.secondaryActionIcon.setVisibility(if (showsSecondaryAction()) View.VISIBLE else View.GONE);
    }

    fun updateProfileHeader() {
        val nick = UserSession.getInstance().nick
        // Shows the nick's first character in upper case, or null text when the nick is null or
        // empty.
        binding.initialText.setText(nick?.firstOrNull()?.toString()?.uppercase());
        if (UserSession.getInstance().isLoggedIn() && !UserSession.getInstance().isGuest()) {
            binding.loginText.setVisibility(View.GONE);
            binding.highlightIcon.setVisibility(if (isSpecialTab()) View.VISIBLE else View.GONE);
            // The background and text colour depend on whether the plan is other than NONE; guests
            // and logged-out users always get the NONE styling.
            binding.initialText.setBackground(WebViewEvaluator.getDrawableCompat(requireContext(),
                    if (UserSession.getInstance().plan != HandoffStates.NONE) 2131230897 else 2131230889));
            binding.initialText.setTextColor(requireContext().getColor(
                    if (UserSession.getInstance().plan != HandoffStates.NONE) 2131099785 else 2131099792));
            binding.avatarImage.setVisibility(View.VISIBLE);
            // Loads the session's headImage into avatarImage through Glide.
            com.bumptech.glide.b_2.b(getContext()).g(this).q(UserSession.getInstance().headImage).J(binding.avatarImage);
        } else {
            binding.loginText.setVisibility(View.VISIBLE);
            // Clearing the animation before hiding the icon stops any animation started by
            // showIntroAnimation.
            binding.highlightIcon.clearAnimation();
            binding.highlightIcon.setVisibility(View.GONE);
            binding.initialText.setBackground(WebViewEvaluator.getDrawableCompat(requireContext(), R.drawable.bg_initial_free));
            binding.initialText.setTextColor(requireContext().getColor(R.color.plain_white));
            binding.avatarImage.setVisibility(View.GONE);
        }
    }

    fun setSectionExpanded(expanded: Boolean) {
        // Acts only when the requested state differs from the bar's current visibility, so
        // repeated calls with the same value do nothing.
        if (expanded != (binding.sectionBar.getVisibility() == View.VISIBLE)) {
            if (expanded) {
                binding.sectionBar.setVisibility(View.VISIBLE);
                val textView = binding.sectionTitle
                // The title is formatted with the title resource id of the child fragment in the
                // same container id that inflateBinding requires, or 0 when that container holds
                // no BaseFragment.
                textView.setText(getString(R.string.selected_count_format,
                        (childFragmentManager.findFragmentById(R.id.content_container) as? BaseFragment<*>)?.getTitleResId() ?: 0));
                (childFragmentManager.findFragmentById(R.id.content_container) as? BaseFragment<*>)?.onSwitched(true);
            } else {
                binding.sectionBar.setVisibility(View.GONE);
                (childFragmentManager.findFragmentById(R.id.content_container) as? BaseFragment<*>)?.onSwitched(false);
            }
        }
    }

    /**
     * Nothing in this class hides introText again; the highlight animation is cleared only by the
     * logged-out paths.
     */
    fun showIntroAnimation() {
        binding.highlightIcon.startAnimation(AnimationUtils.loadAnimation(requireContext(), com.zennodor.stay.R.anim.intro_pulse));
        binding.introText.setVisibility(View.VISIBLE);
    }
}
