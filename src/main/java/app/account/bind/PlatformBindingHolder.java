/*
 * Holds a bind dialog and one login platform together as a BindingListener; it adds no behaviour
 * of its own.
 */
package app.account.bind;

import app.action.LoginType;
import core.BindingListener;

public final class PlatformBindingHolder implements BindingListener {
    public final AccountBindDialog fragment;
    public final LoginType platform;

    public PlatformBindingHolder(AccountBindDialog fragment, LoginType platform) {
        this.fragment = fragment;
        this.platform = platform;
    }
}
