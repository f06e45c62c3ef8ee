package account;

/**
 * Click handler of the old account screen's layout (ActivityOldAccountBinding.setHandler): the
 * log-out button and the user-code row.
 */
public interface OldAccountHandler {
    void logout();

    void requestUserCode();
}
