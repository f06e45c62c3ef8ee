/*
 * Plain mutable holder for a filter option's domains, third-party flag and request type.
 */
package filter2;

import java.util.ArrayList;

public final class FilterOption {
    public ArrayList domains;
    public boolean thirdParty;
    public RequestType type;
}
