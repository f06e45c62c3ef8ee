package pagemenu;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.browser.tab.ResultCallback;
import app.databinding.PageMenuSheetBinding;
import app.sheet.BindingSheetPage;
import app.web.EventBus;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The browser's page menu, pushed on the address bar's stack by the address bar's menu button:
 * the page's address, the desktop-site switch (posts RequestDesktopSite, which the page tab keeps
 * in the active tab and applies) and, when the page is readerable, the reader row (posts
 * RequestReadMode: on when the reader is not shown, off when it is). The close button pops it.
 */
public final class PageMenuSheet extends BindingSheetPage<PageMenuSheetBinding> {
    public String url;
    /** The page can be shown in the reader. */
    public boolean readerable;
    /** The reader is shown on top of the page. */
    public boolean popupShown;
    /** The pages of the current page tab. */
    public ArrayList pages;
    /** The active tab asks for the desktop site. */
    public boolean requestDesktopSite;

    public PageMenuSheet() {
    }

    public PageMenuSheet(int kind) {
    }

    @Override
    public final int getHeightDp() {
        return 220;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return PageMenuSheetBinding.inflate(getLayoutInflater(), parent, false);
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        PageMenuSheetBinding binding = getBinding();
        binding.nav.setTitle(getString(R.string.page_menu_title));
        binding.nav.setOnCloseCallback(new ResultCallback(this, 10));
        binding.pageMenuUrl.setText(url == null ? "" : url);
        binding.desktopSiteSwitch.setChecked(requestDesktopSite);
        binding.desktopSiteSwitch.setOnCheckedChangeListener((button, checked) -> {
            requestDesktopSite = checked;
            EventBus.post(new Event.RequestDesktopSite(Collections.singletonMap("value", checked)), 0L);
        });
        binding.readerRow.setVisibility(readerable || popupShown ? 0 : 8);
        binding.readerRow.setText(popupShown ? R.string.page_menu_reader_exit : R.string.page_menu_reader);
        binding.readerRow.setOnClickListener(view -> EventBus.post(new Event.RequestReadMode(Collections.singletonMap("value", !popupShown)), 0L));
    }
}
