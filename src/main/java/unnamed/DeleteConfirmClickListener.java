/*
 * Handles the positive answer of a favourites delete confirmation. Depending on the mode it
 * removes one track, the checked tracks or all tracks, reloads the editor adapter from the stored
 * favourites, and stops playback when the playing track is among those removed. Afterwards it
 * reapplies the search filter if the search layout is still shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;

public class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // mode: 0 = one track, 1 = checked tracks, 2 = all tracks
        switch (mode) {
        case 0:
            SkywaMediaService.dataSource.deleteTrackFromFavorites(trackId);
            FragmentTabList.getEditorAdapter(list).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites());
            // Playback stops only when the service check passes and the service's current track id
            // equals the deleted id.
            if (list.checkService()) if (MainActivity.mediaService.getGso().getCur_id_track() == trackId) MainActivity.mediaService.StopFile();
            break;
        case 1:
            if (list.checkService()) {
                for (int j = 0; j < FragmentTabList.getEditorAdapter(list).deleteChecked().length; j++) {
                    // Checked ids come back as strings and are parsed to longs for the comparison;
                    // the loop breaks at the first match, since one stop is enough.
                    if (MainActivity.mediaService.getGso().getCur_id_track() == Long.parseLong(FragmentTabList.getEditorAdapter(list).deleteChecked()[j])) {
                        MainActivity.mediaService.StopFile();
                        break;
                    }
                }
            }
            SkywaMediaService.dataSource.deleteSelectedTrack(FragmentTabList.getEditorAdapter(list).deleteChecked());
            FragmentTabList.getEditorAdapter(list).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites());
            // The contextual action mode, if one is open, is finished once the checked rows are
            // gone.
            if (FragmentTabList.getActionMode(list) != null) FragmentTabList.getActionMode(list).finish();
            break;
        case 2:
            SkywaMediaService.dataSource.deleteAllMediaFromFavorites();
            FragmentTabList.getEditorAdapter(list).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites());
            if (list.checkService()) MainActivity.mediaService.StopFile();
            break;
        }
        // In every mode, once no favourites remain, the search close button is clicked.
        if (SkywaMediaService.dataSource.getCountDataFromFavorites() == 0) FragmentTabList.getSearchButton(list).performClick();
        // The current filter text is reapplied with 0 as the second argument, so the reloaded list
        // shows the same search.
        if (FragmentTabList.getSearchLayout(list).isShown()) FragmentTabList.getEditorAdapter(list).SetTitleFilterNew(FragmentTabList.getSearchInput(list).getText().toString(), 0);
    }

    public DeleteConfirmClickListener(final FragmentTabList list, final int mode, final long trackId) {
        this.list = list;
        this.mode = mode;
        this.trackId = trackId;
    }

    final FragmentTabList list;
    private final int mode;
    private final long trackId;
}
