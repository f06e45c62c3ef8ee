/*
 * Declares an empty subclass of I6.a_2 with the type argument List<String>.
 */
package app.userscript;

import java.util.List;

class StringListTokenG extends I6.a_2<List<String>> {
    public StringListTokenG() {}
}
