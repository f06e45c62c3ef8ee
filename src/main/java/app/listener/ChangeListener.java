package app.listener;

import app.recycler.BaseViewHolder;

public interface ChangeListener {
    void onPositionChanged(int newPosition);

    void onHolderChanged(BaseViewHolder holder, int oldHolderIndex, int newHolderIndex);
}
