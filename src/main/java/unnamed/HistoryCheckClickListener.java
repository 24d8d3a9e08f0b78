/*
 * Toggles a history row's check box and reports the song id with its new checked state to the
 * adapter's OnOffChecked. If the adapter's checked item list is empty afterwards, edit mode is
 * turned off and the list is redrawn. The contextual listener's HideContextualMenu is then called
 * and the selection count is logged.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.HistorySongs;
import com.ralvefen.ListHistoryAdapter;

public class HistoryCheckClickListener implements View.OnClickListener {
    final ListHistoryAdapter adapter;

    /**
     * Row index into ListHistoryAdapter's items, fixed per listener.
     */
    private final int position;

    public HistoryCheckClickListener(ListHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((CheckedTextView)view).toggle();
        adapter.OnOffChecked(((HistorySongs) ListHistoryAdapter.getItems(adapter).get(
                position)).getId(), ((CheckedTextView) view).isChecked());
        // Read after OnOffChecked so the count includes this click's change.
        if(ListHistoryAdapter.getCheckedItems(adapter).size() == 0) {
            adapter.setEditItem(false);
            adapter.notifyDataSetChanged();
        }
        // The contextual menu is refreshed on every click; it closes only when nothing is selected.
        adapter.contextualListener.HideContextualMenu();
        adapter.Log("countSelected= "+ ListHistoryAdapter.getCheckedItems(adapter).size());
    }
}
