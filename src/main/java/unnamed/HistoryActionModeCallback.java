/*
 * Drives the contextual action bar of the history screen. It inflates the history_actions menu and
 * routes delete, edit and web search taps to ActivityMyHistory, using the first selected row for
 * edit and search. When the mode ends it leaves edit mode, clears the activity's action mode
 * reference, puts back the drop and remove listeners and cancels any running load task.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyHistory;
import com.vallera.theskywa.R;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

public class HistoryActionModeCallback implements ActionMode.Callback
{
    final ActivityMyHistory history;

    HistoryActionModeCallback(ActivityMyHistory history)
    {
        this.history = history;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        // Create the menu from the xml file
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.history_actions, menu);

        return(true);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        // Returning false reports that the menu was not changed, so nothing is redrawn when the
        // mode is invalidated.
        return(false);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        boolean result = false;
        // Read before the switch for every item, so the adapter must hold at least one selection
        // or indexing [0] throws; only this first index is used.
        long position = ActivityMyHistory.getHistoryAdapter(history).getSelectedItem()[0];

        switch(item.getItemId())
        {
            case R.id.menu_history_delete:
                // Unlike edit and search, delete does not pass the selected row; it hands type 1
                // and Long.MAX_VALUE to the activity's ConfirmDelete.
                history.ConfirmDelete(1, Long.MAX_VALUE);
                result = true;
                break;
            case R.id.menu_history_edit:
                // The choice dialog receives two strings for the selected song, its name first and
                // its info second.
                ArrayList<String> listData = new ArrayList<String>();
                listData.add(ActivityMyHistory.getSongs(history).get((int) position).getNameSong());
                listData.add(ActivityMyHistory.getSongs(history).get((int) position).getInfo());
                ActivityMyHistory.showChoiceDialog(history, listData);
                result = true;
                break;
            case R.id.menu_history_search:
                // Only the song name is passed as the web search term.
                ActivityMyHistory.searchWeb(history, ActivityMyHistory.getSongs(history).get((int) position).getNameSong());
                result = true;
                break;
            default:
                break;
        }

        // Returning false for unknown ids reports the tap as unhandled.
        return(result);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        // Leave edit mode and refresh the list
        ActivityMyHistory.getHistoryAdapter(history).setEditItem(false);
        // Notifying after setEditItem(false) makes the rows redraw without their edit state.
        ActivityMyHistory.getHistoryAdapter(history).notifyDataSetChanged();

        // Set the action mode to null
        ActivityMyHistory.setActionMode(history, null);

        // Re-add the drag listeners
        ActivityMyHistory.getHistoryList(history).setDropListener(ActivityMyHistory.getDropListener(history));
        // Restoring both listeners re-enables drag reordering and removal for the normal list.
        ActivityMyHistory.getHistoryList(history).setRemoveListener(ActivityMyHistory.getRemoveListener(history));

        // Stop the loading task
        if(ActivityMyHistory.getLoadTask(history) != null)
        {
            // A task cancelled here never reaches onPostExecute, so applyResults does not refill
            // the list.
            ActivityMyHistory.getLoadTask(history).cancel(true);
        }
    }
}
