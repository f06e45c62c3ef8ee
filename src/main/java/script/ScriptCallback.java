// A web-extension callback: runs a named JavaScript callback with its arguments.
package script;

public interface ScriptCallback {
    void callJavaScript(String name, Object[] args);
}
