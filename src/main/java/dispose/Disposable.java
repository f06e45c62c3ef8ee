package dispose;

/**
 * Something holding an open resource that must be released once: close() frees it.
 * ResourceManager keeps its open ResourceHandle under this type.
 */
public interface Disposable {
    void close();
}
