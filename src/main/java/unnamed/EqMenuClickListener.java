/*
 * Opens the contextual popup menu for one equalizer row, anchored to the clicked view and given
 * that row's EQObject id and position.
 */
package unnamed;

import android.view.View;

import com.ralvefen.EQObject;
import com.ralvefen.ListEqAdapter;

public class EqMenuClickListener implements View.OnClickListener {
    final ListEqAdapter adapter;

    /**
     * Index into ListEqAdapter's items, read at click time, so it must still be in range then.
     */
    private final int position;

    public EqMenuClickListener(ListEqAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.contextualListener.ShowPopupMenu(view, ((EQObject) ListEqAdapter.getItems(adapter).get(
                position)).getId(), position);
    }
}
