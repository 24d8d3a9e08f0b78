/*
 * Handles a text response by passing only its first line, together with the stream name field, to
 * the fragment's fetchStreamName. On failure it logs the error and closes the shared progress
 * dialog. Start and finish do no UI work.
 */
package unnamed;

import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;
import com.loopj.android.http.TextHttpResponseHandler;

public class StreamNameResponseHandler extends TextHttpResponseHandler {
   final FragmentTabList fragment;
   private final EditText streamNameField;

   public StreamNameResponseHandler(FragmentTabList fragmentTabList, EditText editText) {
      this.fragment = fragmentTabList;
      this.streamNameField = editText;
   }

   @Override
   public void onStart() {

   }

   @Override
   public void onSuccess(String responseBody) {
      // On Android the line separator is "\n", so a body of "url1\nurl2" yields "url1" as the
      // first element.
      String[] result = responseBody.split(System.getProperty("line.separator"));
      if (result != null && result.length != 0) {
         FragmentTabList.fetchStreamName(this.fragment, result[0], streamNameField);
      }
   }

   @Override
   public void onFailure(String responseBody, Throwable t) {
      this.fragment.Log("onFailure= " + t.getLocalizedMessage());
      if (FragmentTabList.getProgressDialog() != null) {
         FragmentTabList.getProgressDialog().dismiss();
      }
   }

   @Override
   public void onFinish() {
      this.fragment.Log("onFinish()");
   }
}
