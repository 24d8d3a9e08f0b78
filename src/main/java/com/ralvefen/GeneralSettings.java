/*
 * Wraps the private SharedPreferences file "skywa_settings". Reads go straight to the file, but
 * writes go through an editor that EditSettings() must open first, because the add* methods use it
 * without a null check, and nothing is stored until SaveSettings() commits it. The whole
 * GeneralSettingsObject is kept as Gson JSON under the single key "skywa_object", and when that
 * key is missing a new object with field defaults is returned.
 */
package com.ralvefen;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class GeneralSettings {

	SharedPreferences preferences;
	SharedPreferences.Editor editor; 
	
	String settingsName = "skywa_settings";
	
	public GeneralSettings(Context context) 
	{		
		preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
	}
	
	
	public void addSettings(String key, String val)
	{
		
		editor.putString(key, val);
	}
	
	public void addSettings(String key, int val)
	{		
		editor.putInt(key, val);
	}
	
	public void addSettings(String key, boolean val)
	{		
		editor.putBoolean(key, val);		
	}
	
	public int getIntSettings(String key)
	{		
		return preferences.getInt(key,0);
	}
	
	public String getStringSettings(String key)
	{		
		return preferences.getString(key,"");	
	}
	
	public void addObjectSettings(GeneralSettingsObject gsInstance)
	{		
		Gson gson = new Gson();
		String objString = gson.toJson(gsInstance);
		editor.putString("skywa_object", objString);	
	}
	
	public GeneralSettingsObject getObjectSettings()
	{
		Gson gson = new Gson();
		String spref = preferences.getString("skywa_object", "");		
				
		if (spref.isEmpty())
			return new GeneralSettingsObject();
		else
			return gson.fromJson(spref, GeneralSettingsObject.class);	
	}
	
	public void EditSettings()
	{			
	      editor = preferences.edit();	      
	}
	
	public void SaveSettings()
	{			
	      editor.commit();	      
	}
}
