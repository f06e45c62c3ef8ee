// Stand-in for a shrunk media3 holder that wraps one result value.
package holders;

import results.Result;

public final class ResultHolder {
    public final Result result;

    public ResultHolder(Result result) {
        this.result = result;
    }
}
