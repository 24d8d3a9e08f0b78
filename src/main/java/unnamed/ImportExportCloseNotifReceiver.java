/*
 * Finishes the given ImportExportDialog when a broadcast arrives whose
 * SkywaMediaService.SKYWA_CLOSENOTIF_Task boolean extra is true.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.ImportExportDialog;

public class ImportExportCloseNotifReceiver extends BroadcastReceiver {
	
	final ImportExportDialog dialog;
	
	public ImportExportCloseNotifReceiver(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
         // A missing extra reads as false, so broadcasts without it leave the dialog open.
         if(intent.getBooleanExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, false))                              
        	 dialog.finish();
    }
}
