/*
 * Subclass of a_2 with the type argument List<String>, used when SearchEngineDao.fromMap parses
 * shortcuts_json.
 */
package app.settings;

import java.util.List;

import I6.a_2;

class StringListTypeToken extends a_2<List<String>> { }
