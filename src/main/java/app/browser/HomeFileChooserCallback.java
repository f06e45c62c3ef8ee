/*
 * Connects the home activity to two callbacks. A file-chooser result is forwarded to the listener
 * held by the activity's fileChooser. For sheet page events, event 4 from an app-info page clears
 * the activity's pageState.
 */
package app.browser;

import com.zennodor.stay.ui.module.home.HomeAppActivity;

import app.sheet.PageEventListener;

import app.sheet.SheetPage;

import app.ui.dialog.AppInfoFragment;

import app.web.ChangeSet;

import app.web.ResultListener;

public final class HomeFileChooserCallback implements e.b_2, PageEventListener {
    public final HomeAppActivity activity;

    public HomeFileChooserCallback(HomeAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        e.a_2 result = (e.a_2) o;
        ChangeSet util = this.activity.fileChooser;
        // fileChooser must be set before a result arrives; when it is null this method ends in a
        // throw instead of dropping the result.
        if (util == null) {
            T7.h_2.j("fileChooserUtils");
            throw null;
        }
        ResultListener listener = (ResultListener) util.resultListener;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onPageEvent(SheetPage page, int event) {
        int code = HomeAppActivity.DEFAULT_CODE;
        if (page instanceof AppInfoFragment && event == 4) {
            this.activity.pageState = null;
        }
    }
}
