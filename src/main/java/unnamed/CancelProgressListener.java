/*
 * When the save progress dialog is cancelled, passes the owning save listener's playlist activity
 * to ActivityMyPlaylist.doCancelPending, the same call the dialog's Cancel button makes.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityMyPlaylist;

class CancelProgressListener implements DialogInterface.OnCancelListener
{
    final PlaylistSaveClickListener owner;

    CancelProgressListener(PlaylistSaveClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        ActivityMyPlaylist.doCancelPending(owner.playlist);
    }
}
