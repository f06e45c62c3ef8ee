/*
 * Declares an empty subclass of a_2 typed to FilterRule that adds no members.
 */
package app.rules;

import I6.a_2;

import app.filter.FilterRule;

class RuleTableFactory extends a_2<FilterRule> {

}
