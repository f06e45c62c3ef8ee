/*
 * The GM API groups a user-script injector (ComponentHolder kind 22) consults while building the
 * GM_apis object: one UserScriptApi per group, and the set of names that need the storage
 * snapshot. The int kind is kept as given; every kind gets the same groups.
 */
package scripts;

import com.google.common.collect.ImmutableSet;
import userscript.api.UserScriptApi;

public final class ScriptRegistry {
    public final int kind;
    public final Object pageApis = new UserScriptApi(1);
    public final Object menuApis = new UserScriptApi(2);
    public final Object requestApis = new UserScriptApi(3);
    public final Object resourceApis = new UserScriptApi(4);
    public final Object storageApis = new UserScriptApi(5);
    public final Object tabApis = new UserScriptApi(6);
    public final Object clipboardApis = new UserScriptApi(0);
    /** Names whose code reads the stored values, so the storage snapshot is fetched. */
    public final Object storageGrants = ImmutableSet.copyOf(((UserScriptApi) storageApis).bindings);

    public ScriptRegistry(int kind) {
        this.kind = kind;
    }
}
