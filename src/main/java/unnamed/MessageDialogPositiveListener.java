package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityPreferences;

// подтверждение действия над User Agent
public class MessageDialogPositiveListener implements DialogInterface.OnClickListener {
	final ActivityPreferences activity;

	public MessageDialogPositiveListener(ActivityPreferences _activity, int _mode, int _index) {
		activity = _activity;
		mode = _mode;
		index = _index;
	}

	private final int mode;
	private final int index;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (mode) {
		// Mode 2 deletes the confirmed row, found by its name in the list the dialog showed.
		case 2:
			activity.agentStore.Delete(activity.userAgents.get(index).get("Name"));
			break;
		}
	}
}
