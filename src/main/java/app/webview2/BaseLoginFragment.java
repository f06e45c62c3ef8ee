/*
 * Empty abstract subclass of app.tabs2.BaseActivity that adds no members.
 */
package app.webview2;

public abstract class BaseLoginFragment extends app.tabs2.BaseActivity {
}
