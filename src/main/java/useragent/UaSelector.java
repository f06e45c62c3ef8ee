package useragent;

/** Picker of browser user agents of one type; CallbackHandler kind 11 reloads its list. */
public final class UaSelector {
    public final int type;
    public final UaAdapter adapter = new UaAdapter();

    public UaSelector(int type) {
        this.type = type;
    }
}
