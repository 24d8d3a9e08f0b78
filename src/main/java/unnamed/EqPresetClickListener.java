package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralvefen.EQObject;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

/**
 * Applies the tapped preset to the equalizer and marks it as the active one.
 */
public class EqPresetClickListener implements AdapterView.OnItemClickListener {
    final FragmentTabEQ fragment;

    public EqPresetClickListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The view is not used: SetSelectId may pass a child that is not this row.
        final EQObject preset = FragmentTabEQ.getPresetAdapter(fragment).getItemData().get(position);
        FragmentTabEQ.getPresetAdapter(fragment).ResetCurEq();
        preset.setChecked(true);
        SkywaMediaService.dataSource.setActiveIdFromEQ(preset.getId(), 0, null);
        fragment.UpdateEQValuesProgress(preset.GetEQValueString().toArray(new String[0]));
        // Redraws the preamp and band sliders with the new values.
        new EqLoadTask(fragment, null).execute();
        FragmentTabEQ.getPresetAdapter(fragment).notifyDataSetChanged();
    }
}
