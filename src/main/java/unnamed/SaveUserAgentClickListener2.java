/*
 * Saves the user-agent typed in the per-track dialog. When a track is present, it writes the text
 * onto the track and stores it through the favourites data source. It then reloads the main list
 * from the database and reapplies the search filter while the search field is showing. The dialog
 * is dismissed either way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

import java.util.ArrayList;

class SaveUserAgentClickListener2 implements View.OnClickListener {
   final FavoriteItemActionListener parent;
   /**
    * List supplied empty by the menu handler; the track is appended to it before it is passed to
    * updateFavorites.
    */
   private final ArrayList trackObjects;
   private final long trackId;
   private final TrackObject track;
   private final EditText userAgentEditText;
   private final Dialog dialogUserAgentFromApp;

   SaveUserAgentClickListener2(FavoriteItemActionListener favoriteItemActionListener, TrackObject track, EditText userAgentEditText, ArrayList trackObjects, long trackId, Dialog dialogUserAgentFromApp) {
      this.parent = favoriteItemActionListener;
      this.track = track;
      this.userAgentEditText = userAgentEditText;
      this.trackObjects = trackObjects;
      this.trackId = trackId;
      this.dialogUserAgentFromApp = dialogUserAgentFromApp;
   }

   @Override
   public void onClick(View view) {
      if (track != null) {
         track.setUrl_agent(userAgentEditText.getText().toString());
         trackObjects.add(track);
         SkywaMediaService.dataSource.updateFavorites(trackId, trackObjects); // Update track information in database
         FragmentTabList.getEditorAdapter(this.parent.fragment).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites()); // Update list of tracks in main list
         // Filter list when it's filter on
         if (FragmentTabList.getSearchInput(this.parent.fragment).isShown()) {
            // UpdateList has just loaded every favourite again, so the current query is applied
            // once more to keep only matching rows.
            FragmentTabList.getEditorAdapter(this.parent.fragment).SetTitleFilterNew(FragmentTabList.getSearchInput(this.parent.fragment).getText().toString(), 0);
         }
      }
      dialogUserAgentFromApp.dismiss();
   }
}
