package pluginadapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.extension.Extension;
import app.ui.plugin.PluginViewHolder;

import com.zennodor.stay.R;

/**
 * Rows of the plugin store page (PluginListFragment): one Extension of /plugin/android-list per row
 * with its icon, name, description and version, Chinese texts when the system language is Chinese.
 * The action text says whether the plugin is installed; a tap on it opens the plugin's sheet
 * (app.click.ClickListener kind 9, set by PluginViewHolder).
 */
public final class PluginListAdapter extends BaseListAdapter {
    public final int kind;

    public PluginListAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = io.zensatix.m3u8.model.a_2.f(parent, "parent", R.layout.item_plugin_store, parent, false);
        return new PluginViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PluginViewHolder pluginViewHolder = (PluginViewHolder) holder;
        Extension extension = (Extension) getItems().get(position);
        pluginViewHolder.extension = extension;
        String language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        boolean chinese = language.startsWith("zh");
        String name = chinese && extension.nameCn != null && !extension.nameCn.isEmpty() ? extension.nameCn : extension.name;
        String description = chinese && extension.descriptionCn != null && !extension.descriptionCn.isEmpty() ? extension.descriptionCn : extension.description;
        pluginViewHolder.nameView.setText(name);
        pluginViewHolder.authorView.setText(description);
        pluginViewHolder.versionView.setText(extension.version);
        pluginViewHolder.actionView.setText(extension.installed ? R.string.label_plugins_installed : R.string.add);
        if (extension.icon != null && !extension.icon.isEmpty()) {
            com.bumptech.glide.b_2.e(pluginViewHolder.itemView.getContext()).q(extension.icon).J(pluginViewHolder.iconView);
        } else {
            com.bumptech.glide.b_2.e(pluginViewHolder.itemView.getContext()).manager.clear(pluginViewHolder.iconView);
            pluginViewHolder.iconView.setImageDrawable(null);
        }
    }
}
