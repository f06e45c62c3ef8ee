/*
 * The final kind field picks which of two jobs apply does: supplying a new empty map for each key,
 * or projecting a map entry onto its value or its key.
 */
package app.callbacks;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * 按 kind 选择行为的函数：0、3 及默认分支创建空的 HashMap，
 * 1、2 分别取 Map.Entry 的值与键。
 * kind 为 0 时在 {@link NativeFunctionRegistry#register(String, com.zennodor.stay.webextension.javanative.NativeFunction)} 中
 * 作为 {@code computeIfAbsent} 的默认值提供者。
 */
public final class MapFactoryFunction implements Function {

    public final int kind;

    public MapFactoryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                // The cast is the only use of the input, so a key that is not a String throws
                // ClassCastException.
                String name = (String) input;
                return new HashMap();
            // Kinds 1 and 2 need a Map.Entry whose value or key is a CharSequence; anything else
            // throws ClassCastException.
            case 1: return (CharSequence) ((Map.Entry) input).getValue();
            case 2: return (CharSequence) ((Map.Entry) input).getKey();
            case 3:
                String name3 = (String) input;

                return new HashMap();
            default:
                String name2 = (String) input;

                return new HashMap();
        }
    }

}
