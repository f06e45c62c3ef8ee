/*
 * One click handler for the rows of the settings screen; which picks the action, and fragment
 * supplies the context, activity and helpers. Many branches start an activity, either a settings
 * page or TabContainerActivity with a TAB extra from 0 to 3. Other branches show dialogs through
 * DialogLauncher or AlertDialog, open outside apps by intent, request the browser role, or clear
 * web data. Any which value without its own case opens the search suggestions page.
 */
package app.ui.settings;

import com.zennodor.stay.R;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import context.AppContext;
import app.click.DismissClickListener;
import app.click.DialogActionListener;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.module.more.AboutActivity;
import com.zennodor.stay.ui.module.more.AppearanceActivity;
import com.zennodor.stay.ui.module.more.BrowserUAActivity;
import com.zennodor.stay.ui.module.more.SearchSuggestionsActivity;
import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;
import com.zennodor.stay.ui.widget.MyWebView;
import app.databinding.SettingsBinding;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.QrCodeFragment;
import app.ui.dialog.TaskListFragment;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import extension.ExtensionRequest;
import app.action.ActionLambda;
import app.util.PathUtils;
import app.ui.ToastUtils;

import java.io.File;

public final class SettingsItemClickListener implements View.OnClickListener {

    public final int which;
    public final SettingsFragment fragment;

    public SettingsItemClickListener(SettingsFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        switch (this.which) {
            case 0: {
                // Tries the custom-scheme link first. If startActivity throws, for example because
                // no installed app handles that scheme, the catch opens an https link with the
                // intent limited to this app's own package.
                try {
                    Uri parse = Uri.parse("mqqapi://forward/url?src_type=web&style=default&plg_auth=1&version=1&url_prefix=aHR0cHM6Ly9xdW4ucXEuY29tL3Fxd2ViL3F1bnByby9zaGFyZT9fd3Y9MyZfd3d2PTEyOCZhcHBDaGFubmVsPXNoYXJlJmludml0ZUNvZGU9Mml5eERzTVlKaU4mYnVzaW5lc3NUeXBlPTkmZnJvbT0xODEwNzQmYml6PWthJm1haW5Tb3VyY2VJZD1zaGFyZSZzdWJTb3VyY2VJZD1vdGhlcnMmanVtcHNvdXJjZT1zaG9ydHVybCMvb3V0");
                    fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
                } catch (Exception e) {
                    Uri parse2 = Uri.parse("https://pd.qq.com/s/azeibu17s");
                    Intent qqIntent = new Intent("android.intent.action.VIEW", parse2);
                    qqIntent.setPackage(fragment.requireContext().getPackageName());
                    fragment.startActivity(qqIntent);
                }
                return;
            }
            case 1: {
                FragmentActivity requireActivity = fragment.requireActivity();
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // Shows a QR code image, loaded from a fixed remote address, inside a dialog.
                QrCodeFragment qrCodeFragment = new QrCodeFragment("http://res.cdn.example/images/cms/red-group.png");
                new DialogLauncher(requireActivity, supportFragmentManager, qrCodeFragment, false, null, 24).show();
                return;
            }
            case 2: {
                Context requireContext = fragment.requireContext();
                // Cases 2, 6, 7 and 13 differ only in the TAB extra they pass, which is 1, 2, 3
                // and 0 respectively.
                Intent intent = new Intent(requireContext, TabContainerActivity.class);
                intent.putExtra("TAB", 1);
                fragment.startActivity(intent);
                return;
            }
            case 3: {
                // Using SENDTO with a bare mailto: URI limits the handlers to mail apps; the
                // recipient and subject travel as extras.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
                // The subject fills feedback_subject_format with the app name plus a fixed build
                // label, and with the device name plus the Android version, both taken from
                // ExtensionRequest.
                intent.putExtra("android.intent.extra.SUBJECT",
                        fragment.getString(R.string.feedback_subject_format, PathUtils.concat(fragment.getString(R.string.feedback_app_name), " 1.6.1 (70)"),
                                PathUtils.concat(ExtensionRequest.getDeviceInfo().deviceName, " ", "Android " + ExtensionRequest.getDeviceInfo().osVersion)));
                // The intent is started only when some activity resolves it, so on a device
                // without a mail app the tap does nothing instead of throwing.
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    fragment.startActivity(intent);
                }
                return;
            }
            case 4: {
                FragmentActivity requireActivity = fragment.requireActivity();
                fragment.startActivity(new Intent(requireActivity, AppearanceActivity.class));
                return;
            }
            case 5: {
                FragmentActivity requireActivity = fragment.requireActivity();
                fragment.startActivity(new Intent(requireActivity, AboutActivity.class));
                return;
            }
            case 6: {
                Context requireContext = fragment.requireContext();
                Intent intent = new Intent(requireContext, TabContainerActivity.class);
                intent.putExtra("TAB", 2);
                fragment.startActivity(intent);
                return;
            }
            case 7: {
                Context requireContext = fragment.requireContext();
                Intent intent = new Intent(requireContext, TabContainerActivity.class);
                intent.putExtra("TAB", 3);
                fragment.startActivity(intent);
                return;
            }
            case 8: {
                FragmentActivity requireActivity = fragment.requireActivity();
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                // The task list dialog receives an ActionLambda bound to this fragment as its
                // callback.
                ActionLambda actionLambda = new ActionLambda(12, fragment);
                TaskListFragment taskListFragment = new TaskListFragment(actionLambda);
                new DialogLauncher(requireActivity, supportFragmentManager, taskListFragment, false, null, 24).show();
                return;
            }
            case 9: {
                Context requireContext = fragment.requireContext();
                fragment.startActivity(new Intent(requireContext, SearchEngineManageActivity.class));
                return;
            }
            case 10: {
                // viewModel is a Lazy that yields a RoleManager here. When the browser role is not
                // available on the device, the tap does nothing.
                if (((RoleManager) fragment.viewModel.getValue()).isRoleAvailable("android.app.role.BROWSER")) {
                    Lazy roleManager = fragment.viewModel;
                    // If the app does not hold the browser role, the system request is started
                    // with request code 0. If it already holds the role, the default apps settings
                    // screen opens instead.
                    if (!((RoleManager) roleManager.getValue()).isRoleHeld("android.app.role.BROWSER")) {
                        fragment.startActivityForResult(((RoleManager) roleManager.getValue())
                                .createRequestRoleIntent("android.app.role.BROWSER"), 0);
                    } else {
                        Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                        // The default_browser key is passed both as a plain extra and inside a
                        // Bundle, so either lookup finds it.
                        intent.putExtra(":settings:fragment_args_key", "default_browser");
                        Bundle bundle = new Bundle();
                        bundle.putString(":settings:fragment_args_key", "default_browser");
                        intent.putExtra(":settings:show_fragment_args", bundle);
                        intent.addFlags(268435456);
                        fragment.startActivity(intent);
                    }
                }
                return;
            }
            case 11: {
                Context requireContext = fragment.requireContext();
                fragment.startActivity(new Intent(requireContext, BrowserUAActivity.class));
                return;
            }
            case 12: {
                // The WebView cache is cleared first, including its disk files, through a
                // throwaway MyWebView instance.
                new MyWebView(fragment.requireContext()).clearCache(true);
                try {
                    MyApp app = MyApp.instance;
                    // Every child of files/webdata is then deleted recursively, while the folder
                    // itself stays. A missing folder, a non-directory or a null listing skips the
                    // loop, and any exception is swallowed, so the toast below still shows.
                    String parentPath = AppContext.get().getFilesDir().getPath() + "/webdata/";
                    File parent = new File(parentPath);
                    if (parent.exists()) {
                        if (parent.isDirectory()) {
                            File[] listFiles = parent.listFiles();
                            if (listFiles != null) {
                                for (File child : listFiles) {
                                    FilesKt.deleteRecursively(child);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                ToastUtils.show(fragment.getString(R.string.web_data_cleared));
                return;
            }
            case 13: {
                Context requireContext = fragment.requireContext();
                Intent intent = new Intent(requireContext, TabContainerActivity.class);
                intent.putExtra("TAB", 0);
                fragment.startActivity(intent);
                return;
            }
            case 14: {
                // The four choices come from getAutoClearText with arguments 1 to 4. The option
                // matching the text now shown in autoClearText is pre-checked. indexOf returns -1
                // when nothing matches, which leaves no item checked.
                String[] options = {fragment.getAutoClearText(1), fragment.getAutoClearText(2), fragment.getAutoClearText(3), fragment.getAutoClearText(4)};
                Context context = fragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String title = fragment.getString(R.string.auto_clear_title);
                builder.setTitle(title);
                CharSequence[] items = (CharSequence[]) options;
                int checkedItem = ArraysKt.indexOf(options, ((SettingsBinding) fragment.getBinding()).autoClearText.getText());
                // The choice listener receives the fragment and the same option array that the
                // dialog lists.
                DialogActionListener itemListener = new DialogActionListener(fragment, 3, options);
                builder.setSingleChoiceItems(items, checkedItem, itemListener);
                DismissClickListener buttonListener = new DismissClickListener(6);
                builder.setNegativeButton(R.string.cancel_action, buttonListener);
                builder.create().show();
                return;
            }
            // Any which value above 14 lands here as well.
            default: {
                FragmentActivity requireActivity = fragment.requireActivity();
                fragment.startActivity(new Intent(requireActivity, SearchSuggestionsActivity.class));
                return;
            }
        }
    }
}
