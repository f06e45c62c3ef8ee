/*
 * Shows an ArticleData as a reader page. onViewCreated fills a read-page HTML template with the
 * escaped title and author, an estimated reading time and the content, then loads it into the
 * reader web view. article must be set before the view is created. onDestroy removes that web view
 * from the shared JS interface's list and destroys it.
 */
package app.browser.tab2;

import com.zennodor.stay.R;
import databinding.ReaderBinding;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.ui.widget.ReaderWVLayout;
import com.zennodor.stay.ui.widget.ReaderWebView;

import app.sheet.BindingSheetPage;
import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import app.web.ReadPageTemplate;

public class ReaderFragment extends BindingSheetPage<ReaderBinding> {

    public ArticleData article;

    public ReaderFragment() {
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getPageType() {
        return -1;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        ReaderWebView readerWebView = ((ReaderBinding) this.binding).readerLayout.getWebView();
        ArticleData data = this.article;
        // Reading time assumes 250 words a minute and prints floor and ceiling as a range: 600
        // words gives 2.4, so "2-3", and 500 words gives "2-2". wordCount is unboxed, so it must
        // not be null.
        int wordCount = data.wordCount;
        double readMinutes = wordCount / 250.0;
        int min = (int) Math.floor(readMinutes);
        int max = (int) Math.ceil(readMinutes);
        String time = min + "-" + max;
        time = time + " " + readerWebView.getContext().getString(R.string.read_time_unit);

        // Title and author are HTML-escaped, while content goes in unescaped, so its markup
        // renders. The asset base URL makes relative references resolve against the local read
        // page.
        readerWebView.loadDataWithBaseURL("file:///android_asset/local/read.html",
                ReadPageTemplate.readHtml.replace("{{title}}", TextUtils.htmlEncode(data.title))
                        .replace("{{author}}", TextUtils.htmlEncode(data.author))
                        .replace("{{time}}", time)
                        .replace("{{content}}", data.content
                        ), "text/html", "UTF-8", null);

    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_reader, parent, false);
        int id = R.id.web_view_layout;
        // When the layout has no web_view_layout, throws with that view's resource name.
        ReaderWVLayout readerLayout = (ReaderWVLayout) android.support.v4.media.session.b_2.n(view, id);
        if (readerLayout != null) {
            RelativeLayout root = (RelativeLayout) view;
            return new ReaderBinding(root, readerLayout);
        } else {
            id = R.id.web_view_layout;
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }

    @Override
    public final int getStatusBarColor() {
        return this.getContext().getColor(R.color.reader_bar);
    }

    @Override
    public final void onDestroy() {
        ViewBinding currentBinding = this.binding;
        // The web view is removed from ExtensionJsInterface's webViews before it is destroyed.
        if (currentBinding != null) {
            ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.removeView(((ReaderBinding) this.binding).readerLayout.getWebView());
            ((ReaderBinding) this.binding).readerLayout.getWebView().destroy();
        }

        super.onDestroy();
    }

    public ReaderFragment(int ignored) {
    }
}
