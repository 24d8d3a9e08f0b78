package com.ralvefen;

import android.app.Activity;
import android.os.AsyncTask;

import com.vallera.theskywa.SkywaMediaService;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Runs one import or export from the static state in ImportExportTask. The result is the mode on
 * success, -2 on import failure and -1 on export failure.
 */
public class ImportExportTask$ImExTask extends AsyncTask<String, String, String> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ImportExportTask.Log("onPreExecute()");
        ImportExportTask.ShowProgress();
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // progressDialog was created by ShowProgress during onPreExecute.
        ImportExportTask.progressDialog.setMessage(progress[0]);
    }

    @Override
    protected String doInBackground(String... lines) {

        ImportExportTask.Log("doInBackground");

        Gson gson = new Gson();

        switch (ImportExportTask.mode) {
            case 0:
                // Favorites are cleared before the file is opened, so they are gone even if
                // opening fails.
                SkywaMediaService.nds.deleteAllMediaFromFavorites();
                // addFavorite is called with 0 before reading, 1 per line and 2 afterwards. Only
                // the value from the 2 call is added to processedCount, both on success and on
                // IOException.
                SkywaMediaService.nds.addFavorite(null, 0);

                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(ImportExportTask.getFilePath()));

                    String line;

                    // Each line holds one JSON TrackObject, the same format export writes.
                    while ((line = reader.readLine()) != null) {

                        // Checked per line so cancel(false) can end the loop. A cancelled task
                        // gets onCancelled instead of onPostExecute.
                        if (!isCancelled()) {
                            SkywaMediaService.nds.addFavorite(gson.fromJson(line, TrackObject.class), 1);
                        } else {
                            ImportExportTask.Log("User stop import Task");

                            Long.toString(ImportExportTask.processedCount);

                            break;
                        }
                    }

                    ImportExportTask.processedCount += SkywaMediaService.nds.addFavorite(null, 2);

                } catch (IOException e) {
                    e.printStackTrace();
                    ImportExportTask.processedCount += SkywaMediaService.nds.addFavorite(null, 2);
                    ImportExportTask.Log("User IOException e import Task");

                    ImportExportTask.errorMessage = e.getLocalizedMessage();

                    return Integer.toString(-2);

                } finally {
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
                    // FileWriter truncates an existing file. With null tracks, an empty file is
                    // left.
                    out = new FileWriter(file);

                    if (ImportExportTask.tracks != null) {
                        for (int i = 0; i < ImportExportTask.tracks.size(); i++) {
                            if (!isCancelled()) {

                                // One JSON object per line so import can read it back line by
                                // line.
                                out.write(gson.toJson(ImportExportTask.tracks.get(i)));
                                out.write("\n");

                            } else {
                                ImportExportTask.Log("User stop export Task");
                                Long.toString(ImportExportTask.processedCount);
                                break;
                            }
                        }
                    }

                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    ImportExportTask.Log("User IOException e export Task");

                    ImportExportTask.errorMessage = e.getLocalizedMessage();

                    return Integer.toString(-1);

                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                    }
                }

                break;
        }

        // Returns 0 or 1, which onPostExecute maps to the completion messages.
        return Integer.toString(ImportExportTask.mode);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ImportExportTask.Log("onPostExecute(String null result) = " + result);
        ImportExportTask.progressDialog.dismiss();
        String message = "";
        // result is always one of -2, -1, 0 or 1. ImportExportTask.context must be an Activity,
        // because it is finished afterwards.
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
        ImportExportTask.showMessage(message);
        ((Activity) ImportExportTask.context).finish();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        ImportExportTask.Log("onCancelled()!!!!!!!!");
        // Only dismisses the dialog. StopImportExport shows the stop message and finishes the
        // activity.
        ImportExportTask.progressDialog.dismiss();
    }
}
