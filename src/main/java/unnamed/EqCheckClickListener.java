/*
 * Makes the clicked equalizer row the single checked one in ListEqAdapter's list. A click on an
 * already checked box does nothing. Otherwise every EQObject is unchecked and the row at position
 * is checked. That row's id and position then go to the adapter's contextual listener, and the
 * list is redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.EQObject;
import com.ralvefen.ListEqAdapter;

public class EqCheckClickListener implements View.OnClickListener {
    final ListEqAdapter adapter;

    /**
     * Row index into the adapter's item list, fixed when the listener is created for that row.
     */
    private final int position;

    public EqCheckClickListener(ListEqAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Guarding on the unchecked state keeps one item selected, because tapping the selected
        // row can't clear it.
        if(!((CheckedTextView)view).isChecked()) {
            ((CheckedTextView) view).toggle();
            // reset all items first
            for(int i=0; i<ListEqAdapter.getItems(adapter).size(); i++) {
                ((EQObject) ListEqAdapter.getItems(adapter).get(i)).setChecked(false);
            }
            ((EQObject) ListEqAdapter.getItems(adapter).get(position)).setChecked(((CheckedTextView) view).isChecked());
            // Runs after the flags are reset and set, so the item list already reflects the new
            // selection when SetSelectId is called.
            adapter.contextualListener.SetSelectId(((EQObject) ListEqAdapter.getItems(adapter).get(
                    position)).getId(), position);
            adapter.notifyDataSetChanged();
        }
    }
}
