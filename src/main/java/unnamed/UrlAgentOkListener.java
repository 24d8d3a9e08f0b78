/*
 * OK handler for the user-agent dialog: copies the entered text into the current track's agent
 * field, renumbers the list, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.ActivityMyPlaylist;

class UrlAgentOkListener implements View.OnClickListener {
    final QuickActionItemListener dialogOwner;
    private final EditText urlInput;
    private final Dialog dialog;

    UrlAgentOkListener(QuickActionItemListener itemListener, EditText text, Dialog dialog) {
        dialogOwner = itemListener;
        urlInput = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a current track the text is dropped, but the dialog still closes.
        if (dialogOwner.playlist.currentTrack != null) {
            dialogOwner.playlist.currentTrack.setUrl_agent(urlInput.getText().toString());
            ActivityMyPlaylist.doRenumberTracks(dialogOwner.playlist);
        }

        dialog.dismiss();
    }
}
