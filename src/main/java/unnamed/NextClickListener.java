/*
 * Next button handler: when the fragment confirms the media service is available, asks it to
 * advance to the next file, passing true.
 */
package unnamed;

import android.view.View;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

public class NextClickListener implements View.OnClickListener {
	
	public NextClickListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.checkService ()) { 
			MainActivity.mediaService.NextFile (true);
		}
	}
	
	final FragmentTabMain fragment;
}
