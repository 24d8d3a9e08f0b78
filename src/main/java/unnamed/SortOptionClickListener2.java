/*
 * Applies the option picked in the sort dialog to the track list passed in. Position 0 in the sort
 * adapter means no reordering; positions 1 to 4 sort by name, genre, rating or path. A click on
 * the reverse button flips the result. The new order is written back as sort ids and the main list
 * is reloaded from the database. When the fragment's service check passes, the chosen position is
 * also sent to the media service, and then the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import java.util.ArrayList;
import java.util.Collections;

public class SortOptionClickListener2 implements View.OnClickListener {
   final FragmentTabList fragment;
   private final ArrayList trackAllObjects;
   private final Dialog dialogSort;

   public SortOptionClickListener2(FragmentTabList fragmentTabList, ArrayList arrayList, Dialog dialog) {
      this.fragment = fragmentTabList;
      this.trackAllObjects = arrayList;
      this.dialogSort = dialog;
   }

   @Override
   public void onClick(View view) {
      // With position 0 nothing is sorted or saved, yet the value 0 still reaches the service
      // below.
      if (FragmentTabList.getSortAdapter(this.fragment).getPos() > 0) {
         switch (FragmentTabList.getSortAdapter(this.fragment).getPos()) {
            case 1:
               // Sort by Name
               Collections.sort(trackAllObjects, new TrackNameComparator2(this));
               break;
            case 2:
               // Sort by Genre
               Collections.sort(trackAllObjects, new TrackGenreComparator2(this));
               break;
            case 3:
               // Sort by Rating
               Collections.sort(trackAllObjects, new TrackRatingComparator2(this));
               break;
            case 4:
               // Sort by Path
               Collections.sort(trackAllObjects, new TrackPathComparator2(this));
               break;
            default:
               break;
         }
         // Reversal depends on which view was clicked, not on the adapter position, so position 3
         // clicked through rbSortReverse lists ratings from highest to lowest.
         switch (view.getId()) {
            case R.id.rbSortReverse:
               // Reverse order current list sorting option
               Collections.reverse(trackAllObjects);
               break;
            default:
               break;
         }
         SkywaMediaService.dataSource.UpdateSortIdAfterSort(trackAllObjects); // Update ID's in tracks
         FragmentTabList.getEditorAdapter(this.fragment).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites()); // Update main list
      }
      if (this.fragment.checkService()) {
         // Send sort option value to Media Player Service
         MainActivity.mediaService.getGso().setSortBy(FragmentTabList.getSortAdapter(this.fragment).getPos());
      }
      dialogSort.dismiss();
   }
}
