/*
 * Carries out a deletion the user confirmed on the playlist activity's track list. actionType 0
 * removes the track at position, 1 removes every track whose id is among the editor adapter's
 * selected items, and 2 clears the whole list. Any other type changes nothing. After each case, an
 * existing but empty track list triggers a click on the activity's search button.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.ralvefen.TrackObject;

import java.util.Arrays;
import java.util.Iterator;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    final ActivityMyPlaylist playlist;
    private final int actionType;
    private final long position;

    public ConfirmDeleteListener(ActivityMyPlaylist playlist, int actionType, long position)
    {
        this.playlist = playlist;
        this.actionType = actionType;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch(actionType)
        {
            case 0:
                // The long position is narrowed to int, which also selects List.remove(int index)
                // over remove(Object); e.g. position 3 removes the fourth track.
                ActivityMyPlaylist.getTracks(playlist).remove((int) position);
                // Refresh the list of tracks
                ActivityMyPlaylist.doRenumberTracks(playlist);
                break;
            case 1:
                // An explicit Iterator lets cursor.remove() drop rows during the walk; removing
                // through the list inside a for-each loop would throw
                // ConcurrentModificationException.
                Iterator<TrackObject> cursor = ActivityMyPlaylist.getTracks(playlist).iterator();
                while(cursor.hasNext())
                {
                    TrackObject song = cursor.next();

                    // Check if current column value equals the value that has to be deleted
                    if(Arrays.asList(ActivityMyPlaylist.getEditorAdapter(playlist).getSelectedItem()).contains(song.getId()))
                    {
                        // Delete the current row
                        cursor.remove();
                    }
                }
                // Refresh the list of tracks
                ActivityMyPlaylist.doRenumberTracks(playlist);

                // Finishing the action mode closes the multi-select bar after a bulk delete; the
                // null check covers a delete reached with no action mode active.
                if(ActivityMyPlaylist.getActionMode(playlist) != null)
                {
                    ActivityMyPlaylist.getActionMode(playlist).finish();
                }
                break;
            case 2:
                // Clear the playlist if it exists
                if(ActivityMyPlaylist.getTracks(playlist) != null)
                {
                    ActivityMyPlaylist.getTracks(playlist).clear();
                }
                // Instead of renumbering, this case hands the list object straight to the adapter,
                // now empty, or null when no list existed.
                ActivityMyPlaylist.getEditorAdapter(playlist).UpdateList(ActivityMyPlaylist.getTracks(playlist));
                break;
            default:
                break;
        }

        // See if the playlist is empty
        if((ActivityMyPlaylist.getTracks(playlist) != null) && (ActivityMyPlaylist.getTracks(playlist).size() == 0))
        {
            // Perform the button click for clearing list
            ActivityMyPlaylist.getSearchButton(playlist).performClick();
        }
    }
}
