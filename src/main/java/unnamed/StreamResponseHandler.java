/*
 * Low-level loopj response handler used to read a stream's station name from its response headers.
 * Most callbacks only log their own name; sendResponseMessage does the work, storing the name in
 * ActivityMyPlaylist's static last URL and posting a MetadataUpdater to the input field. The
 * finish and failure callbacks close the activity's shared progress dialog if it exists.
 */
package unnamed;

import android.widget.EditText;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class StreamResponseHandler implements ResponseHandlerInterface {
    final ActivityMyPlaylist playlist;
    private final EditText input;

    public StreamResponseHandler(ActivityMyPlaylist playlist, EditText text) {
        this.playlist = playlist;
        input = text;
    }

    @Override
    public void setUseSynchronousMode(boolean useSynchronousMode) {
        playlist.Log("setUseSynchronousMode(boolean useSynchronousMode)");
    }

    @Override
    public void setRequestURI(URI requestURI) {
        playlist.Log("setRequestURI(URI requestURI)");
    }

    @Override
    public void setRequestHeaders(Header[] requestHeaders) {
        playlist.Log("setRequestHeaders(Header[] requestHeaders)");
    }

    @Override
    public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
        playlist.Log("sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody)");
    }

    @Override
    public void sendStartMessage() {
        playlist.Log("sendStartMessage()");
    }

    @Override
    public void sendRetryMessage() {
        playlist.Log("sendRetryMessage()");
    }

    @Override
    public void sendResponseMessage(HttpResponse response) {
        // Clearing first keeps a name from an earlier request from being shown when this response
        // has neither header.
        ActivityMyPlaylist.setLastUrl("");
        // icy-name takes precedence over x-audiocast-name, and only the first header of that name
        // is read.
        if (response.containsHeader("icy-name")) {
            ActivityMyPlaylist.setLastUrl(response.getHeaders("icy-name")[0].getValue());
        } else if (response.containsHeader("x-audiocast-name")) {
            ActivityMyPlaylist.setLastUrl(response.getHeaders("x-audiocast-name")[0].getValue());
        }
        // View.post runs the updater on the UI thread, where the EditText may be touched; an empty
        // name posts nothing.
        if (!ActivityMyPlaylist.getLastUrl().isEmpty()) input.post(new MetadataUpdater(this, input));
    }

    @Override
    public void sendProgressMessage(int bytesWritten, int bytesTotal) {
        playlist.Log("sendProgressMessage(int bytesWritten, int bytesTotal)");
    }

    @Override
    public void sendFinishMessage() {
        playlist.Log("sendFinishMessage()");
        if (ActivityMyPlaylist.getProgressDialog() != null)
            ActivityMyPlaylist.getProgressDialog().dismiss();
    }

    @Override
    public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        playlist.Log("sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error)= " + error.toString());
        if (ActivityMyPlaylist.getProgressDialog() != null)
            ActivityMyPlaylist.getProgressDialog().dismiss();
    }

    @Override
    public URI getRequestURI() {
        playlist.Log("getRequestURI()");
        // No request URI or headers are kept, so both getters return null.
        return null;
    }

    @Override
    public Header[] getRequestHeaders() {
        playlist.Log("getRequestHeaders()");
        return null;
    }

}
