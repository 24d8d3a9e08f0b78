/*
 * Dialog button handler whose click does nothing; a standard AlertDialog still closes itself when
 * such a button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabList;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public NoOpClickListener(final FragmentTabList list) {
        this.list = list;
    }

    final FragmentTabList list;
}
