/*
 * Keeps a list of user agents, each a map with the keys "Name" and "Value", in a private app file
 * written with Java object serialization. While that file is absent, reads return a built-in list
 * of four entries. Insert, Update and Delete each read the whole list, change it in memory, and
 * write the whole list back. RestoreListUserAgents deletes the file, so the next read gives the
 * built-in list again. CheckKey and Delete match entries on the exact "Name" value.
 */
package com.ralvefen;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;

public class GeneralWriteRead {
    Context context;

    public GeneralWriteRead(Context context) {
        this.context = context;
    }

    public ArrayList<HashMap<String, String>> ReadListUserAgents() {
        // Values and names are paired by index, and the loop runs over the name array's length, so
        // both arrays must stay the same length.
        String[] UserAgentsValue = {
                "BASS/2.4",
                "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US)",
                "Mozilla/5.0 (Windows NT 5.1) AppleWebKit/535.7 (KHTML, like Gecko) Chrome/17.0.919.0 Safari/535.7",
                "Opera/9.80 (Windows NT 6.1; U; YB/3.5.1; ru) Presto/2.10.229 Version/11.64"
        };
        String[] UserAgentsName = {
                "Default",
                "Mozilla",
                "Chrome",
                "Opera"
        };

        ArrayList<HashMap<String, String>> userAgents = new ArrayList<>();

        for (int i=0; i < UserAgentsName.length; i++) {
            HashMap<String, String> hm;
            hm = new HashMap<>();
            hm.put("Name", UserAgentsName[i]);
            hm.put("Value", UserAgentsValue[i]);
            userAgents.add(hm);
        }

        // The same file path is built in the read, write and restore methods, so a change here
        // must be made in all three.
        File dataFile = new File(context.getFilesDir() + "/ListUserAgents");
        if (!dataFile.exists()) return userAgents;
        try {
            // If opening the stream fails, clear() below is never reached and the built-in list is
            // returned.
            ObjectInputStream is = new ObjectInputStream(new FileInputStream(dataFile));
            // If readObject then throws, the cleared list is returned, so the caller gets an empty
            // list rather than the built-in one.
            userAgents.clear();
            // The cast is unchecked, so a file holding another type only fails later, when an
            // element is used as a map.
            userAgents = (ArrayList<HashMap<String, String>>) is.readObject();
            is.close();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return userAgents;
    }
    /**
     * Replaces the whole file with the given list. Errors are printed and not rethrown, so callers
     * get no sign that the write failed.
     */
    public void WriteListUserAgents(ArrayList<HashMap<String, String>> userAgents) {
        File dataFile = new File(context.getFilesDir() + "/ListUserAgents");

        ObjectOutputStream os = null;
        try {
            os = new ObjectOutputStream(new FileOutputStream(dataFile));
            os.writeObject(userAgents);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void RestoreListUserAgents() {
        File dataFile = new File(context.getFilesDir() + "/ListUserAgents");
        if (dataFile.exists()) dataFile.delete();
    }

    /**
     * Reads the file on every call and returns true on the first case-sensitive match of "Name".
     */
    public boolean CheckKey(String Key) {
        boolean find_key = false;
        ArrayList<HashMap<String, String>> userAgents = ReadListUserAgents();
        for (int i = 0; i < userAgents.size(); i++) {
            if (userAgents.get(i).get("Name").equals(Key)) {
                find_key = true;
                break;
            }
        }
        return find_key;
    }

    public void Insert(String name, String value) {
        ArrayList<HashMap<String, String>> userAgents = ReadListUserAgents();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("Name", name);
        hm.put("Value", value);
        userAgents.add(hm);
        WriteListUserAgents(userAgents);
    }
    /**
     * positionListName indexes the list as it is read now. An index at or past the end leaves the
     * file untouched.
     */
    public void Update(String name, String value, int positionListName) {
        ArrayList<HashMap<String, String>> userAgents = ReadListUserAgents();
        if (userAgents.size() > positionListName) {
            userAgents.get(positionListName).put("Name", name);
            userAgents.get(positionListName).put("Value", value);
            WriteListUserAgents(userAgents);
        }
    }
    /**
     * Removes only the first entry whose name matches. The list is written even when nothing
     * matched, so with no file present this creates one holding the built-in entries.
     */
    public void Delete(String Key) {
        ArrayList<HashMap<String, String>> userAgents = ReadListUserAgents();
        for (int i = 0; i < userAgents.size(); i++) {
            if (userAgents.get(i).get("Name").equals(Key)) {
                userAgents.remove(i);
                break;
            }
        }
        WriteListUserAgents(userAgents);
    }

}
