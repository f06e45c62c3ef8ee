package app.callbacks;

import java.util.HashMap;

/**
 * 原生 Promise 注册表，用于管理可通过 JS 桥接查找的原生 Promise。
 * 按命名空间组织，每个命名空间下可注册多个 {@code NativePromise}。
 */
public final class NativePromiseRegistry {

    /**
     * 按命名空间分组的原生 Promise 映射。
     * 外层 Map 的 Key 为命名空间字符串，内层 Map 的 Key 为 Promise ID，Value 为 {@code NativePromise}。
     */
    public HashMap promises;
}
