// Stand-in for the humanized name of Material's MaterialBackHandler (back.BackHandler): the real interface.
package back;

public interface BackHandler extends com.google.android.material.motion.MaterialBackHandler {
}
