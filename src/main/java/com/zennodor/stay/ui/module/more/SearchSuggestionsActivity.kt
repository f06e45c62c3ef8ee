/*
 * Shows three toggle rows for search suggestion sources (tab, bookmark and history), each with a
 * check mark. inflateBinding builds the binding from the layout, and setupViews casts binding back
 * to that type. setupViews then reads the user's Item_Search_Suggestions map from the setting
 * store and shows each check from its Boolean. It also gives each row a TabClickListener; all
 * three share one map holder and take the row indices 0, 1 and 2.
 */
package com.zennodor.stay.ui.module.more

import com.zennodor.stay.R
import account.user.UserSession
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.tabs2.BaseActivity
import androidx.viewbinding.ViewBinding
import com.zennodor.stay.core.widget.bar.TitleBar
import databinding.SearchSuggestionsBinding
import filter.ActivityFinisher
import kotlin.jvm.internal.Ref
import app.ui.settings.TabClickListener
import app.storage.DatabaseProvider
import app.settings.ConfigDao

class SearchSuggestionsActivity : BaseActivity() {
    
    companion object {
        /**
         * Base for the row indices passed to TabClickListener: tab gets 0, bookmark 1, history 2.
         */
        const val defaultIndex = 0
    }
    
    /**
     * Inflates without a parent and looks up each required child in a fixed order. The first
     * lookup that returns null ends the chain and leaves missingId set to that view.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_search_suggestions, null, false)
        // ID of the first child view that could not be found
        var missingId = R.id.bookmark_check
        val bookmarkCheck = b_2.n(view, R.id.bookmark_check) as ImageView?
        if (bookmarkCheck != null) {
            missingId = R.id.history_check
            val historyCheck = b_2.n(view, R.id.history_check) as ImageView?
            if (historyCheck != null) {
                missingId = R.id.tab_check
                val tabCheck = b_2.n(view, R.id.tab_check) as ImageView?
                if (tabCheck != null) {
                    missingId = R.id.bookmark_row
                    val bookmarkRow = b_2.n(view, R.id.bookmark_row) as RelativeLayout?
                    if (bookmarkRow != null) {
                        missingId = R.id.history_row
                        val historyRow = b_2.n(view, R.id.history_row) as RelativeLayout?
                        if (historyRow != null) {
                            missingId = R.id.tab_row
                            val tabRow = b_2.n(view, R.id.tab_row) as RelativeLayout?
                            if (tabRow != null) {
                                missingId = R.id.title_bar
                                val titleBar = b_2.n(view, R.id.title_bar) as TitleBar?
                                if (titleBar != null) {
                                    // Reached only when all seven children were found; the root
                                    // itself must be a LinearLayout for this cast.
                                    return SearchSuggestionsBinding(
                                        view as LinearLayout, bookmarkCheck, historyCheck, tabCheck,
                                        bookmarkRow, historyRow, tabRow, titleBar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the ID into its resource name so the error names the absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun setupViews() {
        // Relies on binding holding the SearchSuggestionsBinding that inflateBinding returns.
        val viewBinding = binding as SearchSuggestionsBinding
        viewBinding.titleBar.titleView.setText(viewBinding.titleBar.resources.getString(R.string.search_suggestions_title))
        viewBinding.titleBar.setOnBackClickListener(ActivityFinisher(this, 4))
        
        // One holder is passed to all three listeners, so every row sees the same map reference.
        val tab = Ref.ObjectRef<Map<String, Any>>()
        // The store is released right after the single read, before any view is touched.
        val db = DatabaseProvider.settingStore()
        tab.element = ConfigDao(db).getMapValue(UserSession.getInstance().userId, "Item_Search_Suggestions")
        db.release()
        
        // Each of the three keys must map to a Boolean; a missing key or a value of another type
        // makes the cast throw.
        viewBinding.tabCheck.visibility =
            if (tab.element["tab"] as Boolean) View.VISIBLE
            else View.GONE
        viewBinding.tabRow.setOnClickListener(TabClickListener(tab, this, defaultIndex))
        
        viewBinding.bookmarkCheck.visibility =
            if (tab.element["bookmark"] as Boolean) View.VISIBLE
            else View.GONE
        viewBinding.bookmarkRow.setOnClickListener(TabClickListener(tab, this, defaultIndex + 1))
        
        viewBinding.historyCheck.visibility =
            if (tab.element["history"] as Boolean) View.VISIBLE
            else View.GONE
        viewBinding.historyRow.setOnClickListener(TabClickListener(tab, this, defaultIndex + 2))
    }
}
