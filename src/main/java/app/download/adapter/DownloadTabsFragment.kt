/*
 * Shows the downloads screen as two tabs. onCreate reads the starting tab from the arguments, and
 * onViewReady then builds both tabs, selects the saved one, wires the toolbar action and starts
 * listening for AddDownloadTask events. Because onViewReady relies on tabPosition, that value must
 * already be set in onCreate.
 */
package app.download.adapter

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.click.DispatchClickListener
import app.events.EventCollector
import app.web.EventBus
import base.BaseFragment
import com.zennodor.stay.R
import com.zennodor.stay.util.Event
import com.google.android.material.tabs.TabLayout
import databinding.DownloadTabsBinding
import filter.TabSelectListener
import kotlinx.coroutines.launch

class DownloadTabsFragment : BaseFragment<DownloadTabsBinding>() {
    /**
     * Index of the tab selected first; it stays 0 when no arguments are given or the key is
     * missing.
     */
    var tabPosition = 0

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabPosition = (it.getInt("tabPosition"))
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        (binding as DownloadTabsBinding).title.text = getString(R.string.downloads_activity_title)
        val tabLayout: TabLayout = (binding as DownloadTabsBinding).tabLayout
        // Registered before any tab exists, so the selections made while building the tabs below
        // also reach it.
        tabLayout.addOnTabSelectedListener(TabSelectListener(1, this))

        tabLayout.newTab().let {
            it.setText(R.string.download_tab_first)
            tabLayout.addTab(it)
        }

        tabLayout.newTab().let {
            it.setText(R.string.download_tab_second)
            tabLayout.addTab(it)
        }

        // Only indexes 0 and 1 exist; any other value makes getTabAt return null.
        val tab = tabLayout.getTabAt(tabPosition)
        tabLayout.selectTab(
            tab,
            true
        )

        (binding as DownloadTabsBinding).toolbarAction.visibility = View.VISIBLE
        (binding as DownloadTabsBinding).toolbarAction.setImageResource(R.drawable.ic_toolbar_action)
        (binding as DownloadTabsBinding).toolbarAction.setOnClickListener(DispatchClickListener(11, this))

        // Collect download-task events for the lifetime of this fragment's view
        val appCompatActivity = activity as AppCompatActivity
        // Runs in the view lifecycle's scope, so collection stops when the view is destroyed and a
        // recreated view starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.getFlow(Event.AddDownloadTask::class.java.simpleName)
                .collect(EventCollector(appCompatActivity, 5, this@DownloadTabsFragment))
        }
    }
}
