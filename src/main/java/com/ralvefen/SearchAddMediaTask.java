/*
 * Searches folders and their subfolders for media files, reads tracks from each file through
 * TagsReader and adds them to favorites in SkywaMediaService.dataSource. Progress appears in a
 * dialog and the result in a toast. A constructor fills static fields, and RunSearch clears tracks
 * and starts SearchMediaTask with a list of roots. doInBackground walks each root with a stack,
 * collects the tracks, clears favorites first when mode is 1, and then inserts the tracks between
 * addFavorite calls with 0 and 2. resultMode records the phase, and both onPostExecute and
 * StopSearch read it to pick a toast index and to decide whether to finish the Activity. In
 * template mode finishSearch deletes the searched paths and calls RefreshPLS.
 */
package com.ralvefen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.SearchCancelListener;
import unnamed.SearchOkListener;

//--------------------------------------------------------------------------------------------------------------------
// поиск медиафайлов в папках и подпапках. Найденные композиции добавляются в базу данных
//--------------------------------------------------------------------------------------------------------------------

public class SearchAddMediaTask {
    private static String className = SearchAddMediaTask.class.getName();

    static Context context;
    static ProgressDialog progressDialog;
    /**
     * Used only as the first progress-dialog message. The folders actually searched come from
     * RunSearch's list.
     */
    private static String searchPath = "";
    /**
     * MediaFileFilter compares each entry with the file name in all lower case and in all upper
     * case, so ".mp3" matches "Song.MP3".
     */
    static String[] extensions;
    static List<String> mediaPaths = new ArrayList<String>();
    /**
     * Sum of the list sizes TagsReader returns during the current scan. It is reset at the start
     * of each run.
     */
    static long foundCount = 0;
    /**
     * Counts loop inserts while the task runs, and is then replaced by the net change in the
     * favorites count.
     */
    static long addedCount = 0;
    /**
     * When 1, favorites are cleared before the insert. Any nonzero value selects the add_bd_wait
     * message, and resultMode becomes mode + 1.
     */
    static int mode = 0;
    static ArrayList<TrackObject>tracks = new ArrayList<TrackObject>();
    /**
     * -1 before the task starts, 0 while scanning, and mode + 1 while inserting. Any value without
     * a case gives toast index 0, search_stop_fail.
     */
    static int resultMode = -1;
    /**
     * Only the second constructor can set this true. It turns on copying from metadataTemplate and
     * deleting the paths in cleanupFiles.
     */
    static boolean useTemplate = false;
    static TrackObject metadataTemplate = new TrackObject();
    /**
     * Kept from RunSearch so that cleanupFiles can delete the same paths after the task ends.
     */
    private static ArrayList<String> pathList;
    private static ContextualListener listener;

    public static SearchMediaTask SMT;

    static DialogInterface.OnCancelListener cancelListener = new SearchCancelListener();

    public static void Log(String s) {}


    /**
     * Called after the template-mode cleanup so the owner can refresh its list.
     */
    public interface ContextualListener{

        public void RefreshPLS();
    }

//--------------------------------------------------------------------------------------------
    public void setContextualListener(ContextualListener listener){
        this.listener = listener;
    }

    /**
     * This clears useTemplate but keeps the listener and template left by an earlier instance.
     */
    public SearchAddMediaTask(Context ctx, String path, String[] ext, int mode_add)
    {
        context=ctx;
        searchPath = path;
        extensions = ext;
        mode = mode_add;
        useTemplate = false;
    }

    public SearchAddMediaTask(Context ctx, String path, String[] ext, int mode_add, boolean useTemplateIn, ContextualListener listenerIn, TrackObject metadataTemplateIn)
    {
        context=ctx;
        searchPath = path;
        extensions = ext;
        mode = mode_add;
        useTemplate = useTemplateIn;
        setContextualListener(listenerIn);
        metadataTemplate = metadataTemplateIn;
    }



    /**
     * A null list starts nothing. Clearing tracks keeps results from an earlier run from being
     * inserted again. Setting resultMode to -1 makes a stop before doInBackground starts report
     * index 0.
     */
    public void RunSearch(ArrayList<String>PathList)
    {
        if (PathList != null) {
            if (tracks==null) {tracks = new ArrayList<TrackObject>();}
            tracks.clear();
            pathList=PathList;
            resultMode=-1;
            SMT = new SearchMediaTask();
            SMT.execute(PathList);
        }
    }


    /**
     * Stop messages use even indexes: 2 with foundCount while scanning, and 4 or 6 with addedCount
     * while inserting. For example, a stop after 30 inserts in mode 1 gives resultMode 2, index 6
     * and "30", and the Activity is closed. The context must then be an Activity. The current file
     * or insert finishes before isCancelled is seen.
     */
    public static void StopSearch()
    {
        if (SMT!=null) {
            SMT.cancel(false);
            SMT = null;
            String foundCountStr ="";
            int index = 0;
            switch (resultMode) {
                case 0:
                    index = 2;
                    foundCountStr = Long.toString(foundCount);
                    break;
                case 1:
                    index = 4;
                    foundCountStr = Long.toString(addedCount);
                    break;
                case 2:
                    index = 6;
                    foundCountStr = Long.toString(addedCount);
                    break;
                default:
                    break;
            }

            showResultToast(index,foundCountStr);
            if (resultMode == 2)
            {
                ((Activity) context).finish();
            }
        }
    }


    /**
     * The dialog starts with searchPath and is replaced once by the insert message through
     * onProgressUpdate.
     */
    public static void ShowProgress()
    {
        if (SMT!=null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(searchPath);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new SearchOkListener());
            progressDialog.show();
        }
    }

    /**
     * Returns 1 only when a task exists and has FINISHED, and 0 otherwise, including after
     * StopSearch clears SMT.
     */
    public static int GetStatus()
    {
        if (SMT!=null) {
            if (SMT.getStatus().equals(android.os.AsyncTask.Status.FINISHED))
            {
                return 1;
            }
        }

        return 0;

    }

    /**
     * Indexes 0 to 6 each pick a format string whose placeholder receives the count. Any other
     * index leaves message null.
     */
    static void showResultToast(int index, String foundCountStr) {
        String message = null;
        switch (index) {
            case 0:
                message = String.format(context.getResources().getString(R.string.search_stop_fail), foundCountStr);
                break;
            case 1:
                message = String.format(context.getResources().getString(R.string.found_tracks), foundCountStr);
                break;
            case 2:
                message = String.format(context.getResources().getString(R.string.found_tracks_dur), foundCountStr);
                break;
            case 3:
                message = String.format(context.getResources().getString(R.string.search_stop_completed), foundCountStr);
                break;
            case 4:
                message = String.format(context.getResources().getString(R.string.search_stop_addsuc), foundCountStr);
                break;
            case 5:
                message = String.format(context.getResources().getString(R.string.search_stop_sinc_c), foundCountStr);
                break;
            case 6:
                message = String.format(context.getResources().getString(R.string.search_stop_sinc_addsuc), foundCountStr);
                break;
            default:
                break;
        }

        showToast(context, message, Toast.LENGTH_SHORT);
    }
    private static void showToast(Context context, CharSequence message, int length) {
        try {
            Toast toast = Toast.makeText(context, message, length );
            View v = toast.getView();
            if (v != null) v.setBackgroundResource(android.R.drawable.toast_frame);
            if (v instanceof RelativeLayout) {
                TextView text = (TextView) ((RelativeLayout)v).getChildAt(0);
                text.setTextSize(14);
            }
            if (v instanceof LinearLayout) {
                TextView text = (TextView) ((LinearLayout)v).getChildAt(0);
                text.setTextSize(14);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Directories are always accepted so that the walk goes down into them. A file passes only if
     * its name ends with one of the extensions.
     */
    public static class MediaFileFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            if (!pathname.isDirectory()) {
                for (String extension : extensions) {
                    if (pathname.getName().toLowerCase().endsWith(extension)||pathname.getName().toUpperCase().endsWith(extension)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Only an existing, readable directory is listed. Other directories are skipped without an
     * error.
     */
    public static boolean validateDirectory(File dir) {
        return dir != null && dir.exists() && dir.isDirectory() && dir.canRead();
    }

    /**
     * Called from both onPostExecute and onCancelled, so the template cleanup runs whether the run
     * completes or is cancelled.
     */
    public static void finishSearch() {
        cleanupFiles();
    }

    private static void cleanupFiles() {// in template mode deletes the searched paths and notifies the listener
        if(useTemplate) {
            // File.delete removes files and empty directories only. A root folder that still has
            // content stays in place.
            for (int i = 0; i < pathList.size(); i++) {
                File stubFile = new File(pathList.get(i));
                if (stubFile.exists()) {
                    stubFile.delete();
                }
            }
            if(listener!=null){
                listener.RefreshPLS();
            }
        }

    }

    /**
     * params[0] is the list of root paths. The result is the found count as text when a scan is
     * cancelled, and null after a full run. onPostExecute only logs it.
     */
    public static class SearchMediaTask  extends AsyncTask<ArrayList<String>, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log("onPreExecute()");
            ShowProgress();
        }


        @Override
        protected void onProgressUpdate(String... values) {
            progressDialog.setMessage(values[0]);
        }

        @Override
        protected String doInBackground(ArrayList<String>... params) {
            Log("doInBackground");

            // Reset for each run, so StopSearch during the scan reports only this run's finds.
            foundCount=0;
            resultMode =0;

            mediaPaths.clear();
            for (int i=0;i <params[0].size();i++) {

                String path = params[0].get(i);
                // An explicit stack gives a depth-first walk without recursion. The child pushed
                // last is visited first, and each root has its own stack.
                Stack<File> fileStack = new Stack<File>();
                fileStack.push(new File(path));

                while (!fileStack.isEmpty()) {
                    // Checked once per stack item. The return skips the insert phase, and
                    // onCancelled runs instead of onPostExecute.
                    if (isCancelled()) {
                        Log("User stop Task");
                        return Long.toString(foundCount);
                    } else {
                        Log("User No stop Task");
                        File pathFile = fileStack.pop();
                        // A root that is a plain file is read directly. A path that is neither a
                        // file nor a directory is skipped.
                        if (pathFile.isDirectory()) {
                            if (validateDirectory(pathFile)) {
                                File[] subFiles = pathFile.listFiles(new MediaFileFilter());
                                for (File subFile : subFiles) {
                                    fileStack.push(subFile);
                                }
                            }
                        } else if (pathFile.isFile()) {
                            // "cp1251" is passed as a charset name. A file can yield several
                            // tracks or none, and all of them are added to tracks.
                            TagsReader tagsReader = new TagsReader(context, pathFile.getPath(), "cp1251");
                            foundCount = foundCount + tagsReader.GetTrackInfoTrackObjectString().size();
                            if (tagsReader.GetTrackInfoTrackObjectString().size() > 0)
                            {
                                tracks.addAll(tagsReader.GetTrackInfoTrackObjectString());
                            }
                        }
                    }
                }
            }

            addedCount=0;
            // This runs after the scan even if nothing was found, so mode 1 can leave favorites
            // empty.
            if (mode == 1) {SkywaMediaService.dataSource.deleteAllMediaFromFavorites();}
            String message=(mode==0)? context.getResources().getString(R.string.add_temp_list):context.getResources().getString(R.string.add_bd_wait);
            publishProgress(message);


            // resultMode is one past the mode: mode 0 gives 1 and mode 1 gives 2, and mode itself
            // stays for a later run. Completion messages then use odd indexes 3 or 5, and
            // resultMode 2 also finishes the Activity.
            resultMode = mode + 1;

            // The final addedCount is the net change. For example, 100 before and 130 after gives
            // 30, whatever the loop counted.
            long countBefore = SkywaMediaService.dataSource.getCountDataFromFavorites();

            SkywaMediaService.dataSource.addFavorite(null, 0);
            for (int i = 0; i < tracks.size(); i++) {

                // The loop stops, but the closing addFavorite call with 2 still runs and sets
                // addedCount.
                if (isCancelled()) {
                    Log("User stop countInsert Task");
                    break;
                }else
                {
                   if(useTemplate) {
                       // The URL name is filled only when it is empty, while genre and rating
                       // always take the template's values.
                       if (tracks.get(i).getUrl_name().isEmpty()) {
                           tracks.get(i).setUrl_name(metadataTemplate.getUrl_name());
                       }
                       tracks.get(i).setGenre(metadataTemplate.getGenre());
                       tracks.get(i).setRating(metadataTemplate.getRating());
                   }

                    SkywaMediaService.dataSource.addFavorite(tracks.get(i), 1);
                    addedCount++;
                }
            }

            // mode 2 finishes the insert and returns the resulting count
            addedCount = SkywaMediaService.dataSource.addFavorite(null, 2) - countBefore;

            // After a full run null is returned, and onPostExecute uses the static counters, not
            // the result.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log("onPostExecute(String null result) = " + result);
            progressDialog.dismiss();

            String foundCountStr ="";
            int index = 0;
            switch (resultMode) {
                case 0:
                    index = 1;
                    foundCountStr = Long.toString(foundCount);
                    break;
                case 1:
                    index = 3;
                    foundCountStr = Long.toString(addedCount);
                    break;
                case 2:
                    index = 5;
                    foundCountStr = Long.toString(addedCount);
                    break;
                default:
                    break;
            }

            showResultToast(index,foundCountStr);
            // finish() only asks the Activity to close, so finishSearch still runs afterwards.
            if (resultMode == 2)
            {
                ((Activity) context).finish();
            }
            finishSearch();
        }


        @Override
        protected void onCancelled() {
            // The result toast comes from StopSearch. This cleans up the template paths and closes
            // the dialog.
            super.onCancelled();
            Log("onCancelled()!!!!!!!!");
            finishSearch();
            progressDialog.dismiss();

        }
    }

}
