/*
 * Holds the views of one plugin-store row and the extension bound to it. Only the action view gets
 * a click listener, built with this holder, the value 9 and the row view.
 */
package app.ui.plugin;

import app.extension.Extension;

import app.click.ClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodor.stay.R;

import recycler.BaseViewHolder;

public final class PluginViewHolder extends BaseViewHolder {
    public final TextView nameView;
    public final TextView authorView;
    public final TextView versionView;
    public final TextView actionView;
    public final ImageView iconView;

    /**
     * Public and mutable; this class never assigns it.
     */
    public Extension extension;

    public PluginViewHolder(View itemView) {
        super(itemView);

        this.iconView = (ImageView) itemView.findViewById(R.id.iconView);
        this.nameView = (TextView) itemView.findViewById(R.id.nameView);
        this.authorView = (TextView) itemView.findViewById(R.id.authorView);
        // versionView is found by the sizeView id, so version text shows in the view that carries
        // that id.
        this.versionView = (TextView) itemView.findViewById(R.id.sizeView);
        this.actionView = (TextView) itemView.findViewById(R.id.actionView);

        this.actionView.setOnClickListener(new ClickListener(this, 9, itemView));
    }
}
