/*
 * Negative button handler that stops GenresLoadTask genre loading and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.GenresLoadTask;

public class GenresNegativeListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		   GenresLoadTask.StopLoadGenres();
	       dialog.dismiss();		
	}
}
