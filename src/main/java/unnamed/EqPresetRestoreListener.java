package unnamed;

import android.view.View;

import com.ralvefen.EQPresetsLoadTask;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

/**
 * Restore button of the presets dialog: replaces the presets with the built-in ones. The list is
 * reloaded when the task ends.
 */
public class EqPresetRestoreListener implements View.OnClickListener {
    final FragmentTabEQ fragment;

    public EqPresetRestoreListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public void onClick(View view) {
        // The transaction must end before the restore task touches the table from its own thread.
        SkywaMediaService.dataSource.setTransactionAction(1);
        EQPresetsLoadTask restoreTask = new EQPresetsLoadTask(fragment.getSherlockActivity());
        restoreTask.setContextualListener(FragmentTabEQ.getUpdateListener(fragment));
        restoreTask.RunRestoreEQ();
    }
}
