/*
 * Confirm button of the visualization chooser: stores the adapter's selected position as the
 * service's visualization number when the service is available, applies it to the main tab even
 * without the service, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

public class VisualizerSelectConfirmListener implements View.OnClickListener {
	
	final FragmentTabMain fragment;
	
	private final Dialog dialog;
	
	public VisualizerSelectConfirmListener(final FragmentTabMain fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (fragment.checkService ()) MainActivity.mediaService.getGso ().setNumber_vis (FragmentTabMain.getVisualizationAdapter(fragment).getPos ());
		FragmentTabMain.updateVisualization (fragment, FragmentTabMain.getVisualizationAdapter(fragment).getPos ());
		dialog.dismiss ();
	}
}
