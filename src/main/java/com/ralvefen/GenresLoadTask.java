/*
 * Loads a genre list from a raw text resource into the app's data source on a background
 * AsyncTask, with a cancellable progress dialog. The context, resource id, listener, dialog,
 * running task, insert count and error message are static fields, so a new constructor call
 * replaces the old loader's state. The expected order is construct, setContextualListener, then
 * RunLoadGenres; the listener must be set before the task finishes or StopLoadGenres runs, since
 * both call it. The task first deletes the stored genres, then reads every line, then saves each
 * five-line group between calls addGenre(null, 0, 0) and addGenre(null, 2, 0).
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
import com.vallera.theskywa.SkywaMediaService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import unnamed.GenresCancelListener;
import unnamed.GenresNegativeListener;

public class GenresLoadTask {
    private static String TAG = GenresLoadTask.class.getName();

    static Context context;
    static int resourceId;
    static UpdateListListener updateListener;

    /**
     * This count is added to after every completed run and is not reset in this class, so it grows
     * across runs.
     */
    static long insertCount = 0;
    static String errorMessage = "";
    static ProgressDialog progressDialog;
/**
 * ShowProgress does nothing while this is null, and StopLoadGenres clears it.
 */
public static GenresTask SMT;

    // Logging is disabled.
    public static void Log(String text) {
    }

    /**
     * This is an instance method, but it sets the static listener, so it replaces the listener for
     * every loader.
     */
    public void setContextualListener(UpdateListListener listener) {
        updateListener = listener;
    }

    public GenresLoadTask(Context c, int resId) {
        context = c;
        resourceId = resId;
    }

    /**
     * SMT is assigned before execute because execute runs onPreExecute at once on the calling
     * thread. That calls ShowProgress, which returns early if SMT is still null, and then no
     * dialog would appear.
     */
    public void RunLoadGenres() {
        SMT = new GenresTask();
        SMT.execute(resourceId);
    }

    /**
     * cancel(false) does not interrupt the thread; the read and save loops check isCancelled and
     * break. AsyncTask then calls onCancelled instead of onPostExecute. The listener gets false
     * here, and context and listener must both be set.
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
        if (SMT == null) return;

        // A new dialog is made on each call and kept in the static field that onProgressUpdate,
        // onPostExecute and onCancelled use.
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
     * When the toast's view is a RelativeLayout or LinearLayout, it gets a frame background and
     * its first child's text size is set to 14. If getView returns null, only the gravity is
     * applied. Any exception is swallowed, so a failed message never reaches the caller.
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
     * Receives false after a user stop and true after a run that finishes, whether it succeeded or
     * hit an I/O error.
     */
    public interface UpdateListListener {
        void UpdateList(boolean successful);
    }

    public static class GenresTask extends AsyncTask<Integer, String, String> {
        @Override
        protected String doInBackground(Integer... integers) {
            GenresLoadTask.Log("doInBackground");
            String line;
            String txt;
            int totalLen = 0;
            long lastProgress = 0;
            BufferedReader reader = null;
            ArrayList<String> listGenres = new ArrayList<>();
            int perc;
            long now;
            long readLen = 0;

            // This runs before the resource is opened, so it happens even if reading later fails
            // or is cancelled.
            SkywaMediaService.dataSource.deleteAllGenreFromGenres();

            try {
                // One stream gives the size and is then read, so the reader's close releases it.
                InputStream genresStream = GenresLoadTask.context.getResources().openRawResource(GenresLoadTask.resourceId);
                // available() is taken as the total length, and the progress percentage divides by
                // it.
                totalLen = genresStream.available();

                lastProgress = System.currentTimeMillis();

                reader = new BufferedReader(new InputStreamReader(genresStream, "UTF8"));

                while ((line = reader.readLine()) != null) {
                    if (isCancelled()) {
                        GenresLoadTask.Log("User stop genres Task");
                        break;
                    }

                    listGenres.add(line);
                    // The +1 counts the line break that readLine strips. A line "URL=x" adds 6. A
                    // CRLF file undercounts by one byte per line.
                    readLen += line.getBytes("UTF8").length + 1;
                    now = System.currentTimeMillis();
                    // Progress is published at most once every 800 ms. lastProgress carries over into the
                    // save loop, so the throttle spans both phases.
                    if (now - lastProgress >= 800) {
                        // With readLen at 50000 and totalLen at 200000, perc is 50000*100/200000 =
                        // 25.
                        perc = (int) (readLen * 100 / totalLen);
                        txt = GenresLoadTask.context.getResources().getString(R.string.load_genres_progress);
                        txt = String.format(txt, perc);
                        publishProgress(txt);
                        lastProgress = now;
                    }
                }

                long saveStart = System.currentTimeMillis();
                txt = GenresLoadTask.context.getResources().getString(R.string.genres_save_change);
                publishProgress(txt);
                SkywaMediaService.dataSource.addGenre(null, 0, 0);
                // each genre takes five lines: Title, URL, Genre, Subgenre, Info
                int i = 0;
                // The resource must hold whole groups of five lines. A shorter trailing group
                // makes get(i + k) throw IndexOutOfBoundsException.
                while (i < listGenres.size()) {
                    if (isCancelled()) {
                        GenresLoadTask.Log("User stop genres save_change Task");
                        break;
                    }
                    GenreObject genre = new GenreObject();
                    // substring only skips the prefix's length and does not check the prefix text.
                    // "Title=Rock" gives "Rock", and a line shorter than the prefix throws.
                    genre.setGenre_url_name(listGenres.get(i).substring("Title=".length()));
                    genre.setGenre_url_path(listGenres.get(i + 1).substring("URL=".length()));
                    genre.setName_genre(listGenres.get(i + 2).substring("Genre=".length()));
                    genre.setName_subgenre(listGenres.get(i + 3).substring("Subgenre=".length()));
                    genre.setUrl_info(listGenres.get(i + 4).substring("Info=".length()));

                    // The third argument is the line index of the group's Title line: 0, 5, 10 and
                    // so on.
                    SkywaMediaService.dataSource.addGenre(genre, 1, i);

                    now = System.currentTimeMillis();
                    if (now - lastProgress >= 800) {
                        // Here the percentage is based on line position. At i = 250 of 1000 lines,
                        // perc is 25.
                        perc = i * 100 / listGenres.size();
                        lastProgress = now;
                        txt = GenresLoadTask.context.getResources().getString(R.string.genres_save_change_progress);
                        txt = String.format(txt, perc);
                        publishProgress(txt);
                    }
                    i = i + 5;
                }

                GenresLoadTask.insertCount = GenresLoadTask.insertCount + SkywaMediaService.dataSource.addGenre(null, 2, 0);

                GenresLoadTask.Log("*****countInsert*****= " + GenresLoadTask.insertCount);
                GenresLoadTask.Log("!!!!!!!!!!time= " + (System.currentTimeMillis() - saveStart));
            } catch (IOException e) {
                e.printStackTrace();
                GenresLoadTask.Log("User IOException e genres Task");
                GenresLoadTask.errorMessage = e.getLocalizedMessage();
                // The result is a string that onPostExecute parses back to an int. The error text
                // stays in the static errorMessage for the message.
                return Integer.toString(-1);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A cancelled run also returns "0" here, but AsyncTask then calls onCancelled rather
            // than onPostExecute.
            return Integer.toString(0);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            GenresLoadTask.Log("onPreExecute()");
            GenresLoadTask.ShowProgress();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // This relies on ShowProgress having created the dialog in onPreExecute.
            GenresLoadTask.progressDialog.setMessage(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            GenresLoadTask.Log("onPostExecute(String null result) = " + result);
            String message = "";

            GenresLoadTask.progressDialog.dismiss();

            // Only 0 and -1 are produced. Any other value would leave the message empty.
            switch (Integer.parseInt(result)) {
                case 0:
                    message = GenresLoadTask.context.getResources().getString(R.string.genres_loading_successful);
                    break;
                case -1:
                    message = String.format(GenresLoadTask.context.getResources().getString(R.string.distinct_genres_loading_error), GenresLoadTask.errorMessage);
                    break;
            }

            GenresLoadTask.showMessage(message);

            // The listener gets true even after an I/O error.
            GenresLoadTask.updateListener.UpdateList(true);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            GenresLoadTask.Log("onCancelled()!!!!!!!!");
            GenresLoadTask.progressDialog.dismiss();
        }
    }
}
