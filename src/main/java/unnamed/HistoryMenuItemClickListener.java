/*
 * Carries out the item chosen from a row's quick-action popup, using the row position and id
 * captured when the popup was built. Item 0 opens the row as a normal click, 1 offers the song's
 * name and info for copying, and 2 asks to delete the song. Any other index does nothing and
 * leaves the popup open.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyHistory;

import java.util.ArrayList;

import net.londatiga.android.QuickActionGeneral;

public class HistoryMenuItemClickListener implements QuickActionGeneral.OnActionItemClickListener {

    final ActivityMyHistory activity;

    private final int position;
    private final long itemID;

    public HistoryMenuItemClickListener(ActivityMyHistory context, int position, long id) {
        activity = context;
        this.position = position;
        this.itemID = id;
    }

    @Override
    public void onItemClick(QuickActionGeneral source, int pos) {
        switch (pos) {
            case 0:
                // getChildAt counts only the rows on screen, so the adapter position is shifted by
                // the first visible one: position 12 with first visible 10 gives child 2.
                ActivityMyHistory.getHistoryList(activity).performItemClick(ActivityMyHistory.getHistoryList(activity).getChildAt(position - ActivityMyHistory.getHistoryList(activity).getFirstVisiblePosition()), position, itemID);
                activity.popupMenu.dismiss();
                break;

            case 1:

                ArrayList<String> choices = new ArrayList<>();
                // itemID serves here as an index into the songs list. The order, name then info,
                // decides which text HistoryChoiceClickListener copies for each dialog row.
                choices.add(ActivityMyHistory.getSongs(activity).get((int) itemID).getNameSong());
                choices.add(ActivityMyHistory.getSongs(activity).get((int) itemID).getInfo());

                ActivityMyHistory.showChoiceDialog(activity, choices);
                activity.popupMenu.dismiss();
                break;

            case 2:
                // Delete is offered only outside multi-select edit mode; in edit mode the tap is
                // ignored and the popup stays open. Action 0 is the single-item code that
                // HistoryDeleteDialogListener handles.
                if (ActivityMyHistory.getHistoryAdapter(activity).isEditItem() == false) {
                    activity.ConfirmDelete(0, itemID);
                    activity.popupMenu.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
