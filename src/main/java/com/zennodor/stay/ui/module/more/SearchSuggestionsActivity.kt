package com.zennodor.stay.ui.module.more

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
        const val defaultIndex = 0
    }
    
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131492915, null, false)
        // ID of the first child view that could not be found
        var missingId = 2131296610
        val bookmarkCheck = b_2.n(view, 2131296610) as ImageView?
        if (bookmarkCheck != null) {
            missingId = 2131296625
            val historyCheck = b_2.n(view, 2131296625) as ImageView?
            if (historyCheck != null) {
                missingId = 2131296659
                val tabCheck = b_2.n(view, 2131296659) as ImageView?
                if (tabCheck != null) {
                    missingId = 2131296923
                    val bookmarkRow = b_2.n(view, 2131296923) as RelativeLayout?
                    if (bookmarkRow != null) {
                        missingId = 2131296931
                        val historyRow = b_2.n(view, 2131296931) as RelativeLayout?
                        if (historyRow != null) {
                            missingId = 2131296952
                            val tabRow = b_2.n(view, 2131296952) as RelativeLayout?
                            if (tabRow != null) {
                                missingId = 2131297132
                                val titleBar = b_2.n(view, 2131297132) as TitleBar?
                                if (titleBar != null) {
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun setupViews() {
        val viewBinding = binding as SearchSuggestionsBinding
        viewBinding.titleBar.titleView.setText(viewBinding.titleBar.resources.getString(2131821224))
        viewBinding.titleBar.setOnBackClickListener(ActivityFinisher(this, 4))
        
        val tab = Ref.ObjectRef<Map<String, Any>>()
        val db = DatabaseProvider.settingStore()
        tab.element = ConfigDao(db).getMapValue(UserSession.getInstance().userId, "Item_Search_Suggestions")
        db.release()
        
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
