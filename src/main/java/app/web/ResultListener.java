package app.web;

import e.a_2;

/**
 * Callback interface for receiving a result.
 */
public interface ResultListener {

    /**
     * Called with the result.
     */
    void onResult(a_2 result);

}
