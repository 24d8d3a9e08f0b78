/*
 * Runs on the stream name field's UI thread to put the stream name taken from the headers into the
 * field. The name is read from the fragment's shared lastUrl value and encoded back to ISO-8859-1
 * bytes. If any byte is outside ASCII, the bytes are re-decoded as UTF-8 and stored back before
 * the field is set.
 */
package unnamed;

import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;

import java.io.UnsupportedEncodingException;

class MetadataTextUpdater implements Runnable {
   final IcyMetadataResponseHandler parent;
   private final EditText streamNameField;

   MetadataTextUpdater(IcyMetadataResponseHandler icyMetadataResponseHandler, EditText editText) {
      this.parent = icyMetadataResponseHandler;
      this.streamNameField = editText;
   }

   @Override
   public void run() {
      try {
         byte[] bytes = FragmentTabList.getLastUrl().getBytes("ISO-8859-1");
         boolean valid = true;
         int length = bytes.length;
         int i = 0;
         // A byte above 0x7F means the text was really UTF-8
         while (true) {
            if (i < length) {
               byte value = bytes[i];
               // Java bytes are signed, so a byte above 0x7F reads as negative. For example, "é"
               // sent as UTF-8 arrives as two chars whose bytes are 0xC3 and 0xA9, both negative,
               // and the first one ends the scan.
               if (value >= 0) {
                  this.parent.fragment.Log("value " + value);
                  i++;
               } else {
                  valid = false;
                  break;
               }
            } else {
               break;
            }
         }
         if (!valid) {
            // Only non-ASCII text is re-decoded; pure ASCII text keeps the stream name as it was.
            FragmentTabList.setLastUrl(new String(bytes, "UTF-8"));
         }
         streamNameField.setText(FragmentTabList.getLastUrl());
      } catch (UnsupportedEncodingException ex) {
         this.parent.fragment.Log("Ошибка получения метаданных " + ex);
         ex.printStackTrace();
      }

   }
}
