/*
 * Script menu sheet, 410 dp tall, whose four sections are wired to ScriptMenuClickListener
 * actions: edit, plain page, GreasyFork and import from file. The import action starts the
 * document picker from this fragment with request code 0, so the result comes back to
 * onActivityResult here. That method reads the chosen file as UTF-8 text and pushes a
 * ScriptLoadFragment with the content and an empty title.
 */
package app.ui.dialog;

import app.databinding.ScriptListBinding;

import app.sheet.BindingSheetPage;
import app.browser.tab.ResultCallback;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 脚本管理列表页（继承自SheetPage，支持页面堆栈）
 */
public final class ScriptListFragment extends BindingSheetPage<ScriptListBinding> {

    @Override
    public final int getHeightDp() {
        return 410;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        View inflate = getLayoutInflater().inflate(R.layout.modal_script_list, parent, false);
        // i tracks the ID being looked up so the exception can name the first view that is absent.
        int i = R.id.nav;
        ModalNavigationLayout navigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.nav);
        if (navigationLayout != null) {
            i = R.id.section1;
            RelativeLayout section1RelativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(inflate, R.id.section1);
            if (section1RelativeLayout != null) {
                i = R.id.section2;
                RelativeLayout section2RelativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(inflate, R.id.section2);
                if (section2RelativeLayout != null) {
                    i = R.id.section3;
                    RelativeLayout section3RelativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(inflate, R.id.section3);
                    if (section3RelativeLayout != null) {
                        i = R.id.section4;
                        RelativeLayout section4RelativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(inflate, R.id.section4);
                        if (section4RelativeLayout != null) {
                            return new ScriptListBinding((LinearLayout) inflate, navigationLayout, section1RelativeLayout, section2RelativeLayout, section3RelativeLayout, section4RelativeLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        ScriptListBinding binding = (ScriptListBinding) getBinding();
        String title = getString(R.string.userScript);
        binding.nav.setTitle(title);

        ScriptListBinding binding2 = (ScriptListBinding) getBinding();
        // The close button is handled by a ResultCallback bound to this page.
        ResultCallback closeCallback = new ResultCallback(this, 27);
        binding2.nav.setOnCloseCallback(closeCallback);

        ((ScriptListBinding) getBinding()).section3.setOnClickListener(new ScriptMenuClickListener(this, 0));
        ((ScriptListBinding) getBinding()).section1.setOnClickListener(new ScriptMenuClickListener(this, 1));
        ((ScriptListBinding) getBinding()).section4.setOnClickListener(new ScriptMenuClickListener(this, 2));
        ((ScriptListBinding) getBinding()).section2.setOnClickListener(new ScriptMenuClickListener(this, 3));
    }

    // 读取所选脚本文件的全部内容，并打开脚本加载页
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // -1 is Activity.RESULT_OK. Only a successful result for request code 0 with a
            // non-null intent is handled, so a cancelled pick returns silently.
            if (requestCode != 0 || resultCode != -1 || data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                ContentResolver contentResolver = requireContext().getContentResolver();
                InputStream inputStreamOpenInputStream = contentResolver.openInputStream(uri);
                if (inputStreamOpenInputStream != null) {
                    Reader inputStreamReader = new InputStreamReader(inputStreamOpenInputStream, Charsets.UTF_8);
                    // The reader wraps the stream, so closing it in closeFinally also closes the
                    // stream.
                    BufferedReader reader = new BufferedReader(inputStreamReader, 8192);

                    // thr records a failure from the body so closeFinally can still close the
                    // reader without masking it; a close error is then added as suppressed.
                    Throwable thr = null;
                    try {
                        // Reads the whole file into one String in memory.
                        final var content = TextStreamsKt.readText(reader);

                        String title = "";
                        final var scriptPage = new ScriptLoadFragment(title, content);

                        this.getStack().push(scriptPage);
                    } catch (Throwable er) {
                        thr = er;
                        throw rethrow(er);
                    } finally {
                        CloseableKt.closeFinally(reader, thr);
                    }
                }
            }
        } catch (Throwable er) {
            // Any failure, including the checked IOException from opening or reading, is rethrown
            // unchanged rather than swallowed.
            throw rethrow(er);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause for it. The
     * method never returns; its RuntimeException return type only lets callers write throw
     * rethrow(er).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable er) throws T {
        throw (T) er;
    }

}
