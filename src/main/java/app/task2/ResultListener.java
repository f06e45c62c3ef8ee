/*
 * Callback that receives one result object through onResult.
 */
package app.task2;

public interface ResultListener {
    void onResult(Object result);
}
