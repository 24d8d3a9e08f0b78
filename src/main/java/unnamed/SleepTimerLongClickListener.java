/*
 * Long-press handler that opens the sleep-timer dialog. It seeds the fragment's sleepHour,
 * sleepMinute and sleepSecond from the service's stored end time and shows them in a 24-hour
 * picker. Picker changes and the reset button write into those fragment fields, OK turns them into
 * a new end time, and dismissal syncs the timer toggle. Those fragment fields are the state the
 * helper listeners share.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TimePicker;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

import java.util.Calendar;

public class SleepTimerLongClickListener implements View.OnLongClickListener {
	
	final FragmentTabMain fragment;
	
	public SleepTimerLongClickListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick (View v) {
		// Without the service the end time stays 0, the epoch, which Calendar reads in the
		// device's time zone, so the picker starts at that zone's offset (00:00 in UTC).
		long sleep_end_millis = 0;
		if (fragment.checkService ()) sleep_end_millis = MainActivity.mediaService.getGso ().getTimer_sleep_value (); 

		LayoutInflater factory = (LayoutInflater)fragment.getActivity ().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.sleeptimer_dialog, null);
		TimePicker timepick = (TimePicker)view.findViewById (R.id.timePicker1);
		timepick.setIs24HourView(true);
		
		Calendar cale = Calendar.getInstance();
		cale.setTimeInMillis (sleep_end_millis);
		fragment.sleepHour = cale.get (Calendar.HOUR_OF_DAY);
		fragment.sleepMinute = cale.get (Calendar.MINUTE);
		fragment.sleepSecond = cale.get (Calendar.SECOND);
		// Seconds are kept in the fragment but not shown, because the picker has only hours and
		// minutes.
		timepick.setCurrentHour (fragment.sleepHour);
		timepick.setCurrentMinute (fragment.sleepMinute);
		
		ImageButton buttonReset = (ImageButton)view.findViewById (R.id.sleeptime_cancel);
		timepick.setOnTimeChangedListener (new SleepTimeChangeListener (this));
		buttonReset.setOnClickListener (new SleepTimeResetListener (this, timepick));
		AlertDialog dialog = new AlertDialog.Builder (fragment.getActivity ()).create ();
		dialog.setTitle (fragment.getString (R.string.sleeptimer_title));
		dialog.setView (view);
		dialog.setButton (AlertDialog.BUTTON_POSITIVE, fragment.getString (android.R.string.ok), new SleepTimerConfirmListener (this));
		// Cancel has no handler; the dialog just closes, and the dismiss listener still runs.
		dialog.setButton (AlertDialog.BUTTON_NEGATIVE, fragment.getString (android.R.string.cancel), (DialogInterface.OnClickListener)null);
		dialog.setOnDismissListener (new SleepTimerDismissListener2 (this));
		dialog.show ();
		// Returning false reports the long press as not consumed, so the view may also deliver its
		// ordinary click when the finger lifts.
		return false;
	}
}
