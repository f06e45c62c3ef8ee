// Stand-in for a shrunk media3 result value; EMPTY is the shared empty result.
package results;

public class Result {
    public static final Result EMPTY = new Result();
}
