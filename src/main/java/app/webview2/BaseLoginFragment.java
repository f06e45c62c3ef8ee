package app.webview2;

public abstract class BaseLoginFragment extends base.BaseActivity {
}
