/*
 * Holds one equalizer preset: ids, sort position, track, name, and its band values stored as
 * strings. curEq doubles as the checked flag read and written by isChecked and setChecked.
 */
package com.ralvefen;

import java.util.ArrayList;

public class EQObject {	
	
	private long id = 0;
	private long curEq = 0;
	private long sortId = 0;
	private long curTrack = 0;
	
	private String nameEq = "";
	/**
	 * The 19 is only an initial capacity; the list grows to any number of values.
	 */
	private ArrayList<String> eqValues = new ArrayList<String>(19);
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getCur_eq() {
		return curEq;
	}
	public void setCur_eq(long cur_eq) {
		this.curEq = cur_eq;
	}
	public long getSort_id() {
		return sortId;
	}
	public void setSort_id(long sort_id) {
		this.sortId = sort_id;
	}
	public String getName_eq() {
		return nameEq;
	}
	public void setName_eq(String name_eq) {
		this.nameEq = name_eq;
	}
	
	/**
	 * Replaces the list contents rather than appending; each float is stored as Float.toString
	 * gives it, so 1.5f becomes "1.5".
	 */
	public void AddEQValue(float[] eq_values){
		if(eqValues == null){
			eqValues = new ArrayList<String>(19);
		}
		ClearEQValue();
		for(int i = 0; i < eq_values.length; i++){
			eqValues.add(Float.toString(eq_values[i]));
		}
	}
	
	public void AddEQValue(String[] eq_values){
		if(eqValues == null){
			eqValues = new ArrayList<String>(19);
		}
		ClearEQValue();
		for(int i = 0; i < eq_values.length; i++){
			eqValues.add(eq_values[i]);
		}
	}
	
	/**
	 * Returns the live list, so changes made by the caller alter this preset.
	 */
	public ArrayList<String> GetEQValueString(){
		return eqValues;
	}
	
	public void ClearEQValue(){
		if(eqValues != null){
			eqValues.clear();
		}
	}
	
	public long getCur_track() {
		return curTrack;
	}
	public void setCur_track(long cur_track) {
		this.curTrack = cur_track;
	}

	/**
	 * Any positive curEq counts as checked, while setChecked only ever stores 1 or 0.
	 */
	public boolean isChecked() {
		if(curEq > 0){
			return true;
		} else {
			return false;
		}
	}
	
	public void setChecked(boolean val) {
		if(val){
			curEq = 1;
		} else {
			curEq = 0;
		}
	}
	
}
