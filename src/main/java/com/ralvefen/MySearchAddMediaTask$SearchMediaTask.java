package com.ralvefen;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Walks each path depth-first with an explicit stack and reads tags from every matching file. The
 * collected tracks go to the listener once, at the end.
 */
public class MySearchAddMediaTask$SearchMediaTask extends AsyncTask<ArrayList<String>, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MySearchAddMediaTask.Log("onPreExecute()");
            MySearchAddMediaTask.ShowProgress();
        }


        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the UI thread. values[0] is the single message published after the walk.
            MySearchAddMediaTask.progressDialog.setMessage(values[0]);
        }

        @Override
        protected String doInBackground(ArrayList<String>... params) {
            MySearchAddMediaTask.Log("doInBackground");

            // Stage 0 marks the walk phase for StopSearch and onPostExecute.
            MySearchAddMediaTask.trackCount = 0;
            MySearchAddMediaTask.stage = 0;

            MySearchAddMediaTask.paths.clear();

            for (String path : params[0]) {
                Stack<File> stack = new Stack<File>();
                stack.push(new File(path));

                while (!stack.isEmpty()) {

                    // Checked once per popped entry, so a cancel takes effect before the next file
                    // or directory. The partial count is returned.
                    if (isCancelled()) {
                        MySearchAddMediaTask.Log("User stop Task");
                        return Long.toString(MySearchAddMediaTask.trackCount);
                    } else {
                        MySearchAddMediaTask.Log("User No stop Task");
                    }

                    File file = stack.pop();

                    if (file.isDirectory()) {
                        if (MySearchAddMediaTask.validateDirectory(file)) {
                            File[] files = file.listFiles(new MySearchAddMediaTask$MediaFileFilter());

                            // Entries are pushed in listing order and popped in reverse.
                            for (File f : files) {
                                stack.push(f);
                            }
                        }
                    } else if (file.isFile()) {

                        TagsReader tagsReader = new TagsReader(MySearchAddMediaTask.context, file.getPath(), "cp1251");
                        // One file can add zero or several tracks.
                        MySearchAddMediaTask.trackCount += tagsReader.GetTrackInfoTrackObjectString().size();

                        if (tagsReader.GetTrackInfoTrackObjectString().size() > 0) {
                            MySearchAddMediaTask.tracks.addAll(tagsReader.GetTrackInfoTrackObjectString());
                        }
                    }
                }
            }

            MySearchAddMediaTask.resultCount = 0;

            ArrayList<TrackObject> _tracks = new ArrayList<TrackObject>();

            // The message depends only on whether mode is 0.
            String msg = (MySearchAddMediaTask.mode == 0) ? MySearchAddMediaTask.context.getResources().getString(2131492956) : MySearchAddMediaTask.context.getResources().getString(2131492957);
            publishProgress(msg);

            // The listener gets a new list, so a later tracks.clear() in RunSearch does not empty
            // what it received.
            _tracks.addAll(MySearchAddMediaTask.tracks);
            MySearchAddMediaTask.resultCount = _tracks.size();
            // Called on the background thread, not the UI thread.
            if (MySearchAddMediaTask.contextualListener != null) MySearchAddMediaTask.contextualListener.UpdatePLS(_tracks, MySearchAddMediaTask.mode);

            // Example: a run with mode 0 leaves stage 1. A run with mode 1 leaves stage 2, which
            // closes the screen in onPostExecute. mode itself stays for a later run.
            MySearchAddMediaTask.stage = MySearchAddMediaTask.mode + 1;

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MySearchAddMediaTask.Log("onPostExecute(String null result) = " + result);
            MySearchAddMediaTask.progressDialog.dismiss();

            String msg = "";
            int mode = 0;

            // Finished-message ids are odd (1, 3, 5). Stage -1 or any other value keeps id 0 with
            // an empty string.
            switch (MySearchAddMediaTask.stage) {
                case 0:
                    msg = Long.toString(MySearchAddMediaTask.trackCount);
                    mode = 1;
                    break;
                case 1:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    mode = 3;
                    break;
                case 2:
                    msg = Long.toString(MySearchAddMediaTask.resultCount);
                    mode = 5;
                    break;
            }

            MySearchAddMediaTask.showStatusMessage(mode, msg);

            if (MySearchAddMediaTask.stage == 2) {
                ((Activity) MySearchAddMediaTask.context).finish();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            MySearchAddMediaTask.Log("onCancelled()!!!!!!!!");
            // AsyncTask skips onPostExecute after a cancel, so the dialog is dismissed here
            // instead.
            MySearchAddMediaTask.progressDialog.dismiss();
        }
    }
