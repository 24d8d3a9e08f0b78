/*
 * Loads the saved playlist off the UI thread. Each line of the file ActivityMyPlaylist in the
 * app's files directory is read as one JSON TrackObject. The result then replaces the activity's
 * track list on the UI thread. A progress bar is shown before the read and hidden once the list is
 * applied, and the view then scrolls to the track marked current.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.ralvefen.TrackObject;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Asynchronous load a playlist from a file
 */
public class PlaylistLoadTask extends AsyncTask<Void, Void, ArrayList<TrackObject>> {
    final ActivityMyPlaylist playlist;

    private PlaylistLoadTask(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    /**
     * The second argument is ignored; this just forwards to the private constructor.
     */
    public PlaylistLoadTask(ActivityMyPlaylist playlist, PlaylistLoadTask unused) {
        this(playlist);
    }

    /**
     * If the task was cancelled, AsyncTask calls onCancelled instead of this, so the track list is
     * left as it was.
     */
    @Override
    protected void onPostExecute(ArrayList<TrackObject> tracks) {
        populateList(tracks);
    }

    @Override
    protected void onPreExecute() {
        ActivityMyPlaylist.getProgressBar(playlist).setVisibility(View.VISIBLE);
    }

    @Override
    protected ArrayList<TrackObject> doInBackground(Void... params) {
        ArrayList<TrackObject> tracks = new ArrayList<TrackObject>();
        long id = 0;
        Gson gson = new Gson();
        BufferedReader br = null;
        String sCurrentLine;
        try {

            br = new BufferedReader(new FileReader(playlist.getFilesDir() + "/ActivityMyPlaylist"));
            while ((sCurrentLine = br.readLine()) != null) {
                TrackObject t = gson.fromJson(sCurrentLine,
                        TrackObject.class);
                // Ids follow line order from 0, so a file of three lines gives ids 0, 1 and 2.
                t.setId(id++);
                tracks.add(t);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error drops any tracks parsed so far and returns an empty list, so this
            // method does not return null.
            tracks = new ArrayList<TrackObject>();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {

                ex.printStackTrace();

            }
        }
        return tracks;
    }

    protected void populateList(ArrayList<TrackObject> trackList) {
        int currentIndex = 0;
        if (trackList != null) {
            for (int i = 0; i < trackList.size(); i++) {
                // The first track whose cur_track is 1 becomes the scroll target, and index 0 is
                // used when there is none. If only the second track is marked, the view scrolls to
                // index 1.
                if (trackList.get(i).getCur_track() == 1) {
                    currentIndex = i;
                    break;
                }
            }
        }
        ActivityMyPlaylist.getProgressBar(playlist).setVisibility(View.GONE);
        if (ActivityMyPlaylist.getTracks(playlist) == null)
            ActivityMyPlaylist.setTracks(playlist, new ArrayList<TrackObject>());
        ActivityMyPlaylist.getTracks(playlist).clear();
        ActivityMyPlaylist.getTracks(playlist).addAll(trackList);
        ActivityMyPlaylist.doRenumberTracks(playlist);
        if (ActivityMyPlaylist.getListView(playlist) != null && ActivityMyPlaylist.getEditorAdapter(playlist) != null)
            ActivityMyPlaylist.doScrollTo(playlist, ActivityMyPlaylist.getListView(playlist), currentIndex);
    }
}
