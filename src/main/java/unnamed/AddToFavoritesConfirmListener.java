/*
 * Runs when the selection dialog is confirmed. It passes each selected track to the shared data
 * source between an opening and a closing addFavorite call, then shows a toast with the selection
 * count and ends the action mode if one is open.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adds the selected tracks to the station list once the dialog is confirmed, then ends the
 * action mode.
 */
class AddToFavoritesConfirmListener implements DialogInterface.OnClickListener {
    final PlaylistActionModeCallback callback;

    AddToFavoritesConfirmListener(PlaylistActionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The call with a null track and 0 comes first and the call with null and 2 comes last;
        // the per-track calls between them use 1.
        SkywaMediaService.dataSource.addFavorite(null, 0);
        for (TrackObject t : (ArrayList<TrackObject>) ActivityMyPlaylist.getTracks(callback.playlist)) {
            // Each track's id is boxed and matched by equals against the selected ids, so
            // unselected tracks are skipped.
            if (Arrays
                    .asList(ActivityMyPlaylist.getEditorAdapter(callback.playlist).getSelectedItem())
                    .contains(t.getId())) {
                SkywaMediaService.dataSource.addFavorite(t, 1);
            }
        }
        SkywaMediaService.dataSource.addFavorite(null, 2);
        // The count is the length of the selected-id array, so three selected ids put "3" into the
        // string.
        String s = String
                .format(callback.playlist.getString(R.string.removefavorites),
                        Long.toString(ActivityMyPlaylist.getEditorAdapter(callback.playlist).getSelectedItem().length));
        ActivityMyPlaylist.doShowToast(callback.playlist, callback.playlist, s, Toast.LENGTH_SHORT);
        if (ActivityMyPlaylist.getActionMode(callback.playlist) != null) {
            ActivityMyPlaylist.getActionMode(callback.playlist).finish();
        }
    }
}
