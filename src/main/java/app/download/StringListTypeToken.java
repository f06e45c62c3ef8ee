/*
 * Fixes TypeToken's argument to List<String> for decoding a JSON array of strings.
 */
package app.download;

import app.type.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
