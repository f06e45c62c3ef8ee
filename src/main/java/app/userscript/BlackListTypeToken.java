/*
 * Carries List<String> for gson when UserscriptDao reads black_list_json.
 */
package app.userscript;

import I6.a_2;

import java.util.List;

class BlackListTypeToken extends a_2<List<String>> {
	public BlackListTypeToken() {
	}
}
