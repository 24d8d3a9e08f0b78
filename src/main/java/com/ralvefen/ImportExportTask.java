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

import java.io.File;
import java.util.ArrayList;

import unnamed.ImportCancelListener;
import unnamed.ImportConfirmListener;
import unnamed.ImportNegativeListener;

/**
 * All state is static and shared. Each constructor call overwrites it, so only one import or
 * export can be tracked at a time, and a new task replaces the earlier handle.
 */
public class ImportExportTask {

    private static String TAG = ImportExportTask.class.getName();

    static public ImportExportTask$ImExTask SMT;
    static Context context;
    static ProgressDialog progressDialog;
    private static String filePath = "";
    private static String[] extensions;
    static long processedCount = 0;
    static int mode = 0;
    static ArrayList<TrackObject> tracks = new ArrayList<TrackObject>();
    static String errorMessage = "";

    public static String getFilePath() {
        return filePath;
    }

    static DialogInterface.OnCancelListener cancelListener = new ImportCancelListener();

    public static void Log(String message) {
    }

    public ImportExportTask(Context context, String filePath, String[] extensions, int mode, ArrayList<TrackObject> tracks) {

        // These assignments go to static fields through the instance.
        this.context = context;
        this.filePath = filePath;
        this.extensions = extensions;
        this.mode = mode;
        this.tracks = tracks;
    }

    public void RunImport(){

        SMT= new ImportExportTask$ImExTask();
        SMT.execute(new String[]{filePath});
    }

    /**
     * An existing file is only written after the user confirms. The negative button just dismisses
     * the prompt.
     */
    public void RunExport() {

        if (!validateFile(filePath)){
            SMT= new ImportExportTask$ImExTask();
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

    /**
     * cancel(false) does not interrupt; the background loop stops at its next isCancelled check.
     * SMT is cleared first, so a second call does nothing.
     */
    public static void StopImportExport(){
        if(SMT != null) {

            SMT.cancel(false);
            SMT = null;

            String message = "";

            switch(mode){
                case 0:
                    message = context.getResources().getString(R.string.stop_import_advice);
                    break;
                case 1:
                    message = context.getResources().getString(R.string.stop_export_advice);

                    // When an export is stopped, whatever file exists at filePath is deleted.
                    if(validateFile(filePath)){
                        Log("DeleteFile= "+ deleteFile(filePath));
                    }
                    break;
            }

            // context must be an Activity, because it is finished after the message.
            ImportExportTask.showMessage(message);

            ((Activity)context).finish();
        }
    }

    /**
     * Does nothing unless SMT is set. RunImport and RunExport assign SMT before execute, and
     * onPreExecute calls this.
     */
    public static void ShowProgress(){
        if(SMT != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);

            String progressRun = context.getResources().getString(R.string.progress_run);

            String message = "";
            switch(mode){
                case 0:
                    break;
                case 1:
                    progressRun = context.getResources().getString(R.string.progress_run_export);
                    break;
            }

            message = progressRun;
            progressDialog.setMessage(message);
            // The back key and the cancel button both go to the listeners instead of only closing
            // the dialog.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new ImportNegativeListener());
            progressDialog.show();
        }
    }

    /**
     * Returns 1 only when a task exists and has finished. Returns 0 while it runs, when none was
     * started, or after StopImportExport cleared it.
     */
    public static int GetStatus(){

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

        // Any exception while styling or showing the toast is swallowed, so the message is
        // dropped.
        try{
            Toast toast = Toast.makeText(context, text, duration);
            View toastView = toast.getView();

            // Set the toast background
            toastView.setBackgroundResource(android.R.drawable.toast_frame);

            // Set toast text size
            if(toastView instanceof RelativeLayout){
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
     * Checks existence only.
     */
    public static boolean validateFile(String filePath){

        boolean exists = false;

        File file = new File(filePath);

        exists = file.exists();

        return exists;
    }

    /**
     * Returns false when the file could not be deleted, including on exception.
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
}
