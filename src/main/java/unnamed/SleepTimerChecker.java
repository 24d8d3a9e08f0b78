package unnamed;

import com.vallera.theskywa.SkywaMediaService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SleepTimerChecker implements Runnable {
	final SkywaMediaService service;

	public SleepTimerChecker(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The timer fires when the formatted current time, or the second before it, equals the
		// stored end string: a check that comes late may skip the end second. Otherwise it checks
		// again after 1000 ms through sleepRunnable.
		SimpleDateFormat sdfDate = new SimpleDateFormat(SkywaMediaService.getTimeFormat());
		Date now = new Date();
		String strDate = sdfDate.format(now);
		SkywaMediaService.Log("SLEEP Timer Started " + SkywaMediaService.getSleepEndTime(this.service) + "/" + strDate);
		if (SkywaMediaService.getSleepEndTime(this.service).equals(strDate) || SkywaMediaService.getSleepEndTime(this.service).equals(sdfDate.format(new Date(now.getTime() - 1000)))) {
			this.service.StopFile();
			// On firing, playback stops, the setting is cleared and the off state is sent.
			SkywaMediaService.getSettingsObject(this.service).setTimer_sleep_on(false);
			this.service.SendOnOffSleepTimer(0);
			SkywaMediaService.Log("SLEEP Timer Stoped ");
		} else {
			SkywaMediaService.getSleepHandler(this.service).postDelayed(this.service.sleepRunnable, 1000);
		}
	}
}
