package downloads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.browser.tab.ResultCallback;
import app.callback.DownloadManager;
import app.download.adapter.TaskAdapter;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/**
 * Sheet page of the running downloads, pushed on the address bar's stack by the download button
 * of the address bar: a title bar whose close button pops the page, and the list of the download
 * tasks (the same rows as the download screen's task list).
 */
public final class DownloadsPage extends BindingSheetPage<ViewBinding> {
    public ModalNavigationLayout navigation;
    public RecyclerView list;
    public TaskAdapter taskAdapter;

    @Override
    public final int getHeightDp() {
        return 450;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        final LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.navigation = new ModalNavigationLayout(parent.getContext(), null);
        root.addView(this.navigation, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.list = new RecyclerView(parent.getContext());
        root.addView(this.list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return new ViewBinding() {
            @Override
            public View getRoot() {
                return root;
            }
        };
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        this.navigation.setTitle(getString(com.zennodor.stay.R.string.download_title));
        this.navigation.setOnCloseCallback(new ResultCallback(this, 19));
        this.taskAdapter = new TaskAdapter(0);
        this.taskAdapter.setItems(DownloadManager.tasks);
        this.list.setLayoutManager(new LinearLayoutManager(getContext()));
        this.list.setAdapter(this.taskAdapter);
    }
}
