/*
 * Closes the genre picker dialog when its cancel button is clicked. The preset list listener
 * builds it with the dialog it has just created.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class PresetDialogDismissListener implements View.OnClickListener {
    final GenresPresetListListener listener;
    private final Dialog dialog;

    PresetDialogDismissListener(GenresPresetListListener genresPresetListListener, Dialog dialog) {
        this.listener = genresPresetListListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
