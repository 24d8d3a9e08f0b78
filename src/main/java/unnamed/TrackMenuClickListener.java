/*
 * Click listener that asks the adapter's contextual listener to show a popup menu on the clicked
 * view. It passes the id of the track at this row and the row position.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ListEditorAdapter;
import com.ralvefen.TrackObject;

public class TrackMenuClickListener implements View.OnClickListener {
	final ListEditorAdapter adapter;
	private final int position;

	public TrackMenuClickListener(ListEditorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v){
		adapter.contextualListener.ShowPopupMenu(v, ((TrackObject) ListEditorAdapter.getItems(adapter).get(position)).getId(), position);                          
	}
}
