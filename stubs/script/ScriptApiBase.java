// Stand-in for the shrunk (R8-merged) base class that UserScriptApi extends; no member of it is called, the subclass only runs its no-argument constructor.
package script;

public abstract class ScriptApiBase {
    public ScriptApiBase() {
    }
}
