/*
 * Second stage of adding a playlist by URL: receives the file the HTTP client writes to disk, then
 * either hands it to the fragment together with a prepared track or removes it. The name, genre
 * and rating chosen by the user are carried in from the first-stage handler and set on that track.
 * Progress callbacks update the shared progress dialog. Failure dismisses that dialog directly,
 * while success ends the request through the fragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.R;
import com.ralvefen.TrackObject;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

class FileDownloadResponseHandler extends FileAsyncHttpResponseHandler {
   final PlaylistDownloadResponseHandler parent;
   private final ProgressDialog progressDialog;
   private final String url;
   private final int ratingAdd;
   private final String nameAdd;
   private final String genreAdd;

   FileDownloadResponseHandler(PlaylistDownloadResponseHandler playlistDownloadResponseHandler, File file, String url, ProgressDialog progressDialog, String nameAdd, String genreAdd, int ratingAdd) {
      super(file);
      this.parent = playlistDownloadResponseHandler;
      this.url = url;
      this.progressDialog = progressDialog;
      this.nameAdd = nameAdd;
      this.genreAdd = genreAdd;
      this.ratingAdd = ratingAdd;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
      this.parent.fragment.Log(url + " " + file.getPath() + " failure");
      // A partly written file is removed, so nothing from the failed download stays in storage.
      if (file.exists()) {
         file.delete();
      }
      if (progressDialog != null) {
         progressDialog.dismiss();
      }
      FragmentTabList.showToastFor(this.parent.fragment, this.parent.fragment.getActivity(), this.parent.fragment.getActivity().getResources().getString(R.string.req_playlist), Toast.LENGTH_SHORT);
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, File file) {
      FragmentTabList.dismissRequestFor(this.parent.fragment, FragmentTabList.getHttpClient(), progressDialog);
      // Files of 1048576 bytes (1 MiB) or more are not accepted: they are deleted and the same
      // request-failed toast is shown.
      if (file.length() < 1048576L) {
         TrackObject trackDownloaded = new TrackObject();
         trackDownloaded.setUrl_name(nameAdd); // Set name for downloaded track
         trackDownloaded.setGenre(genreAdd); // Set genre for downloaded track
         trackDownloaded.setRating(ratingAdd); // Set rating for downloaded track
         // The file path and the prepared TrackObject go to the fragment together, so the new
         // entry carries the user's name, genre and rating.
         FragmentTabList.searchFor(this.parent.fragment, file.getAbsolutePath(), trackDownloaded); // Add track to local storage
      } else {
         if (file.exists()) {
            file.delete();
         }
         FragmentTabList.showToastFor(this.parent.fragment, this.parent.fragment.getActivity(), this.parent.fragment.getActivity().getResources().getString(R.string.req_playlist), Toast.LENGTH_SHORT);
      }
   }

   @Override
   public void onProgress(int bytesWritten, int totalSize) {
      // Casting to float first avoids integer division. For example, 250000 of 1000000 bytes gives
      // 25.0, which is rounded to 25 and shown as " (25%)" after the two formatted sizes.
      float percent = (float) bytesWritten / totalSize * 100;
      int percentage = Math.round(percent);
      String nOf100 = " (" + percentage + "%)";
      progressDialog.setMessage(this.parent.fragment.getActivity().getResources().getString(R.string.wait_file) + '\n' + FragmentTabList.formatSizeFor(this.parent.fragment, bytesWritten) + '/' + FragmentTabList.formatSizeFor(this.parent.fragment, totalSize) + nOf100);
   }
}
