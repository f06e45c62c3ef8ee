package app.base;

/** A screen part that reloads its data after Event.UserDidLogin (EventAction kind 2). */
public interface LoginAware {
    void reload();
}
