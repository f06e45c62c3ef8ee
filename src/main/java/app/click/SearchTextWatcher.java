/*
 * One watcher class serves six kinds of target, with kind choosing both how target is cast and
 * what each callback does. Kinds 0 to 2 debounce input: onTextChanged cancels the task posted
 * earlier and updates the clear icon, then afterTextChanged posts a new task (100 ms for kinds 0
 * and 1, 500 ms for kind 2), so only the last edit within that delay leads to work. Kind 3 spreads
 * a login code over four digit boxes and sends it for validation once complete, kind 4 toggles a
 * search view's clear button, and any higher kind updates a TextInputLayout after each change.
 */
package app.click;

import com.zennodor.stay.R;
import databinding.FragmentSearchBinding;
import databinding.LoginCodeBinding;
import app.databinding.SearchBarBinding;
import bindings.SearchBinding;
import tasks.DelayedRunnable;
import kotlin.Pair;
import collections.MapUtils;
import api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import app.findbar.SearchDebounceHolder;
import app.browser.tab.DeferredTask;
import app.browser.tab.SearchFragment;
import app.webview2.ErrorToastHandler;
import app.webview2.LoginResponseHandler;
import com.zennodor.stay.ui.CategorySearchActivity;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;
import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import http.HttpClient;

public final class SearchTextWatcher implements TextWatcher
{
    public final int kind;
    /**
     * The class of target depends on kind: CategorySearchActivity, SearchFragment,
     * SearchDebounceHolder, LoginCodeActivity, SearchView, and TextInputLayout for every higher
     * kind; a mismatch throws ClassCastException.
     */
    public final Object target;

    private final void onChangeStepC(int start, int before, int count, CharSequence s)
    {
    }

    private final void onChangeStepD(int start, int before, int count, CharSequence s)
    {
    }

    private final void onChangeStepE(int start, int before, int count, CharSequence s)
    {
    }

    private final void onChangeStepF(int start, int before, int count, CharSequence s)
    {
    }

    private final void onChangeStepG(int start, int before, int count, CharSequence s)
    {
    }

    private final void onChangeStepH(int start, int before, int count, CharSequence s)
    {
    }

    private final void onChangeStepI(int start, int before, int count, CharSequence s)
    {
    }

    private final void onEditableFirst(Editable editable)
    {
    }

    private final void onEditableSecond(Editable editable)
    {
    }

    public SearchTextWatcher(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        switch(this.kind)
        {
            case 0:
            {
                CategorySearchActivity activity = (CategorySearchActivity)this.target;
                DelayedRunnable task = new DelayedRunnable(21, activity);
                // The task is stored on the activity so that the next onTextChanged can remove it
                // before it runs.
                activity.resultAdapter = task;
                activity.handler.postDelayed(task, 100L);
                return;
            }
            case 1:
            {
                SearchFragment fragment = (SearchFragment)this.target;
                // Example: typing three letters 50 ms apart cancels the first two posts, so only
                // the task from the last letter runs, 100 ms after that letter.
                DelayedRunnable task = new DelayedRunnable(27, this);
                fragment.pendingTask = task;
                fragment.handler.postDelayed(task, 100L);
                return;
            }
            case 2:
            {
                SearchDebounceHolder holder = (SearchDebounceHolder)this.target;
                DeferredTask task = new DeferredTask(7, this);
                holder.pendingTask = task;
                // The 500 ms delay means this kind waits for a half-second pause in typing.
                holder.handler.postDelayed(task, 500L);
                return;
            }
            // Kinds 3 and 4 do all of their work in onTextChanged.
            case 3:
            case 4:
                return;
            default:
            {
                // Every kind above 4 wraps target as a TextInputLayout.
                com.google.android.material.textfield.TextInputLayoutAccess layout = new com.google.android.material.textfield.TextInputLayoutAccess((TextInputLayout)this.target);
                boolean show = !layout.y1;
                layout.u(show, false);
                if(layout.k)
                {
                    layout.n(editable);
                }
                if(layout.s)
                {
                    layout.v(editable);
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        switch(this.kind)
        {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        boolean visible = true;
        Object target = this.target;
        switch(this.kind)
        {
            case 0:
            {
                Intrinsics.checkNotNullParameter(s, "s");
                CategorySearchActivity instance = (CategorySearchActivity)target;
                // Cancelling the pending search first keeps a task posted for older text from
                // running.
                DelayedRunnable task = instance.resultAdapter;
                if(task != null)
                {
                    instance.handler.removeCallbacks(task);
                }
                // The search glyph stays at the start in both states; the clear icon at the end
                // appears only while the text is non-empty.
                if(s.length() > 0)
                {
                    ((SearchBinding)instance.getBinding()).searchInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small, 0, R.drawable.ic_search_clear, 0);
                }
                else
                {
                    ((SearchBinding)instance.getBinding()).searchInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small, 0, 0, 0);
                }
                return;
            }
            case 1:
            {
                SearchFragment instance = (SearchFragment)target;
                instance.handler.removeCallbacks(instance.pendingTask);
                // searchEnabled ends true only for a pure deletion: removing one character gives
                // before 1 and count 0, so it stays true, while typing one gives before 0 and
                // count 1, so it becomes false.
                if(before <= 0 || count != 0)
                {
                    visible = false;
                }
                instance.searchEnabled = visible;
                if(s.length() > 0)
                {
                    ((FragmentSearchBinding)instance.binding).searchInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_clear, 0);
                }
                else
                {
                    ((FragmentSearchBinding)instance.binding).searchInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return;
            }
            case 2:
            {
                SearchDebounceHolder holder = (SearchDebounceHolder)target;
                holder.handler.removeCallbacks(holder.pendingTask);
                // This kind shows only the end clear icon, present while the text is non-empty.
                if(s.length() > 0)
                {
                    ((SearchBarBinding)holder.binding).searchInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_clear, 0);
                }
                else
                {
                    ((SearchBarBinding)holder.binding).searchInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return;
            }
            case 3:
            {
                // One digit per box; a complete four-digit code is sent for validation
                int length = s != null ? s.length() : 0;
                // Example: "12" fills the first two boxes with "1" and "2" and clears the other
                // two; "12345" shows its first four digits but sends nothing, since its length is
                // not 4.
                LoginCodeActivity activity = (LoginCodeActivity)target;
                int hint = LoginCodeActivity.DEFAULT_CODE;
                ((LoginCodeBinding)activity.getBinding()).codeDigit1.setText((length <= 0 || s == null) ? null : s.subSequence(0, 1).toString());
                ((LoginCodeBinding)activity.getBinding()).codeDigit2.setText((length <= 1 || s == null) ? null : s.subSequence(1, 2).toString());
                ((LoginCodeBinding)activity.getBinding()).codeDigit3.setText((length <= 2 || s == null) ? null : s.subSequence(2, 3).toString());
                ((LoginCodeBinding)activity.getBinding()).codeDigit4.setText((length <= 3 || s == null) ? null : s.subSequence(3, 4).toString());
                if(length == 4)
                {
                    HttpClient client = ApiClient.httpClient;
                    Pair[] pairs = new Pair[3];
                    String str = activity.mail;
                    // mail is required before sending; if it is still unset an exception is thrown
                    // and no request is made.
                    if(str == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mail");
                        throw null;
                    }
                    pairs[0] = new Pair("mail", str);
                    pairs[1] = new Pair("code", String.valueOf(s));
                    // The type value follows isReset: reset-password when true, sign-up otherwise.
                    pairs[2] = new Pair("type", activity.isReset ? "reset-password" : "sign-up");
                    // The code is sent as typed, via String.valueOf(s); the response goes to
                    // LoginResponseHandler kind 0 and failures to ErrorToastHandler.zeroInstance.
                    ApiClient.request("/user/code-validate", MapUtils.mapOf(pairs), new LoginResponseHandler(activity,0), ErrorToastHandler.zeroInstance, 4);
                    return;
                }
                return;
            }
            case 4:
            {
                SearchView instance = (SearchView)target;
                View clear = com.google.android.material.search.SearchViewAccess.k(instance);
                if(s.length() <= 0)
                {
                    visible = false;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the clear control is taken out of the
                // layout, not just hidden, while the query is empty.
                clear.setVisibility(visible ? 0 : 8);
            }
        }
    }
}
