package suggestion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of one suggested keyword of a SuggestionAdapter. */
public final class SuggestionHolder extends RecyclerView.ViewHolder {
    public final TextView keywordView;
    public final TextView deleteView;
    public final SuggestionAdapter adapter;
    public String keyword;

    public SuggestionHolder(View itemView, TextView keywordView, TextView deleteView, SuggestionAdapter adapter) {
        super(itemView);
        this.keywordView = keywordView;
        this.deleteView = deleteView;
        this.adapter = adapter;
    }
}
