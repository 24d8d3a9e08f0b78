/*
 * Closes the open-add dialog when a received broadcast carries the SkywaMediaService
 * close-notification extra set to true.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.OpenAddDialog;

public class CloseNotifReceiver extends BroadcastReceiver {
    final OpenAddDialog dialog;

    public CloseNotifReceiver(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to false, so broadcasts without the flag leave the dialog open.
        if(intent.getBooleanExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, false)) {
            dialog.finish();
        }
    }
}
