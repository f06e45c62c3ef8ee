/*
 * Fragment that shows a single web page in a BlockWebView, loading it again every time the
 * fragment resumes and destroying the web view when the fragment's view is torn down.
 */
package app.script.ui;

import app.databinding.PapersBinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.BlockWebView;

import base.BaseFragment;

public class PapersWebFragment extends BaseFragment<PapersBinding> {
    @Override
    public final ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.activity_papers, viewGroup, false);
        int i9 = R.id.web_papers;
        BlockWebView blockWebView = (BlockWebView) android.support.v4.media.session.b_2.n(inflate, R.id.web_papers);
        if (blockWebView != null) {
            return new PapersBinding((LinearLayout) inflate, blockWebView);
        }
        // The layout must contain web_papers; without it, binding fails and the message names that
        // ID's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i9)));
    }

    @Override
    public final void onDestroyView() {
        ((PapersBinding) this.binding).webPapers.destroy();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((PapersBinding) this.binding).webPapers.loadUrl("https://docs.example/page");
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
    }
}
