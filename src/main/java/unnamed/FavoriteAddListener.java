/*
 * Builds a favorite stream entry from the dialog's fields on a click, appends it to the given
 * list, passes the whole list to the data source and closes the dialog. Type, agent, duration,
 * album and info are fixed values. Only name, URL, genre and rating come from user input.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.SkywaMediaService;
import com.vallera.theskywa.R;
import com.ralvefen.TrackObject;

import java.util.ArrayList;

public class FavoriteAddListener implements View.OnClickListener {
    final FragmentTabGenres fragment;
    private final EditText nameText;
    private final EditText urlText;
    private final EditText genreText;
    private final RatingBar ratingBar;
    /**
     * The list belongs to the caller and grows by one on each click, and all of it goes to
     * addFavorites.
     */
    private final ArrayList favorites;
    private final Dialog dialog;

    public FavoriteAddListener(FragmentTabGenres fragmentTabGenres, EditText nameText, EditText urlText, EditText genreText, RatingBar ratingBar, ArrayList favorites, Dialog dialog) {
        this.fragment = fragmentTabGenres;
        this.nameText = nameText;
        this.urlText = urlText;
        this.genreText = genreText;
        this.ratingBar = ratingBar;
        this.favorites = favorites;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackObject trackObject = new TrackObject();
        trackObject.setType_file(0);
        trackObject.setUrl_name(this.nameText.getText().toString());
        // Only the URL is trimmed; name and genre are kept exactly as typed.
        trackObject.setUrl_path(this.urlText.getText().toString().trim());
        trackObject.setGenre(this.genreText.getText().toString());
        // The float rating is truncated, so 3.5 stars is stored as 3.
        trackObject.setRating((int) this.ratingBar.getRating());
        trackObject.setUrl_agent("");
        trackObject.setAudio_duration(this.fragment.getString(R.string.url_file_duration));
        trackObject.setAudio_album(this.fragment.getString(R.string.url_file_album));
        trackObject.setFull_info(this.fragment.getString(R.string.url_file_info), this.fragment.getString(R.string.url_file_title));
        this.favorites.add(trackObject);
        SkywaMediaService.dataSource.addFavorites(this.favorites);
        this.dialog.dismiss();
    }
}
