/*
 * First stage of adding a playlist by URL, showing the progress dialog when the request starts. On
 * success it looks in the response headers for an M3U playlist content type. If one is found, it
 * starts a second GET to the same URL whose body FileDownloadResponseHandler writes to the target
 * file. Any other content type, or a failed request, ends the request through the fragment and
 * shows the same request-failed toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.Arrays;

import org.apache.http.Header;

public class PlaylistDownloadResponseHandler extends AsyncHttpResponseHandler {
   final FragmentTabList fragment;
   private final ProgressDialog progressDialog;
   private final String url;
   private final int ratingAdd;
   private final String nameAdd;
   private final File fileDownloaded;
   private final String genreAdd;


   public PlaylistDownloadResponseHandler(FragmentTabList fragmentTabList, ProgressDialog progressDialog, String url, File fileDownloaded, String nameAdd, String genreAdd, int ratingAdd) {
      this.fragment = fragmentTabList;
      this.progressDialog = progressDialog;
      this.url = url;
      this.fileDownloaded = fileDownloaded;
      this.nameAdd = nameAdd;
      this.genreAdd = genreAdd;
      this.ratingAdd = ratingAdd;
   }

   @Override
   public void onStart() {
      if (progressDialog != null) {
         progressDialog.show();
      }
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
      // The whole header array is flattened into one lowercase string, so a Content-Type of
      // audio/x-mpegurl shows up in it as text to match.
      String type = Arrays.toString(headers).toLowerCase();
      if (type != null) {
         // The pattern matches if any of the six listed types occurs anywhere in that string, in
         // any header, because wildcards surround the alternation.
         if (type.matches("^.*?(" + "application/mpegurl|application/x-mpegurl|audio/mpegurl|audio/x-mpegurl|application/vnd.apple.mpegurl|application/vnd.apple.mpegurl.audio" + ").*$")) {
            // If content is a playlist then download it
            FragmentTabList.getHttpClient().get(this.fragment.getActivity(), url, new FileDownloadResponseHandler(this, fileDownloaded, url, progressDialog, nameAdd, genreAdd, ratingAdd));
         } else {
            FragmentTabList.dismissRequestFor(this.fragment, FragmentTabList.getHttpClient(), progressDialog);
            FragmentTabList.showToastFor(this.fragment, this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.req_playlist), Toast.LENGTH_SHORT);
         }
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
      FragmentTabList.dismissRequestFor(this.fragment, FragmentTabList.getHttpClient(), progressDialog);
      FragmentTabList.showToastFor(this.fragment, this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.req_playlist), Toast.LENGTH_SHORT);
   }
}
