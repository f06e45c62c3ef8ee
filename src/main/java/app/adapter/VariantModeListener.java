/*
 * Callback interface with one method that receives an int variant mode.
 */
package app.adapter;

public interface VariantModeListener {
    void setVariantMode(int i);
}
