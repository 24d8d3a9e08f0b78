/*
 * Forwards the tapped position to the visualization adapter's UpdateList;
 * VisualizerSelectConfirmListener reads getPos from that same adapter when the choice is
 * confirmed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.FragmentTabMain;

public class PlaylistSelectListener implements AdapterView.OnItemClickListener {
	
	final FragmentTabMain fragment;
	
	public PlaylistSelectListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		FragmentTabMain.getVisualizationAdapter(fragment).UpdateList (position);
	}
}
