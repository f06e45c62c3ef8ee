/*
 * Carries List<String> for gson when UserscriptDao reads white_list_json.
 */
package app.userscript;

import I6.a_2;

import java.util.List;

class WhiteListTypeToken extends a_2<List<String>> {
	public WhiteListTypeToken() {
	}
}
