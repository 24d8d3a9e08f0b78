/*
 * Builds the history screen's song list off the UI thread. The history saved through
 * HistorySaveToFile is merged with tracks the media service still holds, after which the service's
 * list is cleared. Back on the UI thread the merged list replaces the activity's song list, the
 * progress bar shown in onPreExecute is hidden, songs are renumbered and the row whose
 * getCur_track() is 1 is flashed.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.vallera.theskywa.ActivityMyHistory;
import com.vallera.theskywa.MainActivity;
import com.ralvefen.HistorySaveToFile;
import com.ralvefen.HistorySongs;

import java.util.ArrayList;

public class HistoryLoadTask extends AsyncTask<Void, Void, ArrayList<HistorySongs>>
{
    final ActivityMyHistory history;

    private HistoryLoadTask(ActivityMyHistory history)
    {
        this.history = history;
    }

    /**
     * The second argument is never read; this public constructor only forwards to the private one.
     */
    public HistoryLoadTask(ActivityMyHistory history, HistoryLoadTask ignored)
    {
        this(history);
    }

    @Override
    protected void onPreExecute()
    {
        ActivityMyHistory.getProgressBar(history).setVisibility(View.VISIBLE);
    }

    @Override
    protected ArrayList<HistorySongs> doInBackground(Void... params)
    {
        // This empty list is replaced by LoadHistory's result on the next line, which may be null.
        ArrayList<HistorySongs> MergedArray = new ArrayList<HistorySongs>();
        // Load the saved history
        HistorySaveToFile SaveHistory = new HistorySaveToFile(history.getApplication(), false);
        MergedArray = SaveHistory.LoadHistory();

        // Add the tracks the service still holds in its history
        if(history.checkService())
        {
            // A null load result becomes an empty list only when the service is available;
            // otherwise null reaches applyResults, which then leaves the song list as it was.
            if(MergedArray == null)
            {
                MergedArray = new ArrayList<HistorySongs>();
            }

            if(MainActivity.mediaService.getNameTrackFromHistory() != null)
            {
                for(int counter = 0; counter < MainActivity.mediaService.getNameTrackFromHistory().size(); counter++)
                {
                    // contains compares with HistorySongs.equals, so entries equal to saved ones
                    // are skipped; e.g. saved [A, B] and service [B, C] merge to [A, B, C].
                    if(! MergedArray.contains(MainActivity.mediaService.getNameTrackFromHistory().get(counter)))
                    {
                        MergedArray.add(MainActivity.mediaService.getNameTrackFromHistory().get(counter));
                    }
                }
                // The service list is cleared only after the loop has copied from it, and only
                // when it was non-null.
                MainActivity.mediaService.ClearTrackHistory();
            }
        }

        return(MergedArray);
    }

    @Override
    protected void onPostExecute(ArrayList<HistorySongs> listData)
    {
        // onPostExecute runs on the UI thread, so applyResults may touch views.
        applyResults(listData);
    }

    protected void applyResults(ArrayList<HistorySongs> listData)
    {
        // Defaults to 0, so the first row is flashed when no song is marked current.
        int position = 0;

        // Iterate the results to find the currently selected song
        if(listData != null)
        {
            for(int counter = 0; counter < listData.size(); counter++)
            {
                // The first song whose getCur_track() is 1 wins; e.g. flags [0, 1, 1] give
                // position 1.
                if(listData.get(counter).getCur_track() == 1)
                {
                    position = counter;
                    break;
                }
            }

            // Ensure the song list is intialized
            if(ActivityMyHistory.getSongs(history) == null)
            {
                // The list is created only when missing; the existing object is then cleared and
                // refilled in place, so every holder of it sees the new contents.
                ActivityMyHistory.setSongs(history, new ArrayList<HistorySongs>());
            }

            // Set the song data
            ActivityMyHistory.getSongs(history).clear();
            ActivityMyHistory.getSongs(history).addAll(listData);
        }

        // Hide the progress bar
        ActivityMyHistory.getProgressBar(history).setVisibility(View.GONE);

        // Renumbering runs even when listData is null, over whatever the song list already holds.
        ActivityMyHistory.renumberSongsFor(history);

        // The flash is skipped until both the list view and its adapter exist.
        if((ActivityMyHistory.getHistoryList(history) != null) && (ActivityMyHistory.getHistoryAdapter(history) != null))
        {
            ActivityMyHistory.flashItemFor(history, ActivityMyHistory.getHistoryList(history), position);
        }
    }
}
