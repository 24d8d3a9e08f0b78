/*
 * When the dialog it is attached to is cancelled, calls GenresLoadTask.StopLoadGenres and logs the
 * event.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.GenresLoadTask;

public class GenresCancelListener implements DialogInterface.OnCancelListener {
	
	@Override
	public void onCancel(DialogInterface dialog) {
		  GenresLoadTask.StopLoadGenres();
          GenresLoadTask.Log("onDismiss");	
	}
}
