/*
 * The element test of ArrayUtils.indexOf, chosen by kind: 18 and 19 compare option labels with
 * stored values ("Auto" with "auto") as strings ignoring case; any other kind tests equality.
 */
package matching;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class MatchFunction implements Function2<Object, Object, Boolean> {
    public final int kind;

    public MatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object element, Object value) {
        switch (kind) {
            case 18:
            case 19:
                return element != null && value != null && String.valueOf(element).equalsIgnoreCase(String.valueOf(value));
            default:
                return Objects.equals(element, value);
        }
    }
}
