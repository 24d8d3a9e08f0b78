/*
 * Previous button handler: when the fragment confirms the media service is available, asks the
 * service to step back to the previous file; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

public class PrevClickListener implements View.OnClickListener {
	
	final FragmentTabMain fragment;
	
	public PrevClickListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.checkService ()) { 
			MainActivity.mediaService.PrevFile ();
		}
	}
}
