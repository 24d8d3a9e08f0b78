/*
 * Saves the current equalizer as a named preset when the dialog's button is clicked, then closes
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.EQObject;

public class EqSavePresetListener implements View.OnClickListener {
    final FragmentTabEQ fragment;
    private final EditText nameText;
    private final Dialog dialog;

    public EqSavePresetListener(FragmentTabEQ fragmentTabEQ, EditText editText, Dialog dialog) {
        this.fragment = fragmentTabEQ;
        this.nameText = editText;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A name that is empty or only whitespace does nothing and leaves the dialog open.
        if (!this.nameText.getText().toString().trim().equals("")) {
            EQObject eQObject = new EQObject();
            eQObject.setName_eq(this.nameText.getText().toString().trim());
            // Without the service the preset is still stored and the dialog closes. It then
            // carries only its trimmed name, because AddEQValue is never called.
            if (this.fragment.checkService()) {
                eQObject.AddEQValue(MainActivity.mediaService.getGso().getEqvalue());
            }
            SkywaMediaService.dataSource.addEQPresetValue(eQObject);
            this.dialog.dismiss();
        }
    }
}
