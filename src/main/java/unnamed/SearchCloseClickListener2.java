/*
 * Closes the playlist search bar: hides the soft keyboard, removes the search layout, and gives
 * the editor adapter the activity's full track list again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vallera.theskywa.ActivityMyPlaylist;

public class SearchCloseClickListener2 implements View.OnClickListener {
    final ActivityMyPlaylist playlist;

    public SearchCloseClickListener2(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) playlist.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is bound to the search input's window, so that window's token is passed;
        // flag 0 requests no special hiding behavior.
        imm.hideSoftInputFromWindow(ActivityMyPlaylist.getSearchInput(playlist).getWindowToken(), 0);
        ActivityMyPlaylist.getSearchLayout(playlist).setVisibility(View.GONE);

        ActivityMyPlaylist.getEditorAdapter(playlist).UpdateList(ActivityMyPlaylist.getTracks(playlist));
    }
}
