/*
 * Keeps a play history as a Gson JSON array of HistorySongs in the private file
 * "ActivityMyHistory". AddTrack loads the whole list, stamps the new song's time and id, appends
 * it, and rewrites the whole file. The lastSongName field links AddTrack to SaveHistory: the
 * success toast, shown only when showMessages is true, names the last song this instance added, or
 * "" if none was added. I/O errors on save are toasted whatever showMessages is.
 */
package com.ralvefen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallera.theskywa.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.HistorySaveToFileListType;
import unnamed.HistorySaveToFileListType2;

public class HistorySaveToFile {

    Context context;

    boolean showMessages = false;
    Gson gson = new Gson();
    String lastSongName = "";

    public HistorySaveToFile(Context context, boolean showMessages) {
        this.context = context;
        this.showMessages = showMessages;
    }

    public void AddTrack(HistorySongs song) {
        ArrayList<HistorySongs> Songs = LoadHistory();
        // This guards against LoadHistory returning null, which Gson does for an empty file.
        if (Songs == null) Songs = new ArrayList<>();

        song.setTimeAdd(System.currentTimeMillis());
        // The id is the list size plus one. With three stored songs, the new one gets id 4.
        song.setId(Songs.size() + 1);

        Songs.add(song);

        lastSongName = song.getNameSong();

        SaveHistory(Songs);
    }

    public void SaveHistory(ArrayList<HistorySongs> Songs) {
        String text = "";

        File file;
        file = new File(context.getFilesDir() + "/ActivityMyHistory");
        FileWriter out = null;
        try {
            // FileWriter truncates the file, so the whole list is rewritten on each save.
            out = new FileWriter(file);
            // The type-token object supplies the generic list type that Gson needs to serialize
            // the elements.
            out.write(gson.toJson(Songs, new HistorySaveToFileListType(this).getType()));
            out.flush();

            if (showMessages) {
                text = String.format(context.getResources().getString(R.string.history_add_song), lastSongName);
                showMessage(text);
            }
        } catch (IOException e) {
            e.printStackTrace();
            text = e.getLocalizedMessage();
            showMessage(text);
        } finally {
            if (out != null) try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Lines are joined without newlines, which keeps valid JSON valid because newlines inside
     * strings are escaped. A missing or malformed file yields an empty list.
     */
    public ArrayList<HistorySongs> LoadHistory() {
        ArrayList<HistorySongs> Songs = new ArrayList<>();

        BufferedReader br = null;
        try {
            StringBuffer sb = new StringBuffer();
            // A missing file throws FileNotFoundException, which is caught below, so the result is
            // an empty list.
            br = new BufferedReader(new FileReader(context.getFilesDir() + "/ActivityMyHistory"));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            Type collectionType = new HistorySaveToFileListType2(this).getType();
            // For an empty file this returns null rather than an empty list.
            Songs = gson.fromJson(sb.toString(), collectionType);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            Songs = new ArrayList<>();
        } finally {
            if (br != null) try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Songs;
    }

    private void showMessage(String text) {
        // getLocalizedMessage can return null, and this turns it into an empty toast text.
        if (text == null) text = "";
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    private void showToast(Context context, CharSequence message, int duration) {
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

}
