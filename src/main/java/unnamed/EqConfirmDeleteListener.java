package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

/**
 * Confirmed "delete all": empties the preset list and, inside the dialog's transaction, the
 * preset table.
 */
public class EqConfirmDeleteListener implements DialogInterface.OnClickListener {
    final FragmentTabEQ fragment;

    public EqConfirmDeleteListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentTabEQ.getPresetAdapter(fragment).RemoveAll();
        SkywaMediaService.dataSource.setActiveIdFromEQ(0, 3, null);
        FragmentTabEQ.getPresetAdapter(fragment).notifyDataSetChanged();
    }
}
