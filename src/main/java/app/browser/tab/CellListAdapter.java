/*
 * Backs a RecyclerView whose row type, layout and binding all depend on the kind fixed at
 * construction. Kind 0 shows FolderEntry rows, 1 shows extensions with a switch, and 2 shows
 * styled domain, path and param text. Any other kind shows CellItem rows whose flags choose the
 * layout. The same kind steers getItemViewType, onCreateViewHolder and onBindViewHolder, so the
 * holder cast during binding always matches the holder created for that kind. Clicks and toggles
 * are passed on to DispatchClickListener, ItemClickListener, ClickListener and SwitchCheckListener
 * rather than handled here.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zennodor.stay.ui.modal.ModalCell;
import com.zennodor.stay.ui.modal.ModalLargeCell;

import java.util.ArrayList;

import app.cells.CellItemViewHolder;
import app.cells.ItemClickListener;
import app.cells.SpanTextViewHolder;
import app.util.FlagUtil;
import app.click.ClickListener;
import app.click.DispatchClickListener;
import recycler.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import io.zensatix.m3u8.model.a_2;

public final class CellListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Holds FolderEntry, Extension, String or CellItem objects depending on kind. Binding casts
     * each element to that one type, so mixing types in one adapter throws ClassCastException.
     */
    public ArrayList items;
    /**
     * Fixed for the adapter's life and read by every switch below. Every value other than 0, 1 and
     * 2 takes the default CellItem path, and 3 additionally gives each item its own view type.
     */
    public final int kind;

    public CellListAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Creates a kind-2 adapter with an empty list, ready for addItem.
     */
    public CellListAdapter() {
        kind = 2;
        new Handler(Looper.getMainLooper());
        this.items = new ArrayList();
    }

    /**
     * Sends no change notification, so rows added after the list is shown appear only once the
     * caller notifies the adapter.
     */
    public void addItem(app.cells.CellItem cellItem) {
        items.add(cellItem);
    }

    @Override
    public int getItemViewType(int i) {
        // Only kind 3 asks each item: FlagUtil.getViewType turns the CellItem's flags into the
        // value that onCreateViewHolder later receives as i. Other kinds defer to the base class.
        switch (kind) {
            case 3:
                int n = ((app.cells.CellItem) items.get(i)).flags;
                int viewType = FlagUtil.getViewType(n);
                return viewType;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0: {
                View view = io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.holder_folder_cell, viewGroup, false);
                CellViewHolder holder = new CellViewHolder(view);
                return holder;
            }
            case 1: {
                View view = io.zensatix.m3u8.model.a_2.e(viewGroup, R.layout.holder_extension_switch, viewGroup, false);
                ExtensionViewHolder3 holder = new ExtensionViewHolder3(view);
                return holder;
            }
            case 2: {
                View view = a_2.e(viewGroup, R.layout.item_url_rule_text, viewGroup, false);
                SpanTextViewHolder holder = new SpanTextViewHolder(view);
                return holder;
            }
            default: {
                View view;
                // The view type picks the layout. Values 0, 3, 4 and 8 each have their own, every
                // other value shares one, and all of them bind through CellItemViewHolder.
                if (i == 0) {
                    view = a_2.e(viewGroup, R.layout.cell_text_close, viewGroup, false);
                } else if (i == 3) {
                    view = a_2.e(viewGroup, R.layout.cell_large, viewGroup, false);
                } else if (i == 4) {
                    view = a_2.e(viewGroup, R.layout.cell_large_alt, viewGroup, false);
                } else if (i == 8) {
                    view = a_2.e(viewGroup, R.layout.cell_description, viewGroup, false);
                } else {
                    view = a_2.e(viewGroup, R.layout.cell_modal, viewGroup, false);
                }
                CellItemViewHolder cellItemViewHolder = new CellItemViewHolder(view);
                return cellItemViewHolder;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every kind returns the list size, so the count always equals items.size().
        switch (kind) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.kind) {
            case 0: {
                CellViewHolder holder = (CellViewHolder) baseViewHolder;
                ArrayList arrayList = this.items;
                // Position i must hold a FolderEntry here; any other type fails this cast.
                app.bookmarks.FolderEntry entry = (app.bookmarks.FolderEntry) arrayList.get(i);
                arrayList.size();

                View view = holder.itemView;
                ModalCell cell = (ModalCell) view.findViewById(R.id.cell);
                // The entry whose uuid is "Favorites_Unique" gets a fixed icon and a localized
                // title instead of its stored title. Every other entry shows its own title with
                // the shared folder icon.
                if ("Favorites_Unique".equals(entry.uuid)) {
                    cell.setIcon(view.getContext().getDrawable(R.drawable.ic_favorites_cell));
                    cell.setTitle(view.getContext().getString(R.string.favorites_title));
                } else {
                    cell.setIcon(view.getContext().getDrawable(R.drawable.ic_bookmark_cell));
                    cell.setTitle(entry.title);
                }
                // Indentation grows with nesting depth: depth 2 gives 2 * 15 = 30 dp, which is
                // converted to pixels before being set as the offset.
                cell.setOffset(app.web.ViewUtils.dpToPx(entry.depth * 15));
                // A click is forwarded with action code 2 and the entry, so DispatchClickListener
                // decides the response.
                cell.setOnClickListener(new DispatchClickListener(2, entry));
                return;
            }
            case 1: {
                ExtensionViewHolder3 holder = (ExtensionViewHolder3) baseViewHolder;
                app.extension.Extension extension = (app.extension.Extension) this.items.get(i);
                View view = holder.itemView;

                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                // The cast assumes Glide.with returns the app's GlideRequestManager. The icon
                // string is then loaded into the row image.
                app.glide.GlideRequestManager glideRequestManager = (app.glide.GlideRequestManager) com.bumptech.glide.Glide.with(view.getContext());
                String str = extension.icon;
                glideRequestManager.loadString(str).into(imageView);
                TextView textView = (TextView) view.findViewById(R.id.name_text);
                // The system locale, not the app's, picks the label: any language code starting
                // with "zh" shows nameCn, and everything else shows name.
                String language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
                textView.setText(language.startsWith("zh") ? extension.nameCn : extension.name);
                SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.enabled_switch);
                boolean active = extension.active;
                switchCompat.setOnCheckedChangeListener(null);
                switchCompat.setChecked(active);
                // The switch state is set from the stored flag first, then toggles go to
                // SwitchCheckListener kind 0, which writes active to the database and reloads
                // extensions.
                switchCompat.setOnCheckedChangeListener(new SwitchCheckListener(0, extension));
                return;
            }
            case 2: {
                SpanTextViewHolder holder = (SpanTextViewHolder) baseViewHolder;
                String string = (String) this.items.get(i);
                View view = holder.itemView;
                TextView textView = (TextView) view.findViewById(R.id.title);
                // The item holds three values separated by ";;"
                String[] split = string.split(";;");
                String domainLabel = view.getContext().getString(R.string.url_domain_label) + " ";
                // The string needs at least two ";;" separators; with fewer, split[1] or split[2]
                // throws ArrayIndexOutOfBoundsException.
                String domain = split[0];
                String pathLabel = " " + view.getContext().getString(R.string.url_path_label) + " ";
                String path = split[1];
                String paramLabel = " " + view.getContext().getString(R.string.url_params_label) + " ";
                String param = split[2];
                // The text reads label, value, label, value, label, value. With labels of length
                // 7, 6 and 7 (spaces included) and values "a.com", "/x" and "q", the three values
                // start at offsets 7, 18 and 27, which are the bounds the spans below compute.
                SpannableString spannableString = new SpannableString(domainLabel + domain + pathLabel + path + paramLabel + param);
                // The three label ranges share one color; each one starts where the previous value
                // ends and runs for the label's length.
                spannableString.setSpan(new ForegroundColorSpan(view.getContext().getColor(R.color.accent_text)), 0, domainLabel.length(), 17);
                spannableString.setSpan(new ForegroundColorSpan(view.getContext().getColor(R.color.accent_text)), domainLabel.length() + domain.length(), domainLabel.length() + domain.length() + pathLabel.length(), 17);
                spannableString.setSpan(new ForegroundColorSpan(view.getContext().getColor(R.color.accent_text)), domainLabel.length() + domain.length() + pathLabel.length() + path.length(), domainLabel.length() + domain.length() + pathLabel.length() + path.length() + paramLabel.length(), 17);
                // Each value range gets a second color and an underline, set as separate spans
                // over the same start and end.
                spannableString.setSpan(new ForegroundColorSpan(view.getContext().getColor(R.color.primary_text)), domainLabel.length(), domainLabel.length() + domain.length(), 17);
                spannableString.setSpan(new UnderlineSpan(), domainLabel.length(), domainLabel.length() + domain.length(), 17);
                spannableString.setSpan(new ForegroundColorSpan(view.getContext().getColor(R.color.primary_text)), domainLabel.length() + domain.length() + pathLabel.length(), domainLabel.length() + domain.length() + pathLabel.length() + path.length(), 17);
                spannableString.setSpan(new UnderlineSpan(), domainLabel.length() + domain.length() + pathLabel.length(), domainLabel.length() + domain.length() + pathLabel.length() + path.length(), 17);
                spannableString.setSpan(new ForegroundColorSpan(view.getContext().getColor(R.color.primary_text)), domainLabel.length() + domain.length() + pathLabel.length() + path.length() + paramLabel.length(), domainLabel.length() + domain.length() + pathLabel.length() + path.length() + paramLabel.length() + param.length(), 17);
                spannableString.setSpan(new UnderlineSpan(), domainLabel.length() + domain.length() + pathLabel.length() + path.length() + paramLabel.length(), domainLabel.length() + domain.length() + pathLabel.length() + path.length() + paramLabel.length() + param.length(), 17);
                textView.setText(spannableString);
                return;
            }
            default: {
                CellItemViewHolder cellItemViewHolder = (CellItemViewHolder) baseViewHolder;
                app.cells.CellItem cellItem = (app.cells.CellItem) this.items.get(i);
                // Flag 1 marks a text row with a close icon. A tap on the icon passes the holder,
                // action 4 and the item to ClickListener.
                if (FlagUtil.hasFlag(cellItem.flags, 1)) {
                    TextView textView = (TextView) cellItemViewHolder.itemView.findViewById(R.id.source_text);
                    textView.setText(cellItem.text);
                    ImageView ivClose = (ImageView) cellItemViewHolder.itemView.findViewById(R.id.close_icon);
                    ivClose.setOnClickListener(new ClickListener(cellItemViewHolder, 4, cellItem));
                } else {
                    int icon = cellItem.iconRes;
                    int flags = cellItem.flags;
                    String title = cellItem.title;
                    String desc = cellItem.desc;
                    // Flag 4 or 5 chooses the large cell with title, icon and description.
                    // Otherwise flag 9 gives a description-only row clicked as a whole, and
                    // everything else uses the standard modal cell.
                    if (!FlagUtil.hasFlag(flags, 4) && !FlagUtil.hasFlag(flags, 5)) {
                        if (FlagUtil.hasFlag(flags, 9)) {
                            TextView tvDesc = (TextView) cellItemViewHolder.itemView.findViewById(R.id.description_view);
                            tvDesc.setText(desc);
                            // ItemClickListener gets one mode per layout: 1 for the description
                            // row, 2 for the standard cell and 0 for the large cell.
                            ItemClickListener btnSelect = new ItemClickListener(cellItem, 1);
                            cellItemViewHolder.itemView.setOnClickListener(btnSelect);
                        } else {
                            ModalCell cell = (ModalCell) cellItemViewHolder.itemView.findViewById(R.id.cell);
                            cell.setTitle(title);
                            // iconRes must name a real drawable; getDrawable throws
                            // Resources.NotFoundException otherwise.
                            cell.setIcon(cellItemViewHolder.itemView.getContext().getDrawable(icon));
                            // Flag 2 or 8 makes the cell a toggle. The enabled state is always
                            // applied, but on is pushed only when enabled.
                            if (FlagUtil.hasFlag(flags, 2) || FlagUtil.hasFlag(flags, 8)) {
                                boolean enable = cellItem.enabled;
                                cell.setEnable(enable);
                                if (enable) {
                                    cell.setOn(cellItem.on);
                                }
                            }
                            cell.setOnClickListener(new ItemClickListener(cellItem, 2));
                        }
                    } else {
                        ModalLargeCell cell = (ModalLargeCell) cellItemViewHolder.itemView.findViewById(R.id.large_cell);
                        cell.setTitle(title);
                        cell.setIcon(cellItemViewHolder.itemView.getContext().getDrawable(icon));
                        cell.setDesc(desc);
                        cell.setOnClickListener(new ItemClickListener(cellItem, 0));
                    }
                }
                return;
            }
        }
    }
}
