/*
 * Fills the station-name field for the URL typed in a track editor. Blank input does nothing.
 * Otherwise pending work is cancelled; if the service is playing this same track with a known
 * station name, that name is copied at once, else a cancellable progress dialog is shown and
 * FragmentTabList.fetchStreamName is started for the trimmed URL.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class TrackNameFetchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // A URL of only spaces counts as blank, so no cancel, dialog or fetch happens.
        if (text.getText().toString().trim().isEmpty()) return;
        FragmentTabList.cancelPendingFor(list);
        // All three conditions must hold; an empty station name or a different current track id
        // falls through to the fetch.
        if (list.checkService() && !MainActivity.mediaService.getNameOfStation().isEmpty() && MainActivity.mediaService.getGso().getCur_id_track() == id) {
            stationText.setText(MainActivity.mediaService.getNameOfStation());
        } else {
            FragmentTabList.setProgressDialog(new ProgressDialog(list.getActivity()));
            FragmentTabList.getProgressDialog().setIndeterminate(true);
            FragmentTabList.getProgressDialog().setMessage(list.getResources().getString(R.string.dialog_fetch_message));
            FragmentTabList.getProgressDialog().setCancelable(true);
            // Cancelling with the back key and pressing the Cancel button both cancel the pending
            // work for this list.
            FragmentTabList.getProgressDialog().setOnCancelListener(new CancelFetchListener(this));
            FragmentTabList.getProgressDialog().setButton(DialogInterface.BUTTON_NEGATIVE, list.getResources().getString(android.R.string.cancel), new DismissFetchListener(this));
            FragmentTabList.getProgressDialog().show();
            FragmentTabList.fetchStreamName(list, text.getText().toString().trim(), stationText);
        }
    }

    public TrackNameFetchClickListener(final FragmentTabList list, final EditText text, final long id,
            final EditText stationText) {
        this.list = list;
        this.text = text;
        this.id = id;
        this.stationText = stationText;
    }

    final FragmentTabList list;
    private final EditText text;
    private final long id;
    private final EditText stationText;
}
