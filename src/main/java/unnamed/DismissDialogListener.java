/*
 * Closes whichever Dialog was passed in when the attached view is clicked, without touching the
 * playlist activity or its tracks.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.ActivityMyPlaylist;

public class DismissDialogListener implements View.OnClickListener
{
    final ActivityMyPlaylist playlist;
    private final Dialog dialog;

    public DismissDialogListener(ActivityMyPlaylist playlist, Dialog dialog)
    {
        this.playlist = playlist;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
