/*
 * Handles a cancelled presets dialog. It passes action 2 to the data source's transaction, sets
 * the equalizer back to fragment.eqBuffer, and then starts EqLoadTask so the sliders show those
 * values.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

/**
 * Back key on the presets dialog: the same as its Cancel button.
 */
public class EqPresetCancelDialogListener implements DialogInterface.OnCancelListener {
    final FragmentTabEQ fragment;

    public EqPresetCancelDialogListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SkywaMediaService.dataSource.setTransactionAction(2);
        fragment.UpdateEQValuesProgress(fragment.eqBuffer);
        new EqLoadTask(fragment, null).execute();
    }
}
