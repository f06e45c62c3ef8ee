/*
 * Gson ObjectConstructor whose construct always throws JsonIOException carrying message, which the
 * no-argument constructor sets to an empty string.
 */
package app.sheet;

import com.google.gson.internal.ObjectConstructor;

public final class ParseErrorValue
        implements ObjectConstructor {

    public String message;

    public ParseErrorValue() {
        message = "";
    }

    @Override
    public Object construct() {
        throw new com.google.gson.JsonIOException(message);
    }

    // Leaves message unset.
    public ParseErrorValue(int i) {}
}
