/*
 * Routes the keyboard action key of several text fields to their owners, with kind choosing the
 * owner's type. Kinds 0 and 1 handle a submit from the search page or a find-bar holder: unchanged
 * text is ignored, and otherwise focus is dropped and the text is remembered. Kind 0 then opens a
 * URL or a search. Kinds 2 to 5 and any other kind react only to action id 2 by calling a login,
 * mail-code, password or userscript-search step, and they return false.
 */
package app.browser.tab;

import android.net.Uri;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import app.bookmarks.HistoryEntry;
import app.script.ui.ResponseHandler;
import app.web.UrlValidator;
import app.web.ViewUtils;
import app.callbacks.ErrorLoggingLambda;

import com.zennodor.stay.ui.module.login.InputPasswordActivity;
import com.zennodor.stay.ui.module.login.LoginMailActivity;
import com.zennodor.stay.ui.module.login.LoginStartActivity;
import com.zennodor.stay.ui.module.login.SetPasswordActivity;
import com.zennodor.stay.ui.module.script.GreasyForkActivity;

import databinding.FragmentSearchBinding;
import app.databinding.SearchBarBinding;
import binding.GreasyForkBinding;
import app.findbar.SearchDebounceHolder;
import api.ApiClient;
import http.HttpClient;
import collections.MapUtils;
import kotlin.Pair;
import text.StringUtils;
import checks.NullChecks;

import java.net.MalformedURLException;
import java.net.URL;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Selects both the branch in onEditorAction and the type the owner is cast to: 0 is the search
     * page, 1 the find-bar holder, 2 to 5 the login and password activities, and anything else the
     * userscript search activity. A mismatched owner fails with ClassCastException on the first
     * action that reaches its cast.
     */
    public final int kind;
    public final Object owner;

    public EditorActionHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.kind;
        Object obj = this.owner;
        switch (i2) {
            case 0:
                SearchFragment searchFragment2 = (SearchFragment) obj;
                    searchFragment2.getClass();
                    String obj2 = textView.getText().toString();
                    // Submitting text identical to the last submission does nothing but still
                    // consumes the action. onAfterTransition resets lastText to empty so that a
                    // prefilled URL can be submitted.
                    if (!searchFragment2.lastText.equals(obj2)) {
                        ((FragmentSearchBinding) searchFragment2.binding).input.clearFocus();
                        searchFragment2.lastText = obj2;
                        String selectedText = (String) searchFragment2.suggestionPanel.selectedText;
                        // A highlighted suggestion wins over the typed text. Its history URL
                        // becomes the query and is written into the input with the watcher
                        // detached, so the watcher does not see this programmatic change.
                        if (selectedText != null && selectedText.length() > 0) {
                            searchFragment2.query = ((HistoryEntry) searchFragment2.suggestionPanel.selectedEntry).url;
                            ((FragmentSearchBinding) searchFragment2.binding).input.removeTextChangedListener(searchFragment2.textWatcher);
                            ((FragmentSearchBinding) searchFragment2.binding).input.setText(searchFragment2.query);
                            ((FragmentSearchBinding) searchFragment2.binding).input.addTextChangedListener(searchFragment2.textWatcher);
                            searchFragment2.openSearchUrl(((HistoryEntry) searchFragment2.suggestionPanel.selectedEntry).url);
                        } else {
                            // Typed text is tried as a URL pattern, then as a host address, then
                            // as anything java.net.URL accepts, such as a string with an ftp:
                            // scheme. Only text that fails all three becomes a search.
                            String trim = obj2.trim();
                            if (ViewUtils.looksLikeUrl(trim)) {
                                searchFragment2.openSearchUrl(trim);
                            } else if (UrlValidator.isHostAddress(trim)) {
                                searchFragment2.openSearchUrl(trim);
                            } else {
                                try {
                                    new URL(trim);
                                    searchFragment2.openSearchUrl(trim);
                                } catch (MalformedURLException unused) {
                                    // The term is Uri-encoded before the engine builds its search
                                    // URL, so "red shoes" is passed as "red%20shoes".
                                    String buildSearchUrl = searchFragment2.searchEngine.buildSearchUrl(Uri.encode(trim));
                                    searchFragment2.openSearchUrl(buildSearchUrl);
                                }
                            }
                        }
                        // Resets the suggestion panel after every changed submission, whichever
                        // branch opened the URL.
                        searchFragment2.suggestionPanel.reset();
                    }
                    return true;

            case 1:
                SearchDebounceHolder searchDebounceHolder = (SearchDebounceHolder) obj;
                    searchDebounceHolder.getClass();
                    String obj3 = textView.getText().toString();
                    // Only records the new text and drops focus; this handler starts no search.
                    if (!searchDebounceHolder.lastText.equals(obj3)) {
                        ((SearchBarBinding) searchDebounceHolder.binding).input.clearFocus();
                        searchDebounceHolder.lastText = obj3;
                    }
                    return true;

            case 2:
                int i6 = InputPasswordActivity.DEFAULT_CODE;
                // Action id 2 is EditorInfo.IME_ACTION_GO. Other ids, including Done and Search,
                // fall through to return false.
                if (i == 2) {
                    ((InputPasswordActivity) obj).login();
                }
                break;
            case 3:
                int i3 = LoginMailActivity.DEFAULT_CODE;
                    if (i == 2) {
                        ((LoginMailActivity) obj).login();
                    }
                    break;

            case 4:
                int i4 = LoginStartActivity.DEFAULT_CODE;
                    if (i == 2) {
                        ((LoginStartActivity) obj).sendMailCode();
                    }
                    break;

            case 5:
                int i5 = SetPasswordActivity.DEFAULT_VALUE;
                if (i == 2) {
                    ((SetPasswordActivity) obj).submit();
                }
                break;
                default:
                    int i7 = GreasyForkActivity.DEFAULT_VALUE;
                    if (i == 2) {
                        GreasyForkActivity greasyForkActivity = (GreasyForkActivity) obj;
                        // The keyboard is hidden before the request. The trimmed input is sent as
                        // the keyword parameter, and the reply goes to a ResponseHandler bound to
                        // this activity.
                        ViewUtils.hideKeyboard(((GreasyForkBinding) greasyForkActivity.getBinding()).input);
                        HttpClient client = ApiClient.client;
                        Editable text = ((GreasyForkBinding) greasyForkActivity.getBinding()).input.getText();
                        NullChecks.checkExpression(text, "getText(...)");
                        ApiClient.request(
                                "/userscript/searchGreasyfork",
                                MapUtils.mapOf(
                                        new Pair(
                                                "keyword", StringUtils.trim(text).toString())),
                                new ResponseHandler(greasyForkActivity, 1),
                                new ErrorLoggingLambda(26),
                                4);
                    }
        }
        // Returning false leaves the action to the text view's default handling.
        return false;
    }
}
