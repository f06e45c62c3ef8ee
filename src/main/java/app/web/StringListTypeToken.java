package app.web;

import java.util.List;

/**
 * Captures the {@code List<String>} type for JSON parsing.
 */
class StringListTypeToken extends I6.a_2<List<String>> {
    public StringListTypeToken() {
    }
}
