package core;

/**
 * A sign-in started to bind another platform to the account (LoginHelper.pendingRequest): the
 * login result is handed back to the account screen that started it.
 */
public interface BindingListener {
}
