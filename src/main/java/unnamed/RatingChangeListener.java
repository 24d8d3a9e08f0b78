/*
 * Rating bar handler: with the service available, the new rating, cut to an int (3.5 becomes 3),
 * is saved for the data source's current favorite.
 */
package unnamed;

import android.widget.RatingBar;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	
	final FragmentTabMain fragment;
	
	public RatingChangeListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		if (fragment.checkService ()) {
			SkywaMediaService.dataSource.updateTrackRatingFromFavorites (SkywaMediaService.dataSource.getCurrentTrackIdFromFavorites (), (int)rating);
			// The track held in the service's settings gets the same rating only if its id matches
			// the current favorite, keeping the two copies in step.
			if (MainActivity.mediaService.getGso ().getTrackObject ().getId () == SkywaMediaService.dataSource.getCurrentTrackIdFromFavorites ()) {
				MainActivity.mediaService.getGso ().getTrackObject ().setRating ((int)rating);
			}
		}
	}
}
