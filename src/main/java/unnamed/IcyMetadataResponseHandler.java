/*
 * Raw response handler used to read a stream's display name from its HTTP response headers. Only
 * sendResponseMessage does real work: it sets the fragment's shared lastUrl value from the headers
 * and, if a name was found, posts a MetadataTextUpdater to the stream name field. The finish and
 * failure callbacks close the shared progress dialog. The other callbacks only log, and both
 * getters return null.
 */
package unnamed;

import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class IcyMetadataResponseHandler implements ResponseHandlerInterface {
   final FragmentTabList fragment;
   private final EditText streamNameField;

   public IcyMetadataResponseHandler(FragmentTabList fragmentTabList, EditText editText) {
      this.fragment = fragmentTabList;
      this.streamNameField = editText;
   }

   @Override
   public void setUseSynchronousMode(boolean useSynchronousMode) {
      this.fragment.Log("setUseSynchronousMode(boolean useSynchronousMode)");
   }

   @Override
   public void setRequestURI(URI requestURI) {
      this.fragment.Log("setRequestURI(URI requestURI)");
   }

   @Override
   public void setRequestHeaders(Header[] requestHeaders) {
      this.fragment.Log("setRequestHeaders(Header[] requestHeaders)");
   }

   @Override
   public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
      this.fragment.Log("sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody)");
   }

   @Override
   public void sendStartMessage() {
      this.fragment.Log("sendStartMessage()");
   }

   @Override
   public void sendRetryMessage() {
      this.fragment.Log("sendRetryMessage()");
   }

   @Override
   public void sendResponseMessage(HttpResponse response) {
      // Reset first, so a name from an earlier request is not shown when this response carries
      // neither header.
      FragmentTabList.setLastUrl("");
      // icy-name wins when both headers are present, and only the first value of the chosen header
      // is used.
      if (response.containsHeader("icy-name")) {
         FragmentTabList.setLastUrl(response.getHeaders("icy-name")[0].getValue());
      } else if (response.containsHeader("x-audiocast-name")) {
         FragmentTabList.setLastUrl(response.getHeaders("x-audiocast-name")[0].getValue());
      }

      if (!FragmentTabList.getLastUrl().isEmpty()) {
         // post runs the field update on the view's UI thread, since this callback may arrive on
         // the request's background thread.
         this.streamNameField.post(new MetadataTextUpdater(this, streamNameField));
      }
   }

   @Override
   public void sendProgressMessage(int bytesWritten, int bytesTotal) {
      this.fragment.Log("sendProgressMessage(int bytesWritten, int bytesTotal)");
   }

   @Override
   public void sendFinishMessage() {
      this.fragment.Log("sendFinishMessage()");
      if (FragmentTabList.getProgressDialog() != null) {
         FragmentTabList.getProgressDialog().dismiss();
      }
   }

   @Override
   public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      this.fragment.Log("sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error)= " + error.toString());
      if (FragmentTabList.getProgressDialog() != null) {
         FragmentTabList.getProgressDialog().dismiss();
      }
   }

   @Override
   public URI getRequestURI() {
      this.fragment.Log("getRequestURI()");
      return null;
   }

   @Override
   public Header[] getRequestHeaders() {
      this.fragment.Log("getRequestHeaders()");
      return null;
   }
}
