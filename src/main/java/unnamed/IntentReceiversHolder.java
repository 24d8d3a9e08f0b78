package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Packages an intent with a list of receiver records.
 */
public class IntentReceiversHolder
{
	/**
	 * Pairs an intent with its receiver records. The list reference is kept as passed, so later
	 * changes to that list show here.
	 */
	public final Intent intent;
	public final ArrayList<ReceiverRecord> receivers;

	public IntentReceiversHolder(Intent intent, ArrayList<ReceiverRecord> receivers)
	{
		this.intent = intent;
		this.receivers = receivers;
	}
}
