package app.sheet;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseDownloadTask;

public final class SheetEdgeEffectFactory
        extends BaseDownloadTask {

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
