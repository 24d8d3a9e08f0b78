/*
 * Writes either a history list or a track list to a text file on an AsyncTask, with an
 * indeterminate progress dialog while it runs and a toast when it ends. A constructor stores the
 * context, the path and the list in static fields, and RunSave then starts an ImExTask held in
 * SMT. onPreExecute shows the dialog. doInBackground writes plain song names in history mode, or
 * an #EXTM3U playlist otherwise, and returns "0" or "-1", which onPostExecute turns into a
 * message. StopImportExport cancels the task, deletes the file it was writing and shows a stop
 * message. All state is static, so a newer instance replaces the data of an older one.
 */
package com.ralvefen;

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

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import unnamed.ExportCancelListener;
import unnamed.ExportNegativeListener;

public class SaveTaskPLS {
    private static String className = SaveTaskPLS.class.getName();

    /**
     * This context is used by every static helper for resources, dialogs and toasts, so a
     * constructor must run before ShowProgress, showMessage or StopImportExport.
     */
    static Context appContext;
    static ProgressDialog progressDialog;
    /**
     * doInBackground reads this path as its target, and StopImportExport reads it to delete a
     * partial file.
     */
    static String filePath = "";
    static long exportCount = 0;
    /**
     * Only the first constructor replaces this list, so a history export leaves the list from an
     * earlier instance here.
     */
    static ArrayList<TrackObject>tracks = new ArrayList<TrackObject>();
    static ArrayList<HistorySongs> historySongs = new ArrayList<HistorySongs>();
    /**
     * Chooses which list doInBackground writes, the progress text, and whether the path is added
     * to the completion message.
     */
    static boolean historyMode = false;
    /**
     * Set by doInBackground on an IOException and put into the write-error message by
     * onPostExecute.
     */
    static String errorMessage = "";


    /**
     * Holds the running task, or null before RunSave and after StopImportExport. ShowProgress and
     * GetStatus test it.
     */
    public static ImExTask SMT;

    static DialogInterface.OnCancelListener cancelListener = new ExportCancelListener();

    /**
     * The body is empty, so none of the Log calls in this class produce output.
     */
    public static void Log(String s) {}


    /**
     * A track export clears historyMode, so doInBackground writes the M3U branch.
     */
    public SaveTaskPLS(Context context, String path, ArrayList<TrackObject>ListTracks)
    {
        appContext=context;
        filePath = path;
        tracks = ListTracks;
        historyMode = false;
    }

    /**
     * When history is false this writes M3U from tracks, not from historySongsList.
     */
    public SaveTaskPLS(Context context, String path, ArrayList<HistorySongs> historySongsList, boolean history)
    {
        appContext=context;
        filePath = path;
        historySongs = historySongsList;
        historyMode = history;
    }

    /**
     * The path argument is passed to execute, but doInBackground reads the static filePath
     * instead.
     */
    public void RunSave()
    {
        // SMT is assigned before execute because onPreExecute calls ShowProgress, and that shows
        // the dialog only when SMT is non-null.
        SMT = new ImExTask();
        SMT.execute(filePath);
    }

    /**
     * cancel(false) does not interrupt the thread. The write loop checks isCancelled before each
     * item, and the framework then calls onCancelled instead of onPostExecute. With no task set,
     * the call does nothing.
     */
    public static void StopImportExport()
    {
        if (SMT!=null) {
            SMT.cancel(false);
            SMT = null;
            String sMessage = appContext.getResources().getString(R.string.export_stop);

            // The file is removed only if it exists. The delete result goes to the empty Log.
            if (validateFile(filePath)) {Log("DeleteFile= " +  deleteFile(filePath));}
            showMessage(sMessage);

        }
    }

    /**
     * A new dialog is built on each call and kept in progressDialog, which onProgressUpdate,
     * onPostExecute and onCancelled all use. The back key and the negative button each have their
     * own listener.
     */
    public static void ShowProgress() {
        if (SMT!=null) {
            progressDialog = new ProgressDialog(appContext);
            progressDialog.setIndeterminate(true);
            String msg = appContext.getResources().getString(R.string.export_msg);
            if (historyMode) {msg = appContext.getResources().getString(R.string.exporting_history);}
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, appContext.getResources().getString(android.R.string.cancel), new ExportNegativeListener());
            progressDialog.show();
        }
    }

    /**
     * Returns 1 only when a task exists and AsyncTask reports FINISHED. It returns 0 while the
     * task is pending or running, and also after StopImportExport clears SMT.
     */
    public static int GetStatus() {
        if (SMT!=null) {
            if (SMT.getStatus().equals(android.os.AsyncTask.Status.FINISHED)) {
                return 1;
            }
        }
        return 0;
    }

    static void showMessage(String message) {
        showToast(appContext, message, Toast.LENGTH_SHORT);
    }

    /**
     * A toast with no view (a text toast on newer Android) is shown unstyled. Any other exception
     * from styling the toast is swallowed, so a toast that fails to build or show never disturbs
     * the export flow. Text size 14 is applied only to the first child of a
     * RelativeLayout or LinearLayout toast view.
     */
    private static void showToast(Context context, CharSequence message, int length) {
        try {
            Toast toast = Toast.makeText(context, message, length);
            View v = toast.getView();
            if (v != null) v.setBackgroundResource(android.R.drawable.toast_frame);
            if (v instanceof RelativeLayout) {
                TextView text = (TextView) ((RelativeLayout) v).getChildAt(0);
                text.setTextSize(14);
            }
            if (v instanceof LinearLayout) {
                TextView text = (TextView) ((LinearLayout) v).getChildAt(0);
                text.setTextSize(14);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * True for any existing path, file or directory.
     */
    public static boolean validateFile(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * File.delete gives false when the file is missing or cannot be removed. A thrown exception is
     * printed and also reported as false.
     */
    public static boolean deleteFile(String path) {
        boolean deleted = false;
        try {
            File file = new File(path);
            deleted = file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }


    /**
     * The result type carries a status code as text, "0" for success and "-1" for a write error.
     * The progress type is a dialog message.
     */
    public static class ImExTask extends AsyncTask<String, String, String> {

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
        protected String doInBackground(String... params) {
            Log("doInBackground");
            String returnCode = null;
            File file= new File(filePath);
            java.io.Writer writer = null;

            if (historyMode){
                                    try {
                                        // FileOutputStream creates or truncates the file. "UTF8"
                                        // is Java's alias for the UTF-8 charset.
                                        writer = new BufferedWriter(
                                                new OutputStreamWriter(new FileOutputStream(file), "UTF8"));

                                        // A null list produces an empty file and still returns
                                        // "0".
                                        if (historySongs!=null) {
                                            for (int i = 0; i < historySongs.size(); i++) {
                                                if (isCancelled()) {
                                                    Log("User stop export Task");
                                                    break;
                                                }
                                                // Each name is followed by CRLF, so the songs "A"
                                                // and "B" give "A\r\nB\r\nC".
                                                writer.write(historySongs.get(i).getNameSong());
                                                writer.write("\r\n");
                                            }
                                        }
                                        writer.flush();
                                        returnCode = Integer.toString(0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Log("User IOException e export Task");
                                        errorMessage = e.getLocalizedMessage();
                                        returnCode = Integer.toString(-1);
                                    } finally {
                                        // If the stream constructor threw, writer is still null
                                        // and there is nothing to close. A failure in close is
                                        // dropped because the result is already decided.
                                        if (writer != null) {
                                            try {
                                                writer.close();
                                            } catch (IOException e) {/*ignore*/}
                                        }
                                    }
                                    return returnCode;
            }else{
                                try {
                                    writer = new BufferedWriter(
                                            new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
                                    // The header is written before any track, so a null or empty
                                    // list gives a file that holds only this line.
                                    writer.write("#EXTM3U\r\n");
                                    if (tracks!=null) {
                                        for (int i = 0; i < tracks.size(); i++) {
                                            // Checked before each track, so a cancel leaves only
                                            // the complete two-line entries already written.
                                            if (isCancelled()) {
                                                Log("User stop export Task");
                                                break;
                                            }

                                            // Each track takes two lines. For type 0 the first
                                            // line is "#EXTINF:-1,<url name>" (-1 means unknown
                                            // length) and the second is the URL path. For example,
                                            // name "Radio" gives "#EXTINF:-1,Radio". Other types
                                            // write "#EXTINF:-1,<artist>" and then the audio path.
                                            writer.write((tracks.get(i).getType_file() == 0) ? "#EXTINF:-1," + tracks.get(i).getUrl_name(): "#EXTINF:-1," + tracks.get(i).getAudio_artist());
                                            writer.write("\r\n");
                                            writer.write((tracks.get(i).getType_file() == 0) ? tracks.get(i).getUrl_path() : tracks.get(i).getAudio_path());
                                            writer.write("\r\n");
                                        }
                                    }
                                    writer.flush();
                                    returnCode = Integer.toString(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Log("User IOException e export Task");
                                    errorMessage = e.getLocalizedMessage();
                                    returnCode = Integer.toString(-1);
                                } finally {
                                    if (writer != null) {
                                        try {
                                            writer.close();
                                        } catch (IOException e) {/*ignore*/}
                                    }
                                }
                                return returnCode;

            }

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log("onPostExecute(String null result) = " + result);
            progressDialog.dismiss();

            // The method is reached only when the task was not cancelled, and doInBackground
            // returns only "0" or "-1", so the parse gets one of these.
            int resultCode = Integer.parseInt(result);
            String message = "";
            switch (resultCode) {
                case 0:
                    message = appContext.getResources().getString(R.string.export_complete);
                    if (historyMode) {message = message + '\n' +filePath;}
                    break;
                case -1:
                    // file_error_write is a format string, and its placeholder receives the
                    // IOException's localized message.
                    message=String.format(appContext.getResources().getString(R.string.file_error_write),errorMessage);
                    break;
                // Any other code leaves the message empty, and an empty toast is still shown.
                default:
                    break;
            }
            showMessage(message);

        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log("onCancelled()!!!!!!!!");
            progressDialog.dismiss();

        }
    }
}
