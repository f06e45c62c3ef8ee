package app.callbacks;

/**
 * 原生可调用接口，表示一个可被 JS 桥接调用的原生函数。
 */
public interface NativeCallable {
    /**
     * 执行原生回调。
     *
     * @param uuid 关联的请求 UUID
     * @param data 可变参数列表，包含回调参数数据
     */
    void invoke(String uuid, Object... data);
}
