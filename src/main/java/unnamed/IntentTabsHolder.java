package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Packages an intent with a list of receiver records.
 */
public class IntentTabsHolder
{
	/**
	 * Pairs an intent with its receiver records. The list reference is kept as passed, so later
	 * changes to that list show here.
	 */
	public final Intent intent;
	public final ArrayList<ReceiverRecord> tabs;

	public IntentTabsHolder(Intent intent, ArrayList<ReceiverRecord> tabs)
	{
		this.intent = intent;
		this.tabs = tabs;
	}
}
