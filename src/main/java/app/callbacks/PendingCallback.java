package app.callbacks;

/**
 * 待执行的原生回调，包含回调函数及其关联键。
 */
public final class PendingCallback {

    /**
     * 回调函数。
     */
    public NativeCallable callback;

    /**
     * 关联键。
     */
    public String key;
}
