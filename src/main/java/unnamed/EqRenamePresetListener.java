package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ralvefen.EQObject;
import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.SkywaMediaService;

/**
 * OK of the rename dialog of the preset popup: gives the preset the typed name, in the list and in
 * the presets dialog's open transaction (kept by its OK, undone by its Cancel). A blank name changes
 * nothing and leaves the dialog open.
 */
public class EqRenamePresetListener implements View.OnClickListener {
    final FragmentTabEQ fragment;
    private final EQObject preset;
    private final EditText nameText;
    private final Dialog dialog;

    public EqRenamePresetListener(FragmentTabEQ fragmentTabEQ, EQObject preset, EditText nameText, Dialog dialog) {
        this.fragment = fragmentTabEQ;
        this.preset = preset;
        this.nameText = nameText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!this.nameText.getText().toString().trim().equals("")) {
            preset.setName_eq(this.nameText.getText().toString().trim());
            SkywaMediaService.dataSource.setActiveIdFromEQ(preset.getId(), 1, preset);
            FragmentTabEQ.getPresetAdapter(fragment).notifyDataSetChanged();
            this.dialog.dismiss();
        }
    }
}
