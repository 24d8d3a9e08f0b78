/*
 * Runs one favorites import or export at a time on an AsyncTask, with a progress dialog and a
 * closing toast. All state is static: the constructor overwrites the shared context, path,
 * extensions, mode and track list, and RunImport or RunExport then starts ImExTask, which reads
 * that state. Export asks before overwriting an existing file. Import parses the file line by line
 * into TrackObjects added to favorites, export writes one JSON object per line, and onPostExecute
 * turns the result code into a message and finishes the activity held in context. StopImportExport
 * cancels the task, deletes an existing export target and finishes the activity as well.
 */
package com.ralvefen;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.ImportCancelListener;
import unnamed.ImportConfirmListener;
import unnamed.ImportNegativeListener;

public class ImportExportTask {

    private static String TAG = ImportExportTask.class.getName();

    /**
     * The running task. It is null before any run and after StopImportExport, which does nothing
     * while it is null; ShowProgress and GetStatus also test it.
     */
    static public ImExTask SMT;
    /**
     * This context must be an Activity, because StopImportExport and onPostExecute cast it in
     * order to finish it.
     */
    static Context context;
    static ProgressDialog progressDialog;
    private static String filePath = "";
    private static String[] extensions;
    /**
     * Accumulates the value of the closing addFavorite call across imports; nothing in this class
     * resets it.
     */
    static long processedCount = 0;
    /**
     * 0 selects import and 1 export. ImExTask also returns this value as its success code.
     */
    static int mode = 0;
    static ArrayList<TrackObject> tracks = new ArrayList<TrackObject>();
    /**
     * Filled from the exception's localized message in doInBackground and formatted into the
     * failure toast.
     */
    static String errorMessage = "";

    public static String getFilePath() {
        return filePath;
    }

    /**
     * This single shared listener handles Back on every progress dialog that ShowProgress creates.
     */
    static DialogInterface.OnCancelListener cancelListener = new ImportCancelListener();

    public static void Log(String message) {
    }

    /**
     * Every argument is stored in a static field through this, so constructing a second task
     * replaces the state an earlier ImExTask reads.
     */
    public ImportExportTask(Context context, String filePath, String[] extensions, int mode, ArrayList<TrackObject> tracks) {

        this.context = context;
        this.filePath = filePath;
        this.extensions = extensions;
        this.mode = mode;
        this.tracks = tracks;
    }

    public void RunImport(){

        // execute calls onPreExecute, and with it ShowProgress, on the calling thread before
        // returning, so SMT must be assigned first or no progress dialog is created.
        SMT= new ImExTask();
        SMT.execute(new String[]{filePath});
    }

    public void RunExport() {

        // validateFile only checks existence. A missing target is written at once, while an
        // existing one first goes through the overwrite prompt; its negative button only closes
        // the dialog.
        if (!validateFile(filePath)){
            SMT= new ImExTask();
            SMT.execute(new String[]{filePath});
        }else{
            new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(context.getString(R.string.dialog_overwrite_title))
                    .setMessage(String.format(context.getResources().getString(R.string.what_overwrite_mes), new File(filePath).getName()))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.ok, new ImportConfirmListener(this))
                    .show();
        }
    }

    public static void StopImportExport(){
        if(SMT != null) {

            // cancel(false) does not interrupt doInBackground: the loops stop at their next
            // isCancelled check, and AsyncTask then calls onCancelled instead of onPostExecute.
            SMT.cancel(false);
            SMT = null;

            String message = "";

            // For export, the target file is also deleted if it exists. A mode other than 0 or 1
            // leaves the message empty.
            switch(mode){
                case 0:
                    message = context.getResources().getString(R.string.stop_import_advice);
                    break;
                case 1:
                    message = context.getResources().getString(R.string.stop_export_advice);

                    if(validateFile(filePath)){
                        Log("DeleteFile= "+ deleteFile(filePath));
                    }
                    break;
            }

            // The activity is finished here because onPostExecute, which normally does this, does
            // not run for a cancelled task.
            ImportExportTask.showMessage(message);

            ((Activity)context).finish();
        }
    }

    public static void ShowProgress(){
        if(SMT != null) {
            // A dialog is only built while a task exists, so a call after StopImportExport shows
            // nothing.
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);

            String progressRun = context.getResources().getString(R.string.progress_run);

            String message = "";
            // Example: mode 0 keeps the generic progress_run text, and mode 1 swaps in
            // progress_run_export.
            switch(mode){
                case 0:
                    break;
                case 1:
                    progressRun = context.getResources().getString(R.string.progress_run_export);
                    break;
            }

            message = progressRun;
            progressDialog.setMessage(message);
            // The dialog is cancelable, so Back reaches cancelListener; the negative button has
            // its own listener.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new ImportNegativeListener());
            progressDialog.show();
        }
    }

    public static int GetStatus(){

        // Returns 1 only when a task exists and has finished. It returns 0 while one runs, and
        // also when none was started or it was stopped, because SMT is then null.
        if(SMT != null){
            if(SMT.getStatus() == AsyncTask.Status.FINISHED)
                return 1;
        }

        return 0;
    }

    static void showMessage(String message){
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, CharSequence text, int duration){

        // A toast with no view (a text toast on newer Android) is shown unstyled. Any other
        // exception while styling or showing the toast is swallowed, so the message is dropped.
        try{
            Toast toast = Toast.makeText(context, text, duration);
            View toastView = toast.getView();

            // Set the toast background
            if (toastView != null) toastView.setBackgroundResource(android.R.drawable.toast_frame);

            // Set toast text size
            if(toastView instanceof RelativeLayout){
                // The first child of the toast layout is taken to be its message TextView; any
                // other child type throws ClassCastException, which the catch below swallows.
                TextView toastMessage = (TextView)((RelativeLayout) toastView).getChildAt(0);
                toastMessage.setTextSize(14);
            }

            if(toastView instanceof LinearLayout){
                TextView toastMessage = (TextView)((LinearLayout) toastView).getChildAt(0);
                toastMessage.setTextSize(14);
            }

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }catch(Exception e){
        }
    }

    /**
     * True when anything exists at the path, file or folder; neither the extension nor readability
     * is checked.
     */
    public static boolean validateFile(String filePath){

        boolean exists = false;

        File file = new File(filePath);

        exists = file.exists();

        return exists;
    }

    /**
     * File.delete reports failure as false, and an exception is printed and also yields false.
     */
    public static boolean deleteFile(String filePath){

        boolean result = false;

        try {
            File file = new File(filePath);
            result = file.delete();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The execute argument is ignored and the path is read from getFilePath. The result string is
     * a code: the mode, 0 or 1, on success, -2 for a failed import and -1 for a failed export.
     */
    public static class ImExTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ImportExportTask.Log("onPreExecute()");
            ImportExportTask.ShowProgress();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Shows the first value as the dialog text; progressDialog comes from ShowProgress in
            // onPreExecute.
            ImportExportTask.progressDialog.setMessage(progress[0]);
        }

        @Override
        protected String doInBackground(String... lines) {

            ImportExportTask.Log("doInBackground");

            Gson gson = new Gson();

            switch (ImportExportTask.mode) {
                case 0:
                    // Favorites are cleared before the file is opened, inside an outer transaction
                    // that is committed only when the file has been read, so they stay if opening,
                    // reading or parsing fails.
                    SkywaMediaService.dataSource.setTransactionAction(0);
                    SkywaMediaService.dataSource.deleteAllMediaFromFavorites();
                    // addFavorite is called with 0 before reading, 1 per line and 2 afterwards. Only
                    // the value from the 2 call is added to processedCount, both on success and on
                    // failure.
                    SkywaMediaService.dataSource.addFavorite(null, 0);

                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new FileReader(ImportExportTask.getFilePath()));

                        String line;

                        // Each line must hold one JSON TrackObject, the same form the export
                        // branch writes.
                        while ((line = reader.readLine()) != null) {

                            if (!isCancelled()) {
                                SkywaMediaService.dataSource.addFavorite(gson.fromJson(line, TrackObject.class), 1);
                            } else {
                                // A cancelled import leaves the loop here and still runs the
                                // closing addFavorite call and setTransactionAction(1) below, just
                                // like a complete read.
                                ImportExportTask.Log("User stop import Task");
                                break;
                            }
                        }

                        ImportExportTask.processedCount += SkywaMediaService.dataSource.addFavorite(null, 2);
                        SkywaMediaService.dataSource.setTransactionAction(1);

                    } catch (IOException | JsonParseException e) {
                        // Failing to open or read the file, or a line that is not valid
                        // TrackObject JSON, lands here. The closing addFavorite call still runs,
                        // then action 2 replaces 1, and -2 tells onPostExecute to report the
                        // import failure.
                        e.printStackTrace();
                        ImportExportTask.processedCount += SkywaMediaService.dataSource.addFavorite(null, 2);
                        SkywaMediaService.dataSource.setTransactionAction(2);
                        ImportExportTask.Log("User IOException e import Task");

                        ImportExportTask.errorMessage = e.getLocalizedMessage();

                        return Integer.toString(-2);

                    } finally {
                        // The reader is closed on every path, including the early return above.
                        try {
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case 1:

                    File file = new File(ImportExportTask.getFilePath());

                    FileWriter out = null;

                    try {
                        // FileWriter creates or truncates the file, so a null track list still
                        // leaves an empty file behind.
                        out = new FileWriter(file);

                        if (ImportExportTask.tracks != null) {
                            for (int i = 0; i < ImportExportTask.tracks.size(); i++) {
                                if (!isCancelled()) {

                                    // Each object is written as one Gson line ending in a newline,
                                    // which is what the import branch's readLine loop expects.
                                    out.write(gson.toJson(ImportExportTask.tracks.get(i)));
                                    out.write("\n");

                                } else {
                                    ImportExportTask.Log("User stop export Task");
                                    break;
                                }
                            }
                        }

                        // A cancelled export also reaches this flush, keeping the tracks written
                        // so far.
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ImportExportTask.Log("User IOException e export Task");

                        ImportExportTask.errorMessage = e.getLocalizedMessage();

                        // -1 makes onPostExecute format export_fail with errorMessage.
                        return Integer.toString(-1);

                    } finally {
                        // A failure while closing is ignored, so the task still returns the
                        // success code.
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                        }
                    }

                    break;
            }

            // Reached after a full run or a cancelled loop, with the mode doubling as the success
            // code.
            return Integer.toString(ImportExportTask.mode);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ImportExportTask.Log("onPostExecute(String null result) = " + result);
            // The progress dialog from onPreExecute is dismissed before the toast appears.
            ImportExportTask.progressDialog.dismiss();
            String message = "";
            // Example: "-2" formats import_fail with errorMessage, and "1" shows export_complete;
            // any other code leaves the message empty.
            switch (Integer.parseInt(result)) {
                case -2:
                    message = String.format(ImportExportTask.context.getResources().getString(R.string.import_fail), new Object[]{ImportExportTask.errorMessage});
                    break;
                case -1:
                    message = String.format(ImportExportTask.context.getResources().getString(R.string.export_fail), new Object[]{ImportExportTask.errorMessage});
                    break;
                case 0:
                    message = ImportExportTask.context.getResources().getString(R.string.import_complete);
                    break;
                case 1:
                    message = ImportExportTask.context.getResources().getString(R.string.export_complete);
                    break;
            }
            // After the toast, the hosting activity in context is finished whatever the outcome.
            ImportExportTask.showMessage(message);
            ((Activity) ImportExportTask.context).finish();
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute after cancel and only closes the progress dialog;
            // StopImportExport shows the toast and finishes the activity.
            super.onCancelled();
            ImportExportTask.Log("onCancelled()!!!!!!!!");
            ImportExportTask.progressDialog.dismiss();
        }
    }
}
