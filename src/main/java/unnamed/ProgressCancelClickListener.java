/*
 * Handles the Cancel button of the save progress dialog: cancels the pending playlist request
 * through the owner's playlist, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityMyPlaylist;

class ProgressCancelClickListener implements DialogInterface.OnClickListener
{
    final PlaylistSaveClickListener owner;

    ProgressCancelClickListener(PlaylistSaveClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ActivityMyPlaylist.doCancelPending(owner.playlist);
        dialog.dismiss();
    }
}
