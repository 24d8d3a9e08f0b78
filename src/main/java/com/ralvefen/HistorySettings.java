/*
 * Stores the history list as a JSON string under "skywa_object" in the private preferences
 * "skywa_myhistory". Writing needs the order EditSettings, then addObjectSettings, then
 * SaveSettings. The editor is null until EditSettings runs, so calling either of the other two
 * first throws NullPointerException. getObjectSettings returns null when nothing is stored.
 */
package com.ralvefen;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.HistorySettingsListType;
import unnamed.HistorySettingsListType2;

public class HistorySettings {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String prefsName = "skywa_myhistory";

    public HistorySettings(Context context) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * This only stages the JSON in the editor. Nothing is saved until SaveSettings calls commit.
     */
    public void addObjectSettings(ArrayList<HistorySongs> Songs) {

        Gson gson = new Gson();
        String json = gson.toJson(Songs, new HistorySettingsListType(this).getType());
        editor.putString("skywa_object", json);
    }

    public ArrayList<HistorySongs> getObjectSettings() {

        ArrayList<HistorySongs> Songs;
        String json = preferences.getString("skywa_object", "");
        // An absent key reads as "" through the default value, and so yields null.
        if (json.isEmpty()) {
            Songs = null;
        } else {
            Gson gson = new Gson();
            Type type = new HistorySettingsListType2(this).getType();
            Songs = gson.fromJson(json, type);
        }
        return Songs;
    }

    public void EditSettings() {
        editor = preferences.edit();
    }

    public void SaveSettings() {
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

}
