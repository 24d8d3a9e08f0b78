/*
 * Opens the contextual popup menu for one history row, anchored on the clicked view and given the
 * HistorySongs id at that position plus the position itself.
 */
package unnamed;

import android.view.View;

import com.ralvefen.HistorySongs;
import com.ralvefen.ListHistoryAdapter;

public class HistoryMenuClickListener implements View.OnClickListener {
    final ListHistoryAdapter adapter;

    /**
     * Index into ListHistoryAdapter's items, so it must still be in range when the click arrives.
     */
    private final int position;

    public HistoryMenuClickListener(ListHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.contextualListener.ShowPopupMenu(view, ((HistorySongs) ListHistoryAdapter.getItems(adapter).get(
                position)).getId(), position);
    }
}
