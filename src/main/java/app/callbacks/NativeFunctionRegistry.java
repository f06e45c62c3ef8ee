package app.callbacks;

import com.zennodor.stay.webextension.javanative.NativeFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生函数注册表，用于管理可通过 JS 桥接调用的原生回调函数。
 * 按命名空间组织，每个命名空间下可注册多个 {@link NativeFunction}。
 */
public final class NativeFunctionRegistry {

    /**
     * 按命名空间分组的原生函数映射。
     * 外层 Map 的 Key 为命名空间字符串，内层 Map 的 Key 为函数 ID，Value 为 {@link NativeFunction}。
     */
    public HashMap functionsByNamespace;

    /**
     * 注册一个原生函数到指定命名空间下。
     * <p>
     * 如果命名空间尚不存在，会先创建一个空的内层 HashMap。
     *
     * @param namespace 函数所在的命名空间（ID）
     * @param fn        要注册的 {@link NativeFunction} 实例
     */
    public void register(String namespace, NativeFunction fn) {
        ((Map) this.functionsByNamespace.computeIfAbsent(
                namespace, new MapFactoryFunction(0)
        )).put(fn.id, fn);
    }
}
