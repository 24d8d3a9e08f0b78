/*
 * Save handler of the track editor dialog. In add mode with the box unchecked, a new favourite is
 * built from the fields and stored; with the box checked, only the fields are passed to
 * FragmentTabList.downloadPlaylist. In edit mode the stored track is rewritten, and if it is the
 * current track and the service's track object is type 0, the same edits are copied into it. Each
 * path ends by closing the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

import java.util.ArrayList;

public class TrackSaveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (adding) {
            // With the box checked, nothing is built here. That track is saved through downloadPlaylist
            // after the dialog closes.
            if (!checkBox.isChecked()) {
                TrackObject newItem = new TrackObject();
                // New entries are saved as type 0 with an empty agent; duration, album and info
                // texts come from string resources.
                newItem.setType_file(0);
                newItem.setUrl_name(titleText.getText().toString());
                newItem.setUrl_path(pathText.getText().toString().trim());
                newItem.setGenre(genreText.getText().toString());
                newItem.setRating((int) ratingBar.getRating());
                newItem.setUrl_agent("");
                newItem.setAudio_duration(list.getString(R.string.url_file_duration));
                newItem.setAudio_album(list.getString(R.string.url_file_album));
                newItem.setFull_info(list.getString(R.string.url_file_info), list.getString(R.string.url_file_title));
                // The new item is appended to the caller's list, and that whole list is passed to
                // addFavorites.
                tracks.add(newItem);
                SkywaMediaService.dataSource.addFavorites(tracks);
                FragmentTabList.getEditorAdapter(list).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites());
            }
        } else {
            // When the lookup returns null, a fresh TrackObject is used, so the update still runs
            // with that object's own type, agent, duration and album.
            TrackObject editItem = SkywaMediaService.dataSource.getTrackFromFavoritesListID(trackId);
            if (editItem == null) editItem = new TrackObject();
            // Type, agent, duration and album are set back to their own values, so only title,
            // path, genre, rating and info change.
            editItem.setType_file(editItem.getType_file());
            editItem.setUrl_name(titleText.getText().toString());
            editItem.setUrl_path(pathText.getText().toString().trim());
            editItem.setGenre(genreText.getText().toString());
            editItem.setRating((int) ratingBar.getRating());
            editItem.setUrl_agent(editItem.getUrl_agent());
            editItem.setAudio_duration(editItem.getAudio_duration());
            editItem.setAudio_album(editItem.getAudio_album());
            editItem.setFull_info(list.getString(R.string.url_file_info), list.getString(R.string.url_file_title));
            tracks.add(editItem);
            SkywaMediaService.dataSource.updateFavorites(trackId, tracks);
            FragmentTabList.getEditorAdapter(list).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites());
            // The playing copy is updated only when this id is the stored current track, the
            // service check passes and the service's track is type 0.
            if (SkywaMediaService.dataSource.getCurrentTrackIdFromFavorites() == trackId) {
                if (list.checkService()) {
                    if (MainActivity.mediaService.getGso().getTrackObject().getType_file() == 0) {
                        MainActivity.mediaService.getGso().getTrackObject().setType_file(editItem.getType_file());
                        MainActivity.mediaService.getGso().getTrackObject().setUrl_name(titleText.getText().toString());
                        MainActivity.mediaService.getGso().getTrackObject().setUrl_path(pathText.getText().toString().trim());
                        MainActivity.mediaService.getGso().getTrackObject().setGenre(genreText.getText().toString());
                        MainActivity.mediaService.getGso().getTrackObject().setRating((int) ratingBar.getRating());
                        MainActivity.mediaService.getGso().getTrackObject().setUrl_agent(editItem.getUrl_agent());
                        MainActivity.mediaService.getGso().getTrackObject().setAudio_duration(editItem.getAudio_duration());
                        MainActivity.mediaService.getGso().getTrackObject().setAudio_album(editItem.getAudio_album());
                        MainActivity.mediaService.getGso().getTrackObject().setFull_info(list.getString(R.string.url_file_info), list.getString(R.string.url_file_title));
                    }
                }
            }
            // While search is open, the current filter text is reapplied to the reloaded list.
            if (FragmentTabList.getSearchLayout(list).isShown()) FragmentTabList.getEditorAdapter(list).SetTitleFilterNew(FragmentTabList.getSearchInput(list).getText().toString(), 0);
            // If that filter leaves no rows, the fragment's track dialog is also dismissed.
            if (FragmentTabList.getSearchLayout(list).isShown() && FragmentTabList.getEditorAdapter(list) != null && FragmentTabList.getEditorAdapter(list).getCount() == 0 && list.trackDialog != null) list.trackDialog.dismiss();
        }
        // Closed before downloadPlaylist, so the checked-box path runs after this dialog is gone.
        dialog.dismiss();
        // The field values are read again after dismiss, with the URL trimmed as in the stored
        // paths.
        if (adding && checkBox.isChecked()) FragmentTabList.downloadPlaylist(list, titleText.getText().toString(), pathText.getText().toString().trim(), genreText.getText().toString(), (int) ratingBar.getRating());
    }

    public TrackSaveClickListener(final FragmentTabList list, final boolean adding, final CheckedTextView checkBox,
            final EditText titleText, final EditText pathText, final EditText genreText, final RatingBar ratingBar,
            final ArrayList tracks, final long trackId, final Dialog dialog) {
        this.list = list;
        this.adding = adding;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.pathText = pathText;
        this.genreText = genreText;
        this.ratingBar = ratingBar;
        this.tracks = tracks;
        this.trackId = trackId;
        this.dialog = dialog;
    }

    final FragmentTabList list;
    /**
     * True to create a new track, false to edit the one with trackId.
     */
    private final boolean adding;
    private final CheckedTextView checkBox;
    private final EditText titleText;
    private final EditText pathText;
    private final EditText genreText;
    private final RatingBar ratingBar;
    /**
     * Raw list from the caller; the saved item is appended to it and the list is then passed to
     * the data source.
     */
    private final ArrayList tracks;
    /**
     * Id of the edited track; in add mode no branch reads it.
     */
    private final long trackId;
    private final Dialog dialog;
}
