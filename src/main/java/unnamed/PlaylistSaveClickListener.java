/*
 * Starts saving a playlist under the name the user typed. A non-blank name cancels any pending
 * request, shows a cancelable indeterminate progress dialog, then passes the trimmed name and the
 * path field to doRequestPlaylist. Both the dialog's cancel callback and its Cancel button call
 * doCancelPending, through CancelProgressListener and ProgressCancelClickListener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.R;

public class PlaylistSaveClickListener implements View.OnClickListener
{
    final ActivityMyPlaylist playlist;
    private final EditText nameInput;
    private final EditText pathInput;

    public PlaylistSaveClickListener(ActivityMyPlaylist playlist, EditText nameInput, EditText pathInput)
    {
        this.playlist = playlist;
        this.nameInput = nameInput;
        this.pathInput = pathInput;
    }

    @Override
    public void onClick(View v)
    {
        String text = nameInput.getText().toString().trim();

        // A blank or whitespace-only name does nothing: no dialog and no request.
        if( ! text.isEmpty())
        {
            ActivityMyPlaylist.doCancelPending(playlist);
            // The progress dialog is kept statically on ActivityMyPlaylist, replacing any earlier
            // one, and the following lines configure it through getProgressDialog().
            ActivityMyPlaylist.setProgressDialog(new ProgressDialog(playlist));
            ActivityMyPlaylist.getProgressDialog().setIndeterminate(true);
            ActivityMyPlaylist.getProgressDialog().setMessage(playlist.getResources().getString(R.string.saveplaylist));
            ActivityMyPlaylist.getProgressDialog().setCancelable(true);
            ActivityMyPlaylist.getProgressDialog().setOnCancelListener(new CancelProgressListener(this));
            ActivityMyPlaylist.getProgressDialog().setButton(DialogInterface.BUTTON_NEGATIVE, playlist.getResources().getString(android.R.string.cancel), new ProgressCancelClickListener(this));
            ActivityMyPlaylist.getProgressDialog().show();

            ActivityMyPlaylist.doRequestPlaylist(playlist, nameInput.getText().toString().trim(), pathInput);
        }
    }
}
