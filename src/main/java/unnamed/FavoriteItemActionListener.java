/*
 * Handles choices from the quick-action popup shown for one saved track, remembering that row's
 * list position and database id. Choice 0 replays a tap on the row, 1 opens the add/change dialog
 * with blank fields, and 2 opens it filled from the stored track. Choice 3 asks to confirm
 * deletion, and 4 builds a dialog for editing the track's user-agent string. The user-agent dialog
 * wires its label, save, cancel and picker controls to helper listeners that receive this object
 * as their parent. After it is shown, it is registered as the fragment's active dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

import java.util.ArrayList;

import net.londatiga.android.QuickActionGeneral;

public class FavoriteItemActionListener implements QuickActionGeneral.OnActionItemClickListener {
   /**
    * Adapter position of the row the popup was opened for, used with getFirstVisiblePosition to
    * find that row's view.
    */
   private final int position;
   /**
    * Database id of the track in the favourites list, used for lookups, the confirm-delete call
    * and the user-agent save.
    */
   private final long trackId;
   final FragmentTabList fragment;

   public FavoriteItemActionListener(FragmentTabList fragmentTabList, int position, long trackId) {
      this.fragment = fragmentTabList;
      this.position = position;
      this.trackId = trackId;
   }

   @Override
   public void onItemClick(QuickActionGeneral source, int pos) {
      switch (pos) {
         case 0: // Clicked item in menu 1
            // Replays a normal tap on the row so the list's own item-click handler runs.
            // getChildAt counts only the visible child views, so the first visible position is
            // taken off.
            FragmentTabList.getListView(this.fragment).performItemClick(FragmentTabList.getListView(this.fragment).getChildAt(this.position - FragmentTabList.getListView(this.fragment).getFirstVisiblePosition()), this.position, this.trackId);
            this.fragment.popupMenu.dismiss();
            break;
         case 1: // Clicked item in menu 2
            // Unlike case 2, this passes empty name, path and genre, rating 0, true and
            // Long.MAX_VALUE instead of a stored track's values and id.
            this.fragment.Add_Change_Dialog(this.fragment.getSherlockActivity(), "", "", "", 0, true, Long.MAX_VALUE);
            this.fragment.popupMenu.dismiss();
            break;
         case 2: // Clicked item in menu 3
            TrackObject mediaFile = SkywaMediaService.dataSource.getTrackFromFavoritesListID(this.trackId);
            // A track missing from the database falls back to an empty TrackObject, so the dialog
            // opens with default values instead of failing on null.
            if (mediaFile == null) {
               mediaFile = new TrackObject();
            }
            this.fragment.Add_Change_Dialog(this.fragment.getSherlockActivity(), mediaFile.getUrl_name(), mediaFile.getUrl_path(), mediaFile.getGenre(), mediaFile.getRating(), false, this.trackId);
            break;
         case 3: // Clicked item in menu 4
            // Deletion from the menu is refused while multi-select edit mode is on, and the popup
            // then stays open.
            if (!FragmentTabList.getEditorAdapter(this.fragment).isEditItem()) {
               this.fragment.ConfirmDelete(0, this.trackId); // Remove track
               this.fragment.popupMenu.dismiss();
            }
            break;
         case 4: // Clicked item in menu 5
            Dialog dialogUserAgentFromApp = new Dialog(this.fragment.getSherlockActivity());
            dialogUserAgentFromApp.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUserAgentFromApp.setContentView(R.layout.dialog_add_useragent);
            ImageView userAgentImageView = (ImageView) dialogUserAgentFromApp.findViewById(R.id.image_useragent);
            userAgentImageView.setImageResource(R.drawable.ic_launcher_icons_small);
            EditText userAgentEditText = (EditText) dialogUserAgentFromApp.findViewById(R.id.applySettingsUserAgentRadio);

            TextView userAgentEditTextLabel = (TextView) dialogUserAgentFromApp.findViewById(R.id.userAgentLabel);
            userAgentEditTextLabel.setOnTouchListener(new ClearTextOnTouchListener6(this, userAgentEditText));
            // Starts empty; the save listener appends the edited track to it before writing to the
            // database.
            final ArrayList<TrackObject> trackObjects = new ArrayList<TrackObject>();
            // If no track is found, the field starts empty and the save listener gets null, so
            // saving then only closes the dialog.
            final TrackObject mediaFile2 = SkywaMediaService.dataSource.getTrackFromFavoritesListID(this.trackId);
            if (mediaFile2 != null) {
               userAgentEditText.setText(mediaFile2.getUrl_agent());
            }
            Button saveUserAgentButton = ((Button) dialogUserAgentFromApp.findViewById(R.id.saveUserAgentButton));
            saveUserAgentButton.setOnClickListener(new SaveUserAgentClickListener2(this, mediaFile2, userAgentEditText, trackObjects, trackId, dialogUserAgentFromApp));
            Button cancelUserAgentButton = ((Button) dialogUserAgentFromApp.findViewById(R.id.cancelUserAgentButton));
            cancelUserAgentButton.setOnClickListener(new DismissDialogClickListener3(this, dialogUserAgentFromApp));
            final ImageButton showListUserAgent = (ImageButton) dialogUserAgentFromApp.findViewById(R.id.show_list_useragent);
            showListUserAgent.setOnClickListener(new UserAgentPickerClickListener(this, userAgentEditText));

            dialogUserAgentFromApp.show();

            FragmentTabList.setActiveDialog(this.fragment, dialogUserAgentFromApp);
            break;
      }
   }
}
