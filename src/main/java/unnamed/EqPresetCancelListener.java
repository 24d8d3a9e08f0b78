package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

/**
 * Cancel of the presets dialog: rolls back the dialog's changes, restores the values the
 * equalizer had when the dialog opened, and closes it.
 */
public class EqPresetCancelListener implements View.OnClickListener {
    final FragmentTabEQ fragment;
    private final Dialog dialog;

    public EqPresetCancelListener(FragmentTabEQ fragmentTabEQ, Dialog dialog) {
        this.fragment = fragmentTabEQ;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SkywaMediaService.dataSource.setTransactionAction(2);
        fragment.UpdateEQValuesProgress(fragment.eqBuffer);
        new EqLoadTask(fragment, null).execute();
        this.dialog.dismiss();
    }
}
