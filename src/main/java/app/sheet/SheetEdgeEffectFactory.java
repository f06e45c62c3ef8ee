/*
 * Supplies a SheetEdgeEffect for each edge a RecyclerView requests, passing itself so every effect
 * reaches the owning page through the factory's page field.
 */
package app.sheet;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory;

public final class SheetEdgeEffectFactory
        extends EdgeEffectFactory {

    public final BindingSheetPage page;

    public SheetEdgeEffectFactory(BindingSheetPage page) {
        this.page = page;
    }

    @Override
    public EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        return new SheetEdgeEffect(
                this,
                view.getContext(),
                direction,
                view
        );
    }
}
