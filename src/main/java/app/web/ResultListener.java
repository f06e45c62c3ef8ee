package app.web;

import app.service.ServiceHub;

/**
 * Callback interface for receiving a result.
 */
public interface ResultListener {

    /**
     * Called with the result.
     */
    void onResult(ServiceHub result);

}
