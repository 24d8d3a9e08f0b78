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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.StopSearchCancelListener;
import unnamed.StopSearchOkListener;

/**
 * All search state lives in static fields, so only one search is tracked at a time. Each
 * constructor call overwrites the context, message, extensions and mode for every instance.
 */
public class MySearchAddMediaTask {

    static MySearchAddMediaTask$ContextualListener contextualListener;

    static public MySearchAddMediaTask$SearchMediaTask SMT;

    static private String tag = MySearchAddMediaTask.class.getName();

    static Context context;

    static private String progressMessage = "";

    static String[] mediaExtensions;

    static ProgressDialog progressDialog;

    static List<String> paths = new ArrayList<String>();

    /**
     * trackCount counts tracks found during the walk. resultCount is the size of the list handed
     * to the listener.
     */
    static long trackCount = 0;

    static long resultCount = 0;

    /**
     * mode is passed to the listener; each completed run sets stage one past it.
     */
    static int mode = 0;

    static ArrayList<TrackObject> tracks = new ArrayList<TrackObject>();

    /**
     * -1 means no walk has started. doInBackground sets 0 while walking and mode+1 when done.
     * StopSearch and onPostExecute choose their message from this value.
     */
    static int stage = -1;

    static DialogInterface.OnCancelListener cancelListener = new StopSearchCancelListener();

    public void setContextualListener(MySearchAddMediaTask$ContextualListener contextualListener) {
        MySearchAddMediaTask.contextualListener = contextualListener;
    }


    public static void Log(String str) {
        System.out.println(tag + ": " + str);
    }


    public MySearchAddMediaTask(Context _context, String message, String[] extensions, int _mode) {
        context = _context;
        progressMessage = message;
        mediaExtensions = extensions;
        mode = _mode;
    }


    /**
     * A null list does nothing. tracks is cleared before starting so results from an earlier run
     * are not carried into this one.
     */
    public void RunSearch(ArrayList<String> paths) {

        if (paths != null) {

            if (tracks == null)
                tracks = new ArrayList<TrackObject>();
            tracks.clear();
            stage = -1;

            SMT = new MySearchAddMediaTask$SearchMediaTask();
            SMT.execute(paths);
        }
    }


    /**
     * The dialog is built only while a task exists. Both cancelling the dialog and pressing its
     * negative button go to the stop listeners.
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
     * Returns 1 only when the current task has finished. Returns 0 when there is no task or it is
     * still pending or running.
     */
    public static int GetStatus() {
        int result = 0;

        if (SMT != null && SMT.getStatus().equals(AsyncTask.Status.FINISHED)) result = 1;

        return result;
    }


    //=========================MESSAGE==========================

    static void showStatusMessage(int msgId, String data) {
        // An msgId outside 0..6 leaves message null and the toast is still attempted.
        String message = null;

        switch (msgId) {
            case 0:
                message = String.format(context.getResources().getString(2131492955), data);
                break;
            case 1:
                message = String.format(context.getResources().getString(2131492965), data);
                break;
            case 2:
                message = String.format(context.getResources().getString(2131492966), data);
                break;
            case 3:
                message = String.format(context.getResources().getString(2131492958), data);
                break;
            case 4:
                message = String.format(context.getResources().getString(2131492959), data);
                break;
            case 5:
                message = String.format(context.getResources().getString(2131492960), data);
                break;
            case 6:
                message = String.format(context.getResources().getString(2131492961), data);
                break;
        }
        showToast(context, message, Toast.LENGTH_SHORT);
    }


    static public void StopSearch() {
        if (SMT != null) {
            // false lets the walk end at its next isCancelled() check rather than interrupting it.
            // Clearing SMT makes ShowProgress and GetStatus treat the search as absent.
            SMT.cancel(false);
            SMT = null;

            String msg = "";
            int mode = 0;

            // Stopped-message ids are even (2, 4, 6) and pair with the odd finished ids in
            // onPostExecute. With stage -1 the id stays 0 and the text stays empty.
            switch (stage) {
                case 0:
                    msg = Long.toString(MySearchAddMediaTask.trackCount);
                    mode = 2;
                    break;
                case 1:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    mode = 4;
                    break;
                case 2:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    mode = 6;
                    break;
            }
            showStatusMessage(mode, msg);
            // Stage 2 closes the hosting screen, so context must be an Activity here or the cast
            // throws.
            if (stage == 2) {
                ((Activity) context).finish();
            }

        }
    }


    //===================TOAST============================

    private static void showToast(Context context, CharSequence text, int duration) {

        // Any failure while styling or showing the toast is swallowed, so a status message can
        // silently fail to appear.
        try {
            Toast toast = Toast.makeText(context, text, duration);
            // The text is taken to be the first child of the toast view, whichever of the two
            // layouts it uses.
            View view = (View) toast.getView();
            if (view != null) view.setBackgroundResource(android.R.drawable.toast_frame);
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
     * True only for an existing, readable directory. null gives false.
     */
    public static boolean validateDirectory(File folder) {
        return (folder != null && folder.exists() && folder.isDirectory() && folder.canRead());
    }
}
