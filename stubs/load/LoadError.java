// Stand-in for the shrunk name of com.bumptech.glide.load.engine.GlideException as request.LoadListener hands it on.
package load;

public final class LoadError extends Exception {
    public LoadError(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
