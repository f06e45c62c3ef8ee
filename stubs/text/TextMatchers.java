// Stand-in for the shrunk static CharMatcher that decides whether a MIME parameter value needs quoting (Guava
// MediaType's TOKEN_MATCHER: ASCII, not a control char, not a space and not one of ()<>@,;:\"/[]?=).
package text;

import base.CharFilter;

public final class TextMatchers {
    private TextMatchers() {
    }

    public static final CharFilter safeChars = c -> c < 128 && c > ' ' && c != 127 && "()<>@,;:\\\"/[]?=".indexOf(c) < 0;
}
