/*
 * Runnable posted to the UI thread by StreamResponseHandler that re-decodes the station name held
 * in ActivityMyPlaylist's static last URL when needed and shows it in the input field.
 */
package unnamed;

import android.widget.EditText;

import com.vallera.theskywa.ActivityMyPlaylist;

import java.io.UnsupportedEncodingException;

class MetadataUpdater implements Runnable {
    final StreamResponseHandler owner;
    private final EditText input;

    MetadataUpdater(StreamResponseHandler handler, EditText text) {
        owner = handler;
        input = text;
    }

    @Override
    public void run() {
        try {
            byte[] isoMetadata;
            // Encoding as ISO-8859-1 turns each character up to U+00FF into one byte; e.g. 'Ã©'
            // gives 0xC3 0xA9, both negative as Java bytes, and decoded as UTF-8 they become 'é'.
            isoMetadata = ActivityMyPlaylist.getLastUrl().getBytes("ISO-8859-1");

            boolean isAscii = true;

            for (byte b : isoMetadata) {
                if (b >= 0x00) {
                    owner.playlist.Log("value " + b);
                    continue;
                }
                if (b < 0x00) {
                    isAscii = false;
                    break;
                }

            }
            // Non-ASCII metadata is re-decoded as UTF-8
            if (!isAscii)
                ActivityMyPlaylist.setLastUrl(new String(isoMetadata, "UTF-8"));

            input.setText(ActivityMyPlaylist.getLastUrl());
        } catch (UnsupportedEncodingException e) {
            owner.playlist.Log("Ошибка получения метаданных " + e);
            e.printStackTrace();
        }
    }
}
