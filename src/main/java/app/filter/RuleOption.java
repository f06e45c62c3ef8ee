/*
 * One parsed option: its RequestType and whether a leading "~" negated it.
 */
package app.filter;

import filter2.RequestType;

public final class RuleOption {
    public boolean negated;
    public RequestType type;
}
