package com.ralvefen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallera.theskywa.R;

import unnamed.GenresCancelListener;
import unnamed.GenresNegativeListener;

/**
 * State is kept in statics so the task, the dialog listeners and StopLoadGenres can reach it;
 * constructing a new instance replaces context and resourceId for all of them.
 */
public class GenresLoadTask {
    private static String TAG = GenresLoadTask.class.getName();

    static Context context;
    static int resourceId;
    static UpdateListListener updateListener;

    /**
     * Grows across loads; nothing here resets it.
     */
    static long insertCount = 0;
    static String errorMessage = "";
    static ProgressDialog progressDialog;
/**
 * The running task, or null when none is active.
 */
public static GenresLoadTask$GenresTask SMT;

    // Logging is disabled.
    public static void Log(String text) {
    }

    public void setContextualListener(UpdateListListener listener) {
        updateListener = listener;
    }

    public GenresLoadTask(Context c, int resId) {
        context = c;
        resourceId = resId;
    }

    public void RunLoadGenres() {
        SMT = new GenresLoadTask$GenresTask();
        SMT.execute(resourceId);
    }

    /**
     * cancel(false) does not interrupt doInBackground; the loops stop at their next isCancelled
     * check. SMT is cleared so repeated calls do nothing, and updateListener must already be set.
     */
    public static void StopLoadGenres() {
        if (SMT != null) {
            SMT.cancel(false);
            SMT = null;
            showMessage(context.getResources().getString(R.string.aborted_genres_load));
            updateListener.UpdateList(false);
        }
    }

    public static void ShowProgress() {
        // With no running task, no dialog is shown.
        if (SMT == null) return;

        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        String message = context.getResources().getString(R.string.load_genres);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
// set a cancel listener for progress dialog
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new GenresNegativeListener());
        progressDialog.show();
    }

    static void showMessage(String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Any failure while styling or showing the toast is swallowed, so a toast problem never
     * reaches the caller. The text size is changed only when the toast view is a RelativeLayout or
     * LinearLayout whose first child is a TextView.
     */
    private static void showToast(Context context, CharSequence message, int duration) {
        try {
            Toast toast = Toast.makeText(context, message, duration);
            View view = toast.getView();
            if (view != null) view.setBackgroundResource(android.R.drawable.toast_frame);
            if (view instanceof RelativeLayout) {
                RelativeLayout r = (RelativeLayout) view;
                TextView tv = (TextView) r.getChildAt(0);
                tv.setTextSize(14);
            }
            if (view instanceof LinearLayout) {
                LinearLayout l = (LinearLayout) view;
                TextView tv = (TextView) l.getChildAt(0);
                tv.setTextSize(14);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception ignored) {
        }
    }

    static DialogInterface.OnCancelListener cancelListener = new GenresCancelListener();

    /**
     * Receives false after a user abort, and true when the task finishes.
     */
    public interface UpdateListListener {
        void UpdateList(boolean successful);
    }
}
