/*
 * Lazily created process-wide instance; the synchronized getter makes concurrent first calls share
 * one object.
 */
package app.action;

public final class TabServiceLocator {
    public static TabServiceLocator instance = null;

    public static synchronized TabServiceLocator getInstance() {
        if (instance == null) {
            instance = new TabServiceLocator();
        }
        return instance;
    }
}
