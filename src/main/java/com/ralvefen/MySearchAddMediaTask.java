/*
 * Searches a list of folders on a background AsyncTask for files whose names end in one of the
 * configured extensions, turns each file into TrackObjects and hands the collected list to a
 * registered listener. All state lives in static fields, so the constructor, RunSearch and the
 * task share one context, message, extension list, mode, track list and stage. A run goes
 * RunSearch, then onPreExecute showing a cancelable progress dialog, then a depth-first walk in
 * doInBackground, then the listener callback, then onPostExecute toasting a count. StopSearch
 * cancels the task and toasts according to the current stage, and a run ending at stage 2 finishes
 * the hosting Activity.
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

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.StopSearchCancelListener;
import unnamed.StopSearchOkListener;

public class MySearchAddMediaTask {

    /**
     * Static, so a listener set through any instance receives the results of every later run.
     */
    static ContextualListener contextualListener;

    static public SearchMediaTask SMT;

    static private String tag = MySearchAddMediaTask.class.getName();

    /**
     * Used to build dialogs, toasts and resource strings, and cast to Activity when a run ends at
     * stage 2, so it must be an Activity.
     */
    static Context context;

    static private String progressMessage = "";

    /**
     * Must be set by the constructor before a run starts, since MediaFileFilter iterates it for
     * every non-directory entry.
     */
    static String[] mediaExtensions;

    static ProgressDialog progressDialog;

    static List<String> paths = new ArrayList<String>();

    /**
     * Tracks read during the walk; reset to 0 at the start of each doInBackground and reported if
     * the search is stopped mid-walk.
     */
    static long trackCount = 0;

    /**
     * Size of the list handed to the listener, shown in the final toast.
     */
    static long resultCount = 0;

    /**
     * mode is passed to the listener; each completed run sets stage one past it.
     */
    static int mode = 0;

    static ArrayList<TrackObject> tracks = new ArrayList<TrackObject>();

    /**
     * -1 before a run starts, 0 while folders are walked, mode + 1 once the listener has the
     * tracks; StopSearch and onPostExecute choose their message from it.
     */
    static int stage = -1;

    static DialogInterface.OnCancelListener cancelListener = new StopSearchCancelListener();

    public void setContextualListener(ContextualListener contextualListener) {
        MySearchAddMediaTask.contextualListener = contextualListener;
    }


    public static void Log(String str) {
        System.out.println(tag + ": " + str);
    }


    /**
     * Overwrites the shared static configuration, so the most recently constructed instance
     * decides context, message, extensions and mode for every run.
     */
    public MySearchAddMediaTask(Context _context, String message, String[] extensions, int _mode) {
        context = _context;
        progressMessage = message;
        mediaExtensions = extensions;
        mode = _mode;
    }


    /**
     * A null list is ignored. Otherwise the shared track list is emptied and stage reset so an
     * earlier run's results are not mixed in, and a new task is created because an AsyncTask can
     * execute only once.
     */
    public void RunSearch(ArrayList<String> paths) {

        if (paths != null) {

            if (tracks == null)
                tracks = new ArrayList<TrackObject>();
            tracks.clear();
            stage = -1;

            SMT = new SearchMediaTask();
            SMT.execute(paths);
        }
    }


    /**
     * Called from onPreExecute on the UI thread and does nothing when no task is current. Back or
     * an outside touch cancels through cancelListener; the negative button goes through
     * StopSearchOkListener.
     */
    public static void ShowProgress() {

        if (SMT != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(progressMessage);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new StopSearchOkListener());
            progressDialog.show();
        }
    }


    /**
     * Returns 1 only while SMT holds a task that has finished; 0 before a run, while it runs, and
     * after StopSearch has cleared SMT.
     */
    public static int GetStatus() {
        int result = 0;

        if (SMT != null && SMT.getStatus().equals(AsyncTask.Status.FINISHED)) result = 1;

        return result;
    }


    //=========================MESSAGE==========================

    static void showStatusMessage(int msgId, String data) {
        // msgId selects a format string and data fills its placeholder; an id outside 0 to 6
        // leaves message null.
        String message = null;

        switch (msgId) {
            case 0:
                message = String.format(context.getResources().getString(R.string.search_progress), data);
                break;
            case 1:
                message = String.format(context.getResources().getString(R.string.found_tracks), data);
                break;
            case 2:
                message = String.format(context.getResources().getString(R.string.found_tracks_dur), data);
                break;
            case 3:
                message = String.format(context.getResources().getString(R.string.search_stop_completed), data);
                break;
            case 4:
                message = String.format(context.getResources().getString(R.string.search_stop_addsuc), data);
                break;
            case 5:
                message = String.format(context.getResources().getString(R.string.search_stop_sinc_c), data);
                break;
            case 6:
                message = String.format(context.getResources().getString(R.string.search_stop_sinc_addsuc), data);
                break;
        }
        showToast(context, message, Toast.LENGTH_SHORT);
    }


    /**
     * cancel(false) does not interrupt the worker; doInBackground notices isCancelled at its next
     * loop step. Example: stopping mid-walk (stage 0) with 12 tracks read shows message 2 with
     * "12"; stopping at stage 2 shows message 6 with resultCount and finishes the Activity. At
     * stage -1 no case matches, so message 0 is shown with an empty string.
     */
    static public void StopSearch() {
        if (SMT != null) {
            SMT.cancel(false);
            SMT = null;

            String msg = "";
            int msgId = 0;

            switch (stage) {
                case 0:
                    msg = Long.toString(MySearchAddMediaTask.trackCount);
                    msgId = 2;
                    break;
                case 1:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    msgId = 4;
                    break;
                case 2:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    msgId = 6;
                    break;
            }
            showStatusMessage(msgId, msg);
            if (stage == 2) {
                ((Activity) context).finish();
            }

        }
    }


    //===================TOAST============================

    private static void showToast(Context context, CharSequence text, int duration) {

        // Any exception while building, styling or showing the toast is swallowed, so a toast
        // failure never reaches the caller.
        try {
            Toast toast = Toast.makeText(context, text, duration);
            View view = toast.getView();
            if (view != null) view.setBackgroundResource(android.R.drawable.toast_frame);
            // The toast's default view may be either layout kind; in both, the first child is cast
            // to TextView and resized.
            if (view instanceof RelativeLayout) {
                RelativeLayout group = (RelativeLayout) view;
                TextView tv = (TextView) group.getChildAt(0);
                tv.setTextSize(14);
            }

            if (view instanceof LinearLayout) {
                LinearLayout group = (LinearLayout) view;
                TextView tv = (TextView) group.getChildAt(0);
                tv.setTextSize(14);
            }

            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.show();

        } catch (Exception ex) {
        }
    }


    /**
     * True only for an existing, readable directory; null gives false.
     */
    public static boolean validateDirectory(File folder) {
        return (folder != null && folder.exists() && folder.isDirectory() && folder.canRead());
    }

    public interface ContextualListener {
        public void UpdatePLS(ArrayList<TrackObject> tracks, int mode);
    }

    public static class MediaFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            // Directories always pass so the walk can descend into them. An extension listed all
            // lower case or all upper case matches names of any case, e.g. ".mp3" matches "a.Mp3"
            // through the lower-cased name.
            if (file.isDirectory()) return true;
            for (String type : MySearchAddMediaTask.mediaExtensions) {
                if (file.getName().toLowerCase().endsWith(type) || file.getName().toUpperCase().endsWith(type)) {
                    return true;

                }
            }
            return false;
        }
    }

    public static class SearchMediaTask extends AsyncTask<ArrayList<String>, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MySearchAddMediaTask.Log("onPreExecute()");
            MySearchAddMediaTask.ShowProgress();
        }


        @Override
        protected void onProgressUpdate(String... values) {
            // Shows only the first value; doInBackground publishes once, after the walk, with one
            // of two texts chosen by mode.
            MySearchAddMediaTask.progressDialog.setMessage(values[0]);
        }

        @Override
        protected String doInBackground(ArrayList<String>... params) {
            MySearchAddMediaTask.Log("doInBackground");

            MySearchAddMediaTask.trackCount = 0;
            MySearchAddMediaTask.stage = 0;

            MySearchAddMediaTask.paths.clear();

            // Each root path gets its own stack, so every root is searched depth-first and roots
            // are finished in the given order.
            for (String path : params[0]) {
                Stack<File> stack = new Stack<File>();
                stack.push(new File(path));

                while (!stack.isEmpty()) {

                    // Checked before every popped entry, so a cancel takes effect between files;
                    // the partial count is returned, but a cancelled task gets onCancelled instead
                    // of onPostExecute.
                    if (isCancelled()) {
                        MySearchAddMediaTask.Log("User stop Task");
                        return Long.toString(MySearchAddMediaTask.trackCount);
                    } else {
                        MySearchAddMediaTask.Log("User No stop Task");
                    }

                    File file = stack.pop();

                    if (file.isDirectory()) {
                        if (MySearchAddMediaTask.validateDirectory(file)) {
                            // Only subfolders and files passing MediaFileFilter are listed, so
                            // only those enter the stack.
                            File[] files = file.listFiles(new MediaFileFilter());

                            for (File f : files) {
                                stack.push(f);
                            }
                        }
                    } else if (file.isFile()) {

                        // trackCount grows by the size of the list read with encoding "cp1251",
                        // and non-empty lists are appended to the shared tracks.
                        TagsReader tagsReader = new TagsReader(MySearchAddMediaTask.context, file.getPath(), "cp1251");
                        MySearchAddMediaTask.trackCount += tagsReader.GetTrackInfoTrackObjectString().size();

                        if (tagsReader.GetTrackInfoTrackObjectString().size() > 0) {
                            MySearchAddMediaTask.tracks.addAll(tagsReader.GetTrackInfoTrackObjectString());
                        }
                    }
                }
            }

            MySearchAddMediaTask.resultCount = 0;

            ArrayList<TrackObject> foundTracks = new ArrayList<TrackObject>();

            String msg = (MySearchAddMediaTask.mode == 0) ? MySearchAddMediaTask.context.getResources().getString(R.string.add_temp_list) : MySearchAddMediaTask.context.getResources().getString(R.string.add_bd_wait);
            publishProgress(msg);

            // The listener receives a separate list, so a later RunSearch clearing tracks does not
            // empty it. UpdatePLS is called on the worker thread, not the UI thread.
            foundTracks.addAll(MySearchAddMediaTask.tracks);
            MySearchAddMediaTask.resultCount = foundTracks.size();
            if (MySearchAddMediaTask.contextualListener != null) MySearchAddMediaTask.contextualListener.UpdatePLS(foundTracks, MySearchAddMediaTask.mode);

            // Example: a run with mode 0 leaves stage 1. A run with mode 1 leaves stage 2, which
            // closes the screen in onPostExecute. mode itself stays for a later run.
            MySearchAddMediaTask.stage = MySearchAddMediaTask.mode + 1;

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MySearchAddMediaTask.Log("onPostExecute(String null result) = " + result);
            // After a full run stage is mode + 1, so mode 0 shows message 3 and mode 1 shows
            // message 5 and then finishes the Activity, both with resultCount.
            MySearchAddMediaTask.progressDialog.dismiss();

            String msg = "";
            int msgId = 0;

            switch (MySearchAddMediaTask.stage) {
                case 0:
                    msg = Long.toString(MySearchAddMediaTask.trackCount);
                    msgId = 1;
                    break;
                case 1:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    msgId = 3;
                    break;
                case 2:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    msgId = 5;
                    break;
            }

            MySearchAddMediaTask.showStatusMessage(msgId, msg);

            if (MySearchAddMediaTask.stage == 2) {
                ((Activity) MySearchAddMediaTask.context).finish();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            MySearchAddMediaTask.Log("onCancelled()!!!!!!!!");
            // For a cancelled run this is where the dialog is dismissed; the stop toast comes from
            // StopSearch.
            MySearchAddMediaTask.progressDialog.dismiss();
        }
    }
}
