/*
 * Finishes the given ImportExportDialogEq when a broadcast arrives whose
 * SkywaMediaService.SKYWA_CLOSENOTIF_Task boolean extra is true.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.ImportExportDialogEq;

public class EqCloseNotifReceiver extends BroadcastReceiver {
	
	final ImportExportDialogEq eq;
	
	public EqCloseNotifReceiver(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
         // A missing extra reads as false, so broadcasts without it leave the dialog open.
         if(intent.getBooleanExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, false))                              
        	 eq.finish();
    }
}
