/*
 * Handles the text reply of an HTTP request for stream info and forwards its first line to
 * ActivityMyPlaylist.doRequestPlaylist together with the input field.
 */
package unnamed;

import android.widget.EditText;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.loopj.android.http.TextHttpResponseHandler;

public class StreamInfoResponseHandler extends TextHttpResponseHandler {
    final ActivityMyPlaylist playlist;
    private final EditText input;

    public StreamInfoResponseHandler(ActivityMyPlaylist playlist, EditText text) {
        super();
        this.playlist = playlist;
        input = text;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        // Split uses the platform line separator; an empty reply still yields one empty element,
        // so lines[0] always exists but may be empty.
        String[] lines = response.split(System.getProperty("line.separator"));
        if (lines != null && lines.length != 0) {
            ActivityMyPlaylist.doRequestPlaylist(playlist, lines[0], input);
        }
    }

    @Override
    public void onFailure(String response, Throwable error) {
        playlist.Log("onFailure= " + error.getLocalizedMessage());
        // The progress dialog is static on the activity and may be null when none was opened.
        if (ActivityMyPlaylist.getProgressDialog() != null)
            ActivityMyPlaylist.getProgressDialog().dismiss();
    }

    @Override
    public void onFinish() {
        playlist.Log("onFinish()");
    }
}
