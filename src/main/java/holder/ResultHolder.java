package holder;

/** A value kept for a callback: CallbackHandler kind 7 answers every call with it. */
public final class ResultHolder {
    public Object result;

    public ResultHolder(Object result) {
        this.result = result;
    }
}
