/*
 * Toggles a track row's check box and reports the track id and new state to OnOffChecked. It then
 * updates editing mode and hides the contextual menu.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.ListEditorAdapter;
import com.ralvefen.TrackObject;

public class TrackCheckListener implements View.OnClickListener {
    final ListEditorAdapter adapter;
	private final int position;

	public TrackCheckListener(ListEditorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((CheckedTextView) v).toggle();
		// The track id is cast to int before it is passed on.
		adapter.OnOffChecked((int) ((TrackObject) ListEditorAdapter.getItems(adapter).get(position)).
				getId(), ((CheckedTextView) v).isChecked());       
		
		// Clearing the last selection turns editing mode off and redraws the list.
		if (ListEditorAdapter.getSelectedItems(adapter).size()==0) {                   
			adapter.setEditItem(false);
			adapter.notifyDataSetChanged();
		}                  
		// The contextual menu is hidden on every toggle, whether checking or unchecking.
		adapter.contextualListener.HideContextualMenu();
		adapter.Log("countSelected= " + ListEditorAdapter.getSelectedItems(adapter).size());
	   	}
}
