/*
 * Each popup gets its own listener, built with the row position it was opened for. An action click
 * reads that row's preset, runs one of four actions chosen by the clicked index, and then closes
 * the popup. The edit action builds a rename dialog wired to EqClearTextTouchListener,
 * EqRenamePresetListener and EqDialogCloseListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvefen.EQObject;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import net.londatiga.android.QuickActionGeneral;

/**
 * Handles the preset popup. Positions 0 to 3 are apply, edit (rename the preset), delete and
 * delete all.
 */
public class EqQuickActionListener implements QuickActionGeneral.OnActionItemClickListener {
    final FragmentTabEQ fragment;
    /**
     * Row index fixed when the popup was built. The preset is looked up at this index only when an
     * action is clicked.
     */
    private final int position;
    private final QuickActionGeneral quickAction;

    public EqQuickActionListener(FragmentTabEQ fragmentTabEQ, int position, QuickActionGeneral quickAction) {
        this.fragment = fragmentTabEQ;
        this.position = position;
        this.quickAction = quickAction;
    }

    @Override
    public void onItemClick(QuickActionGeneral source, int pos) {
        // Read before the switch, because case 2 removes the row at this index and then needs its
        // id.
        final EQObject preset = FragmentTabEQ.getPresetAdapter(fragment).getItemData().get(position);
        switch (pos) {
            case 0:
                // Goes through the list's item click, which applies the preset.
                fragment.SetSelectId(preset.getId(), position);
                break;
            case 1:
                // The rename dialog reuses the make-preset layout, with its title changed to the
                // rename text.
                final Dialog dialog = new Dialog(fragment.getSherlockActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_make_preset);
                ((TextView) dialog.findViewById(R.id.title_dialog)).setText(R.string.eq_rename_title);
                EditText nameBox = (EditText) dialog.findViewById(R.id.nameBox);
                nameBox.setText(preset.getName_eq());
                dialog.findViewById(R.id.clear_text).setOnTouchListener(new EqClearTextTouchListener(fragment, nameBox));
                dialog.findViewById(R.id.Button_00).setOnClickListener(new EqRenamePresetListener(fragment, preset, nameBox, dialog));
                dialog.findViewById(R.id.Button_01).setOnClickListener(new EqDialogCloseListener(fragment, dialog));
                dialog.show();
                break;
            case 2:
                // Same steps as a swipe removal: adapter first, then code 2 with the id, then
                // redraw.
                FragmentTabEQ.getPresetAdapter(fragment).Remove(position);
                SkywaMediaService.dataSource.setActiveIdFromEQ(preset.getId(), 2, null);
                FragmentTabEQ.getPresetAdapter(fragment).notifyDataSetChanged();
                break;
            case 3:
                // Hands the delete-all message to the fragment's confirmation, and nothing is
                // removed here.
                fragment.ConfirmDelete(fragment.getString(R.string.eq_delete_all_msg));
                break;
            // Any other index does nothing, but the popup is still dismissed below.
            default:
                break;
        }
        // Reached for every index, after case 1 has shown its dialog.
        quickAction.dismiss();
    }
}
