/*
 * Dismiss callback for a QuickActionGeneral popup on the playlist screen; closing the popup runs
 * no further action.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyPlaylist;

import net.londatiga.android.QuickActionGeneral;

public class EmptyDismissListener implements QuickActionGeneral.OnDismissListener {
    final ActivityMyPlaylist playlist;

    public EmptyDismissListener(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onDismiss() {
    }
}
