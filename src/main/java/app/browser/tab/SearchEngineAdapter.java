/*
 * Shows the engines list as rows with an icon, a title and a background that marks the selected
 * engine. For each holder it creates, m hands SearchEngineDidChange, the view's context as
 * lifecycle owner and a DispatchingCallback to EventBus. j binds one engine to a holder and sets a
 * DispatchClickListener of kind 4.
 */
package app.browser.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import app.callback.DispatchingCallback;
import app.click.DispatchClickListener;
import app.settings.SearchEngine;
import app.web.EventBus;

import java.util.ArrayList;

public final class SearchEngineAdapter extends x2.y_2 {
    /**
     * Must be set before c is called, because c reads its size directly.
     */
    public ArrayList engines;

    @Override
    public int c() {
        return this.engines.size();
    }

    @Override
    public void j(x2.W_2 viewHolder, int position) {
        SearchEngineViewHolder holder = (SearchEngineViewHolder) viewHolder;
        holder.engine = (SearchEngine) this.engines.get(position);

        ImageView iconView = holder.a.findViewById(R.id.icon);
        TextView titleView = holder.a.findViewById(R.id.title);

        com.bumptech.glide.b_2.f(holder.a).q(holder.engine.iconUrl).J(iconView);
        titleView.setText(holder.engine.title);
        // Both branches set a background, so a reused row never keeps the selected look from an
        // earlier engine.
        if (holder.engine.selected) {
            holder.a.setBackground(holder.a.getContext().getDrawable(R.drawable.engine_selected_bg));
        } else {
            holder.a.setBackground(holder.a.getContext().getDrawable(R.drawable.rounded_background));
        }

        holder.a.setOnClickListener(
                new DispatchClickListener(4, holder));
    }

    @Override
    public x2.W_2 m(ViewGroup parent, int viewType) {
        View view = io.zensatix.m3u8.model.a_2.e(parent, R.layout.holder_search_engine, parent, false);
        SearchEngineViewHolder holder = new SearchEngineViewHolder(view);
        // The cast requires the parent's context to be a LifecycleOwner; otherwise creating a row
        // throws ClassCastException.
        androidx.lifecycle.LifecycleOwner lifecycleOnwer = (androidx.lifecycle.LifecycleOwner) view.getContext();
        EventBus.emitEvent(Event.SearchEngineDidChange.class.getSimpleName(), lifecycleOnwer,
                new DispatchingCallback(holder, 2, view));
        return holder;
    }
}
