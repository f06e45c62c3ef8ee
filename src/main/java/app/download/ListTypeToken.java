/*
 * Fixes TypeToken's argument to List<String> for decoding the additional download URL array.
 */
package app.download;

import app.type.TypeToken;

import java.util.List;

class ListTypeToken extends TypeToken<List<String>> {
    public ListTypeToken() {}
}
