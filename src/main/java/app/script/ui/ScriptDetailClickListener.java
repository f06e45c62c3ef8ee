/*
 * Click handler for the script detail screen. Kind 0 opens a share dialog built around the current
 * script; any other kind shows a single-choice dialog of the four run-at values, preselected from
 * the run-at label's text, with the choice handled by a DialogActionListener and an okay button.
 */
package app.script.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.script.ScriptDetailActivity;

import app.databinding.ScriptDetailBinding;

import app.ui.dialog.DialogLauncher;
import app.ui.dialog.ShareLinkFragment;

import G7.j;

import T7.Intrinsics;

import app.click.DialogActionListener;
import app.click.DismissClickListener;

public final class ScriptDetailClickListener implements View.OnClickListener {
    public final ScriptDetailActivity activity;
    public final int kind;

    public ScriptDetailClickListener(ScriptDetailActivity scriptDetailActivity, int i) {
        this.kind = i;
        this.activity = scriptDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                int i = ScriptDetailActivity.DEFAULT_VALUE;
                ScriptDetailActivity scriptDetailActivity = this.activity;
                FragmentManager supportFragmentManager = scriptDetailActivity.getSupportFragmentManager();
                Intrinsics.d(supportFragmentManager, "getSupportFragmentManager(...)");
                // The activity's script is not checked for null here before being passed to the
                // share dialog.
                new DialogLauncher(scriptDetailActivity, supportFragmentManager, new ShareLinkFragment(scriptDetailActivity.script), false, null, 24).show();
                break;
            default:
                int i9 = ScriptDetailActivity.DEFAULT_VALUE;
                // These match the "document-" labels that ResetScriptListener writes into the
                // run-at label, so after a reset the dialog's preselection can find the label's
                // value.
                String[] strArr = {"document-start", "document-end", "document-body", "document-idle"};
                ScriptDetailActivity scriptDetailActivity2 = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(scriptDetailActivity2);
                builder.setTitle(scriptDetailActivity2.getString(R.string.run_at));
                builder.setSingleChoiceItems(strArr, j.B(strArr, ((ScriptDetailBinding) scriptDetailActivity2.getBinding()).tvRunAt.getText()), new DialogActionListener(scriptDetailActivity2, 4, strArr));
                builder.setPositiveButton(R.string.okay, new DismissClickListener(7));
                builder.create().show();
                break;
        }
    }
}
