/*
 * Restarts the app: it schedules MainActivity to launch through AlarmManager half a second ahead,
 * then ends the current process.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.MainActivity;

public class RestartAppRunnable implements Runnable {

	final MainActivity activity;

	public RestartAppRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		Intent startActivity = new Intent(activity.getBaseContext(),
				MainActivity.class);
		startActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		int mPendingIntentId = 123456;
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 123456, so
		// only one restart is scheduled.
		PendingIntent mPendingIntent = PendingIntent.getActivity(
				activity.getBaseContext(), mPendingIntentId, startActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) activity.getBaseContext()
				.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500,
				mPendingIntent);
		// The alarm must be set before this call, because nothing in this process runs after it.
		System.exit(2);

	}
}
