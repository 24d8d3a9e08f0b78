/*
 * Gson type token that keeps the generic type ArrayList<TrackObject> at runtime so JSON arrays
 * deserialize into typed track lists.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.ralvefen.TrackObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class TrackListTypeToken extends TypeToken<ArrayList<TrackObject>> {
    final ActivityMyPlaylist playlist;

    public TrackListTypeToken(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }
}
