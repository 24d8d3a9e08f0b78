/*
 * Cancel-button handler of the fetch progress dialog: the pending work for the owner's list is
 * cancelled first, then the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabList;

class DismissFetchListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentTabList.cancelPendingFor(owner.list);
        dialog.dismiss();
    }

    DismissFetchListener(final TrackNameFetchClickListener owner) {
        this.owner = owner;
    }

    final TrackNameFetchClickListener owner;
}
