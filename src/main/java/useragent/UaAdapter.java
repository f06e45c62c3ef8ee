package useragent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** User-agent list of a UaSelector: the rows shown and the list view that shows them. */
public final class UaAdapter {
    public final ArrayList items = new ArrayList();
    public RecyclerView listView;
}
