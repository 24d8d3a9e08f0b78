package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.vallera.theskywa.ActivityMyPlaylist;

/**
 * Path field of the playlist track dialog: the stream-check button is shown while the field holds
 * text other than blanks, and hidden when it is empty.
 */
public class PathTextWatcher implements TextWatcher {
    final ActivityMyPlaylist playlist;
    private final ImageButton fetchButton;

    public PathTextWatcher(final ActivityMyPlaylist playlist, final ImageButton fetchButton) {
        this.playlist = playlist;
        this.fetchButton = fetchButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fetchButton.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
