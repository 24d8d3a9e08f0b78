/*
 * Models a file browser: it keeps the current directory, lists its subdirectories plus files whose
 * names end in one of the given extensions, sorts them and hands the result to a
 * ContextualListener. Selecting a readable directory moves into it and relists; an unreadable one
 * shows an error dialog; a file passes its name or checked state to the listener. The constructor
 * does not list anything, so callers must call SetListFiles themselves. With no listener set,
 * navigation still updates currentDir but results go nowhere.
 */
package com.ralvefen;

import android.app.AlertDialog;
import android.content.Context;

import com.vallera.theskywa.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FileSortComparator;

public class DialogGeneral {
	private String currentDir;
	private Context context;
	/**
	 * Matched with endsWith against the lower- and upper-cased name, so an all-lowercase extension
	 * such as ".mp3" matches both "a.mp3" and "A.MP3".
	 */
	String[] extensions;
	
	ContextualListener listener;
	
	public void setContextualListener(ContextualListener listener) {
		this.listener = listener;
	}
	
	public DialogGeneral(Context context, String startFolder, String []extensions) {
		this.context = context;		
		// A null or nonexistent start folder falls back to the root "/".
		currentDir = resolveDirectory(startFolder);
		this.extensions = extensions;
	}

	/**
	 * SetListFiles marks plain files with type 1; type 0 is treated here as a directory.
	 */
	public void SelectItem(FFObject obj){		
		if(obj.getType_file() == 0 && obj.read){
			currentDir = resolveDirectory(obj.getFull_path());  
			SetListFiles(currentDir);
		} else if (obj.getType_file() == 0) {
			new AlertDialog.Builder(context).setIcon(
					android.R.drawable.ic_dialog_alert).setTitle(
							context.getString(R.string.error)).setMessage(
									String.format(context.getResources().getString(R.string.cantReadFolder_s),
											obj.getShort_path())).setPositiveButton(
													android.R.string.ok, null).show();
		} else {
			if (listener != null) listener.DGSetName(obj.getShort_path());
		}
		
	}
	
	
	

	/**
	 * Multi-select variant: a file reports its list position and new checked state instead of its
	 * name.
	 */
	public void SelectItem(FFObject obj, int position, boolean isChecked){
		if(obj.getType_file() == 0 && obj.read){
			currentDir = resolveDirectory(obj.getFull_path()); 
			SetListFiles(currentDir);
		} else if (obj.getType_file() == 0) {
			new AlertDialog.Builder(context).setIcon(
					android.R.drawable.ic_dialog_alert).setTitle(
							context.getString(R.string.error)).setMessage(
									String.format(context.getResources().getString(R.string.cantReadFolder_s),
											obj.getShort_path())).setPositiveButton(
													android.R.string.ok, null).show();
		} else { 
			if (listener != null) 
				listener.DGSetCheckedItem(position, isChecked);
		}
	}

	/**
	 * Expects path to be the current directory, since the slash index found in path is used to cut
	 * currentDir. For "/sdcard/Music" the index is 7, giving "/sdcard"; for "/sdcard" it is 0,
	 * giving "/"; a nonexistent path resolves to "/" and also goes to root.
	 */
	public void SetUpFolder(String path){
		String upDir = resolveDirectory(path);

		int i = upDir.lastIndexOf("/");


		if(i == 0){
			currentDir = "/";
		} else {
			currentDir = currentDir.substring(0, i); 
		}

		SetListFiles(currentDir);
	}

	public void SetHomeFolder(){
		currentDir = "/";
		SetListFiles("/");
	}

	public void SetListFiles(String path){
		FileSortComparator sortOrder = new FileSortComparator(this);
		
		ArrayList<FFObject> objects = new ArrayList<FFObject>();
		
		// The button panel is shown only at the root.
		if (listener != null) listener.DGShowHideButtonPanel(path.equals("/") ? true : false);

		// listFiles gives null when the path is not a readable directory, and the listener then
		// receives an empty list.
		File[] files = new File(path).listFiles(new MediaFileFilter(this));
		if (files != null) Arrays.sort(files, sortOrder);
		
		if (files != null){
			for(int i = 0; i < files.length; i++){
				FFObject obj = new FFObject();
				obj.setShort_path(files[i].getName());
				obj.setFull_path(files[i].getAbsolutePath());
				
				if(files[i].isDirectory()){
					// The read flag only matters for directories; SelectItem uses it to decide
					// between entering and showing the error.
					if(files[i].canRead()){
						obj.setRead(true);
					} else {
						obj.setRead(false);
					}
				} else {
					obj.setType_file(1);
				}

				objects.add(obj);
			}
		}
		if (listener != null) {
			listener.DGSetListFiles(objects);
			listener.DGSetPath(path);
		}
	}

	private String resolveDirectory(String currentDir) {
		if (currentDir == null) return "/";
		
		File file = new File(currentDir);
		if (!file.exists()) return "/";
		
		return currentDir;
	}

	public boolean checkExistFile(String name_full_path){
		File file = new File(name_full_path);
		return file.exists();
	}

	public void deleteFile(String full_path){
		File file = new File(full_path);
		file.delete();
	}

	public String getCurDir(){
		return currentDir;
	}

	/**
	 * Whatever follows the last occurrence of extension is dropped, and the extension is then
	 * appended once. With currentDir "/music" and ".mp3", both "song" and "song.mp3" give
	 * "/music/song.mp3", and "a.mp3b" gives "/music/a.mp3"; at root the length-1 check avoids a
	 * double slash, giving "/song.mp3".
	 */
	public String getFullPath(String filename, String extension){
		String full_path;

		if(filename.lastIndexOf(extension) == -1){
			if(currentDir.length() == 1){
				full_path = currentDir + filename;
			} else {
				full_path = currentDir + "/" + filename;
			}
		} else {
			if(currentDir.length() == 1){
				full_path = currentDir + filename.substring(0, filename.lastIndexOf(extension));
			} else {
				full_path = currentDir + "/" + filename.substring(0, filename.lastIndexOf(extension));
			}
		}

		full_path+=extension;
		return full_path;
	}
	
	public interface ContextualListener {
		public void DGSetPath(String path);
		public void DGSetName(String name);
		public void DGShowHideButtonPanel(boolean show);
		public void DGSetListFiles(ArrayList<FFObject> objList);
		public void DGSetCheckedItem(int position, boolean checked);
	}

	/**
	 * Accepts every directory, readable or not, so unreadable ones still appear and trigger the
	 * error on selection.
	 */
	public static class MediaFileFilter implements FileFilter {
		final DialogGeneral owner;
		
		public MediaFileFilter(DialogGeneral dg) {
			this.owner = dg;
		}
		
		@Override	
		public boolean accept(File file) {
			if (file.isDirectory()) return true;
			
			for (String ext : owner.extensions) {
				if (file.getName().toLowerCase().endsWith(ext)
						|| file.getName().toUpperCase().endsWith(ext)) {
					return true;
				}
			}
			return false;
		}
	}
}
