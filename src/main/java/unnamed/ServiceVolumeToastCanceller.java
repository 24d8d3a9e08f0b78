/*
 * Runnable that cancels the toast returned by getVolumeToast for this service each time it runs.
 */
package unnamed;

import com.vallera.theskywa.SkywaMediaService;

public class ServiceVolumeToastCanceller implements Runnable {
	final SkywaMediaService service;

	public ServiceVolumeToastCanceller(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		SkywaMediaService.getVolumeToast(this.service).cancel();
	}
}
