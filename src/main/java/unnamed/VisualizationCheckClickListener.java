/*
 * Selects one visualization row. Clicking an unchecked box toggles it, stores this position in the
 * adapter via setPosition and redraws the list. Clicking a checked box does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.ListVisualizationAdapter;

public class VisualizationCheckClickListener implements View.OnClickListener {
    final ListVisualizationAdapter adapter;

    /**
     * Row index this listener writes as the adapter's chosen position.
     */
    private final int position;

    public VisualizationCheckClickListener(ListVisualizationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(!((CheckedTextView)view).isChecked()) {
            ((CheckedTextView) view).toggle();
            ListVisualizationAdapter.setPosition(adapter, position);
            adapter.notifyDataSetChanged();
        }
    }
}
