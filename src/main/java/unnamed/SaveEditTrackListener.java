/*
 * Saves the add-or-edit track dialog. For a new track it builds a fresh TrackObject from the typed
 * name, path, genre and rating plus the source track's type, agent, duration and album, and passes
 * it in a one-element list to addFavorites on the media service's data source. For an edit it
 * overwrites the given track, stores it at trackIndex and renumbers; if the track's old path
 * matched the playlist's path label and the service's track object has type 0, that object and the
 * title and path labels change too. The dialog closes in both cases.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

import java.util.ArrayList;

public class SaveEditTrackListener implements View.OnClickListener
{
    final ActivityMyPlaylist playlist;
    private final boolean isNew;
    private final TrackObject track;
    private final EditText nameInput;
    private final EditText pathInput;
    private final EditText genreInput;
    private final RatingBar ratingBar;
    private final long trackIndex;
    private final Dialog dialog;

    public SaveEditTrackListener(ActivityMyPlaylist playlist, boolean isNew, TrackObject track, EditText nameInput, EditText pathInput, EditText genreInput, RatingBar ratingBar, long trackIndex, Dialog trackDialog)
    {
        this.playlist = playlist;
        this.isNew = isNew;
        this.track = track;
        this.nameInput = nameInput;
        this.pathInput = pathInput;
        this.genreInput = genreInput;
        this.ratingBar = ratingBar;
        this.trackIndex = trackIndex;
        this.dialog = trackDialog;
    }

    @Override
    public void onClick(View v)
    {
        boolean currentTrack = false;
        TrackObject addTrack;

        // New tracks go only to addFavorites; they are not put into the activity's track list, so
        // no renumbering or popup handling happens on this branch.
        if(isNew)
        {
            ArrayList<TrackObject> tracks = new ArrayList<TrackObject>();

            addTrack = new TrackObject();
            addTrack.setType_file(track.getType_file());
            addTrack.setUrl_name(nameInput.getText().toString());
            addTrack.setUrl_path(pathInput.getText().toString().trim());
            addTrack.setGenre(genreInput.getText().toString());
            // getRating returns a float and the cast truncates; 3.5 stars become 3.
            addTrack.setRating((int) ratingBar.getRating());
            addTrack.setUrl_agent(track.getUrl_agent());
            addTrack.setAudio_duration(track.getAudio_duration());
            addTrack.setAudio_album(track.getAudio_album());
            // Full info is always reset to the localized unknown genre and unknown artist strings.
            addTrack.setFull_info(playlist.getString(R.string.unknown_genre), playlist.getString(R.string.unknown_artist));
            tracks.add(addTrack);
            SkywaMediaService.dataSource.addFavorites(tracks);
        }
        else
        {
            // See if this is the currently selected track
            if(track.getUrl_path().equals(ActivityMyPlaylist.getPathText(playlist).getText().toString()) == true)
            {
                // Decided before setUrl_path below replaces the path, since the check needs the
                // old value; e.g. a track at a.mp3 shown in the path label and edited to b.mp3
                // still counts as current.
                currentTrack = true;
            }

            // Type, agent, duration and album are set to their own current values, so only name,
            // path, genre, rating and full info change.
            track.setType_file(track.getType_file());
            track.setUrl_name(nameInput.getText().toString());
            track.setUrl_path(pathInput.getText().toString().trim());
            track.setGenre(genreInput.getText().toString());
            track.setRating((int) ratingBar.getRating());
            track.setUrl_agent(track.getUrl_agent());
            track.setAudio_duration(track.getAudio_duration());
            track.setAudio_album(track.getAudio_album());
            track.setFull_info(playlist.getString(R.string.unknown_genre), playlist.getString(R.string.unknown_artist));
            // trackIndex is narrowed to int; set stores track there, replacing the element at that
            // index.
            ActivityMyPlaylist.getTracks(playlist).set( (int) trackIndex, track);

            // Refresh the list of tracks
            ActivityMyPlaylist.doRenumberTracks(playlist);

            // Update the current track
            if( (playlist.checkService()) && (currentTrack == true))
            {
                // Only a service track object with type 0 is updated; for other types neither it
                // nor the labels change.
                if( (MainActivity.mediaService.getGso().getTrackObject().getType_file() == 0))
                {
                    // The service's object is edited field by field, with the same values just
                    // written into track.
                    MainActivity.mediaService.getGso().getTrackObject().setType_file(track.getType_file());
                    MainActivity.mediaService.getGso().getTrackObject().setUrl_name(nameInput.getText().toString());
                    MainActivity.mediaService.getGso().getTrackObject().setUrl_path(pathInput.getText().toString().trim());
                    MainActivity.mediaService.getGso().getTrackObject().setGenre(genreInput.getText().toString());
                    MainActivity.mediaService.getGso().getTrackObject().setRating((int) ratingBar.getRating());
                    MainActivity.mediaService.getGso().getTrackObject().setUrl_agent(track.getUrl_agent());
                    MainActivity.mediaService.getGso().getTrackObject().setAudio_duration(track.getAudio_duration());
                    MainActivity.mediaService.getGso().getTrackObject().setAudio_album(track.getAudio_album());
                    MainActivity.mediaService.getGso().getTrackObject().setFull_info(playlist.getString(R.string.unknown_genre), playlist.getString(R.string.unknown_artist));

                    // Show the new details in the playlist screen
                    ActivityMyPlaylist.getTitleText(playlist).setText(nameInput.getText().toString());
                    // The label gets the trimmed path, the same value track now stores, so a later
                    // edit of this track still matches the current-track check.
                    ActivityMyPlaylist.getPathText(playlist).setText(pathInput.getText().toString().trim());
                }
            }

            // Close the popup if the search panel is shown and the filtered list is empty
            if( (ActivityMyPlaylist.getSearchLayout(playlist).isShown() == true) && (ActivityMyPlaylist.getEditorAdapter(playlist) != null) && (ActivityMyPlaylist.getEditorAdapter(playlist).getCount() == 0))
            {
                // Check if the popup exists
                if(playlist.popupMenu != null)
                {
                    // Close the menu
                    playlist.popupMenu.dismiss();
                }
            }
        }

        // Dismissal happens on both branches, after all updates.
        dialog.dismiss();
    }
}
