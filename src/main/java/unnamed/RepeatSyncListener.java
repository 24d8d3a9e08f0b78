/*
 * BASS sync callback that stops playback and then picks the following track from the repeat
 * setting.
 */
package unnamed;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class RepeatSyncListener implements BASS.SYNCPROC {
	final SkywaMediaService service;

	public RepeatSyncListener(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void SYNCPROC(int handle, int channel, int data, Object user) {
		this.service.StopFile();						
		// Repeat 1 reloads the same track (offset 0). Repeat 0 advances by one unless the current
		// track is the last element. Repeat 2 always advances by one. Any other value only stops.
		switch (SkywaMediaService.getSettingsObject(this.service).getRepeat_value()) {
		case 1:
			SkywaMediaService.moveTrack(this.service, +0, false);
			break;

		case 0:
			if (!SkywaMediaService.dataSource.isLastElement(SkywaMediaService.getSettingsObject(this.service).getCur_id_track()))
				SkywaMediaService.moveTrack(this.service, +1, true);	    					
			break;

		case 2:
			SkywaMediaService.moveTrack(this.service, +1, true);
			break;

		default:
			break;
		}
	}
}
