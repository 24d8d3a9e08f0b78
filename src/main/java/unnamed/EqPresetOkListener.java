package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ralvefen.EQPresetsLoadTask;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

/**
 * OK of the presets dialog: commits the dialog's changes, closes it, then writes the list back in
 * its shown order.
 */
public class EqPresetOkListener implements View.OnClickListener {
    final FragmentTabEQ fragment;
    private final Dialog dialog;

    public EqPresetOkListener(FragmentTabEQ fragmentTabEQ, Dialog dialog) {
        this.fragment = fragmentTabEQ;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The transaction must end before the save task touches the table from its own thread.
        SkywaMediaService.dataSource.setTransactionAction(1);
        this.dialog.dismiss();
        EQPresetsLoadTask saveTask = new EQPresetsLoadTask(fragment.getSherlockActivity());
        saveTask.setContextualListener(FragmentTabEQ.getUpdateListener(fragment));
        saveTask.RunOkEQ(FragmentTabEQ.getPresetAdapter(fragment).getItemData());
    }
}
