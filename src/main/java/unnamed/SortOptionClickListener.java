/*
 * Applies the sort dialog's choice to the activity's track list when a dialog option is clicked,
 * then renumbers the tracks, records the choice in the media service's settings and closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

import java.util.Collections;

public class SortOptionClickListener implements View.OnClickListener {
    final ActivityMyPlaylist playlist;
    private final Dialog dialog;

    public SortOptionClickListener(ActivityMyPlaylist playlist, Dialog dialog) {
        this.playlist = playlist;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Position 0 leaves the list untouched; positions 1 to 4 sort by name, genre, rating and
        // path, and Collections.sort is stable, so equal keys keep their prior order.
        if (ActivityMyPlaylist.getSortAdapter(playlist).getPos() > 0) {

            switch (ActivityMyPlaylist.getSortAdapter(playlist).getPos()) {
                case 1:
                    Collections.sort(ActivityMyPlaylist.getTracks(playlist), new TrackNameComparator(this));
                    break;
                case 2:
                    Collections.sort(ActivityMyPlaylist.getTracks(playlist), new TrackGenreComparator(this));
                    break;
                case 3:
                    Collections.sort(ActivityMyPlaylist.getTracks(playlist), new TrackRatingComparator(this));
                    break;
                case 4:
                    Collections.sort(ActivityMyPlaylist.getTracks(playlist), new TrackPathComparator(this));
                    break;
                default:
                    break;
            }

            // Only the reverse option flips the list after sorting, e.g. position 3 with it gives
            // descending rating.
            switch (v.getId()) {
                case R.id.rb_sortRevers:
                    Collections.reverse(ActivityMyPlaylist.getTracks(playlist));
                    break;
                default:
                    break;
            }
            ActivityMyPlaylist.doRenumberTracks(playlist);
        }

        // The position is stored even when it is 0, so the service keeps the latest choice.
        if (playlist.checkService()) {
            MainActivity.mediaService.getGso().setSortBy(ActivityMyPlaylist.getSortAdapter(playlist).getPos());
        }

        dialog.dismiss();
    }
}
