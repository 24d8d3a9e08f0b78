/*
 * When the fetch progress dialog is cancelled, for example by the back key, the pending work for
 * the owner's list is cancelled in FragmentTabList.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabList;

class CancelFetchListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        FragmentTabList.cancelPendingFor(owner.list);
    }

    CancelFetchListener(final TrackNameFetchClickListener owner) {
        this.owner = owner;
    }

    final TrackNameFetchClickListener owner;
}
