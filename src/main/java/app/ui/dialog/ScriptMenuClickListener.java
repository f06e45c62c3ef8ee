/*
 * Handles taps on the four ScriptListFragment sections by action code. Actions 0 and 2 start
 * ScriptEditActivity or GreasyForkActivity from the fragment's context and then pop the menu page.
 * Action 1 pushes a PlainPageFragment over the menu. Any other action opens the system document
 * picker.
 */
package app.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennodor.stay.ui.module.script.GreasyForkActivity;
import com.zennodor.stay.ui.module.script.ScriptEditActivity;

public final class ScriptMenuClickListener implements View.OnClickListener {

    public final int action;
    public final ScriptListFragment fragment;

    public ScriptMenuClickListener(ScriptListFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                var ctx = fragment.requireContext();
                Intent pageIntent = new Intent(ctx, ScriptEditActivity.class);
                Bundle emptyOptions = null;
                // Null options means a plain launch with no activity options bundle.
                ContextCompat.startActivity(ctx, pageIntent, emptyOptions);
                fragment.getStack().pop();
                break;
            }

            case 1: {
                var page2 = new PlainPageFragment();
                fragment.getStack().push(page2);
                break;
            }

            case 2: {
                var ctx = fragment.requireContext();
                Intent pageIntent = new Intent(ctx, GreasyForkActivity.class);
                Bundle emptyOptions = null;
                ContextCompat.startActivity(ctx, pageIntent, emptyOptions);
                fragment.getStack().pop();
                break;
            }

            default: {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The MIME filter limits the picker to JavaScript documents, and CATEGORY_OPENABLE
                // limits it to documents that can be opened as a stream, which the fragment's
                // result handler reads.
                intent.setType("application/javascript");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 0 must match the check in ScriptListFragment.onActivityResult. The
                // menu is not popped, so the result returns to the same fragment.
                fragment.startActivityForResult(intent, 0);
                break;
            }
        }
    }
}
