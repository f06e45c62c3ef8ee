/*
 * Plain mutable holder pairing a pattern string with an exception flag.
 */
package filter2;

public final class FilterRule {
    public boolean exception;
    public String pattern;
}
