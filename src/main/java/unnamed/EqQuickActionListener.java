package unnamed;

import com.ralvefen.EQObject;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import net.londatiga.android.QuickActionGeneral;

/**
 * Handles the preset popup. Positions 0 to 3 are apply, edit (store the current equalizer values
 * in the preset), delete and delete all.
 */
public class EqQuickActionListener implements QuickActionGeneral.OnActionItemClickListener {
    final FragmentTabEQ fragment;
    private final int position;
    private final QuickActionGeneral quickAction;

    public EqQuickActionListener(FragmentTabEQ fragmentTabEQ, int position, QuickActionGeneral quickAction) {
        this.fragment = fragmentTabEQ;
        this.position = position;
        this.quickAction = quickAction;
    }

    @Override
    public void onItemClick(QuickActionGeneral source, int pos) {
        final EQObject preset = FragmentTabEQ.getPresetAdapter(fragment).getItemData().get(position);
        switch (pos) {
            case 0:
                // Goes through the list's item click, which applies the preset.
                fragment.SetSelectId(preset.getId(), position);
                break;
            case 1:
                if (fragment.checkService()) {
                    preset.AddEQValue(MainActivity.mediaService.getGso().getEqvalue());
                    SkywaMediaService.dataSource.setActiveIdFromEQ(preset.getId(), 1, preset);
                }
                break;
            case 2:
                FragmentTabEQ.getPresetAdapter(fragment).Remove(position);
                SkywaMediaService.dataSource.setActiveIdFromEQ(preset.getId(), 2, null);
                FragmentTabEQ.getPresetAdapter(fragment).notifyDataSetChanged();
                break;
            case 3:
                fragment.ConfirmDelete(fragment.getString(R.string.eq_delete_all_msg));
                break;
            default:
                break;
        }
        quickAction.dismiss();
    }
}
