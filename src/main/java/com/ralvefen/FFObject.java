/*
 * Mutable holder for one file-list entry: an integer type code, read and checked flags, and full
 * and short path strings, which default to 0, true, false and empty. checked is public, so it can
 * change without going through its setter.
 */
package com.ralvefen;

public class FFObject {
	

	int typeFile = 0;
	boolean read = true;
	public boolean checked = false;
	String fullPath = "";
	String shortPath = "";

	
	
	public int getType_file() {
		return typeFile;
	}
	public void setType_file(int _type_file) {
		typeFile = _type_file;
	}
	
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean _read) {
		read = _read;
	}
	
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean _checked) {
		checked = _checked;
	}
	
	public String getFull_path() {
		return fullPath;
	}
	public void setFull_path(String _full_path) {
		fullPath = _full_path;
	}
	public String getShort_path() {
		return shortPath;
	}
	public void setShort_path(String _short_path) {
		shortPath = _short_path;
	}
	
}
