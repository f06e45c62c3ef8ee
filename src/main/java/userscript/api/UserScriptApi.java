/*
 * Builds the script API name set for one feature group picked by an integer kind and stores it in
 * bindings. Numbered kinds list names, mostly as underscore-prefixed and plain twins, pass them
 * through ApiValidator.checkElements and build them with TrackSelectionFactory.construct; kind 5
 * and the fallback use the factory's ofElements and ofPair helpers instead.
 */
package userscript.api;

import collect.ApiValidator;
import com.google.common.collect.UnmodifiableListIterator;
import collect.TrackSelectionFactory;
import com.google.common.collect.ImmutableList;
import script.ScriptApiBase;

public final class UserScriptApi extends ScriptApiBase {
   /**
    * Assigned exactly once on every branch of the constructor switch.
    */
   public final ImmutableList bindings;

   /**
    * Kinds 1 to 6 pick fixed lists; any other value, including 0 or a negative number, gets the
    * two clipboard names.
    */
   public UserScriptApi(int kind) {
      super();
      switch (kind) {
         case 1: {
            UnmodifiableListIterator valueType = TrackSelectionFactory.valueType;
            Object[] names = new Object[]{"_addStyle", "addStyle", "_addElement", "addElement", "_log", "log", "_notification", "notification"};
            // The same length and array go to the check and then to construct, so both see
            // identical input.
            ApiValidator.checkElements(names.length, names);
            ImmutableList result = TrackSelectionFactory.construct(names.length, names);
            this.bindings = result;
            break;
         }
         case 2: {
            UnmodifiableListIterator valueType = TrackSelectionFactory.valueType;
            Object[] names = new Object[]{"_registerMenuCommand", "registerMenuCommand", "_unregisterMenuCommand", "unregisterMenuCommand"};
            ApiValidator.checkElements(names.length, names);
            ImmutableList result = TrackSelectionFactory.construct(names.length, names);
            this.bindings = result;
            break;
         }
         case 3: {
            UnmodifiableListIterator valueType = TrackSelectionFactory.valueType;
            // Three spellings of the request name plus _download, so the twin pattern does not
            // hold here.
            Object[] names = new Object[]{"_xmlhttpRequest", "xmlhttpRequest", "xmlHttpRequest", "_download"};
            ApiValidator.checkElements(names.length, names);
            ImmutableList result = TrackSelectionFactory.construct(names.length, names);
            this.bindings = result;
            break;
         }
         case 4: {
            UnmodifiableListIterator valueType = TrackSelectionFactory.valueType;
            Object[] names = new Object[]{"_getResourceText", "_getResourceURL", "getResourceUrl", "getResourceURL"};
            ApiValidator.checkElements(names.length, names);
            ImmutableList result = TrackSelectionFactory.construct(names.length, names);
            this.bindings = result;
            break;
         }
         case 5:
            // Twelve names go as separate arguments and the last two in a trailing String array,
            // fourteen in all.
            ImmutableList valueBindings = TrackSelectionFactory.ofElements("cookie", "_cookie", "setValue", "_setValue", "getValue", "_getValue", "listValues", "_listValues", "deleteValue", "_deleteValue", "addValueChangeListener", "_addValueChangeListener", new String[]{"removeValueChangeListener", "_removeValueChangeListener"});
            this.bindings = valueBindings;
            break;
         case 6: {
            UnmodifiableListIterator valueType = TrackSelectionFactory.valueType;
            // Eleven names, ending with a lone close that has no underscore twin.
            Object[] names = new Object[]{"getTab", "_getTab", "getTabs", "_getTabs", "saveTab", "_saveTab", "_openInTab", "openInTab", "_closeTab", "closeTab", "close"};
            ApiValidator.checkElements(names.length, names);
            ImmutableList result = TrackSelectionFactory.construct(names.length, names);
            this.bindings = result;
            break;
         }
         default: {
            ImmutableList clipboardBindings = TrackSelectionFactory.ofPair("_setClipboard", "setClipboard");
            this.bindings = clipboardBindings;
         }
      }
   }
}
