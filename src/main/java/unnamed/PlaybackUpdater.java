/*
 * Polls the service's BASS channel in an endless loop. While it plays, the loop sends the position
 * in seconds and, if the vis setting is nonzero, FFT data. Otherwise it sends zero time and an
 * all-zero spectrum. A stalled channel sends nothing.
 */
package unnamed;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PlaybackUpdater implements Runnable {
    final SkywaMediaService service;
    private final ByteBuffer buffer;

    public PlaybackUpdater(SkywaMediaService svc, ByteBuffer buff) {
        service = svc;
        buffer = buff;
    }

    @Override
    public void run() {
        // The loop never ends on its own, and only the non-playing branch yields the thread
        // between passes.
        while (true) {
            if (BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(service)) != BASS.BASS_ACTIVE_STALLED) {
                if (BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(service)) == BASS.BASS_ACTIVE_PLAYING) {
                    // The byte position is converted to seconds for the channel's own format.
                    double time_play = BASS.BASS_ChannelBytes2Seconds(SkywaMediaService.getChannel(service), BASS.BASS_ChannelGetPosition(SkywaMediaService.getChannel(service), BASS.BASS_POS_BYTE));

                    service.SendTimeSong(time_play);
                    if (SkywaMediaService.getSettingsObject(service).getNumber_vis() != 0) {
                        buffer.order(null);

                        // FFT data of the channel (BASS_DATA_FFT2048)
                        BASS.BASS_ChannelGetData(SkywaMediaService.getChannel(service), buffer, BASS.BASS_DATA_FFT2048);
                        // 1024 values match the bins that BASS_DATA_FFT2048 returns. The buffer
                        // needs at least 4096 bytes left, or the get throws
                        // BufferUnderflowException.
                        int res[] = new int[1024];
                        buffer.asIntBuffer().get(res);
                        service.SendFFTSong(res);
                    }
                } else {
                    service.SendTimeSong(0);
                    int[] res = new int[1024];
                    Arrays.fill(res, 0);
                    service.SendFFTSong(res);
                    Thread.yield();
                }
            }
        }
    }

}
