/*
 * Callback with one method that receives a single untyped value.
 */
package download;

public interface ValueCallback2
{
    void onValue(Object value);
}
