/*
 * Click handler that closes the dialog passed in at construction, and does nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.ActivityMyPlaylist;

public class CloseDialogClickListener implements View.OnClickListener {
    final ActivityMyPlaylist playlist;
    /**
     * The dialog this listener dismisses; it must be set before any click arrives.
     */
    private final Dialog dialog;

    public CloseDialogClickListener(ActivityMyPlaylist playlist, Dialog dialog) {
        this.playlist = playlist;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
