/*
 * Rebuilds the equalizer preset table in a background AsyncTask, either from the built-in entries
 * in SkywaHelper.eqpressets (taskType 0) or from a list the caller supplies (taskType 1), while a
 * cancellable progress dialog shows the percent done. Every field is static, so the context,
 * listener, dialog, task type and current task are shared by all instances, and the latest
 * constructor and Run* call decide them. A run goes from Run* to onPreExecute, which opens the
 * dialog, then to doInBackground, which writes through SkywaMediaService.dataSource, and then to
 * onPostExecute or onCancelled, which close it.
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

import java.util.ArrayList;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import unnamed.EqPresetsCancelListener;
import unnamed.EqPresetsNegativeListener;

public class EQPresetsLoadTask {
	
	private static String logTag = EQPresetsLoadTask.class.getName();	
	/**
	 * The task currently tracked. The Run* methods replace it without cancelling any earlier task,
	 * and Stop* sets it to null, so calling stop a second time does nothing.
	 */
	public static EQTaskRestore EQTR;
	static UpdateListListener updateListener;
	static Context context;
	private static int loadType;
	static ProgressDialog progressDialog;
	/**
	 * Running total of the values returned by the closing loadDefaultEqPreset(null, 2, 0) call. It
	 * only grows across runs, because nothing in this class resets it.
	 */
	static long countInsert = 0;
	static String lastError = "";
	// 0 = restore the built-in presets, 1 = save the given presets
	static int taskType=0;
	/**
	 * RunOkEQ stores the caller's own list here, not a copy. The background thread reads it, so
	 * changing that list during a save changes what gets written.
	 */
	static ArrayList<EQObject> presetsToSave = new ArrayList<EQObject>();
	
	static DialogInterface.OnCancelListener cancelListener = new EqPresetsCancelListener();
	
	/**
	 * Although called through an instance, this sets the static listener that every instance
	 * shares. Set it before a run finishes or Stop* is called, because both invoke it without a
	 * null check.
	 */
	public void setContextualListener(UpdateListListener updateListener) {
        this.updateListener = updateListener;
	    }
	
	 public static void Log(String s) {
	  }
	
	/**
	 * Both constructors overwrite the static context used for every later dialog, toast and string
	 * lookup, so the instance constructed most recently decides it.
	 */
	public EQPresetsLoadTask(Context _context, int _loadType) {		
		context = _context;
		loadType = _loadType;
	}
	
	public EQPresetsLoadTask(Context _context) {		
		context = _context;
	
	}
	
	
	/**
	 * Only creates the task and never executes it, so no dialog appears. StopLoadEQ would still
	 * cancel this task and show the cancel toast.
	 */
	public void RunLoadEQ(){
		EQTR = new EQTaskRestore();
		
	}
	
	public void RunRestoreEQ(){
		taskType = 0;
		EQTR = new EQTaskRestore();
		EQTR.execute();
		
	}
	
	public void RunOkEQ(ArrayList<EQObject> presets){
		taskType = 1;
		presetsToSave=presets;
		EQTR = new EQTaskRestore();
		EQTR.execute();
		
	}
	
	/**
	 * cancel(false) does not interrupt doInBackground, whose loop stops at its next isCancelled
	 * check. AsyncTask then calls onCancelled instead of onPostExecute, so the toast and the list
	 * refresh for a cancel have to be issued here.
	 */
	public static void StopLoadEQ() {		
		
		if (EQTR!=null){		
			EQTR.cancel(false);
			EQTR=null;
			String message = context.getResources().getString(R.string.eq_canceled);
			if (taskType==1){
				message = context.getResources().getString(R.string.eq_saved_canceled);
			}
			showMessage(message);
			
			updateListener.UpdateList();
		}
	}
	
	public static void StopRestoreEQ() {		
		
		if (EQTR!=null){		
			EQTR.cancel(false);
			EQTR=null;
			String message = context.getResources().getString(R.string.eq_canceled);
			if (taskType==1){
				message = context.getResources().getString(R.string.eq_saved_canceled);
			}
			showMessage(message);
			
			updateListener.UpdateList();
		}
	}
	
	/**
	 * Runs from onPreExecute, and the Run* methods assign EQTR before execute(), so the null guard
	 * passes for a started task. Each call creates a new dialog and replaces the static reference
	 * that onProgressUpdate and the finishing callbacks use.
	 */
	public static void ShowProgressRestore(){
		
		if (EQTR!=null){		
			progressDialog = new ProgressDialog(context);
			progressDialog.setIndeterminate(true);
			
			String message = context.getResources().getString(R.string.eq_restoring);
			
			if (taskType==1)
				message = context.getResources().getString(R.string.eq_saving);

			
			progressDialog.setMessage(message);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(cancelListener);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new EqPresetsNegativeListener());
			progressDialog.show();}
	}
	
	static void showMessage(String message){
    							
	       			
    			showToast(context,message,Toast.LENGTH_SHORT);
    	
    }
    /**
     * A null view from getView (a text toast on newer Android) leaves the toast unstyled. Any
     * exception while styling or showing the toast is swallowed, and then no toast appears.
     */
    private static void showToast(Context context, CharSequence text, int duration) {    
    	try {	
        Toast toast = Toast.makeText(context, text, duration);    
        View toastView = toast.getView();
       
        if (toastView != null) toastView.setBackgroundResource(android.R.drawable.toast_frame);
        // Takes the first child of the default toast layout to be its TextView. Any other child
        // type throws ClassCastException, which the catch turns into no toast at all.
        if(toastView instanceof RelativeLayout) {
            TextView text1 = (TextView) ((RelativeLayout) toastView).getChildAt(0);
            text1.setTextSize(14);
        }
        else
            if(toastView instanceof LinearLayout) {
                TextView text1 = (TextView) ((LinearLayout) toastView).getChildAt(0);
                text1.setTextSize(14);
            }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();}
        catch(Exception e)
		{}
    }
	
	public interface UpdateListListener {
		  public void UpdateList();	
	}
	
	public static class EQTaskRestore extends AsyncTask<Void, String, String>{
		  
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			EQPresetsLoadTask.Log("onPreExecute()");		
			EQPresetsLoadTask.ShowProgressRestore();
		
		}
		
		@Override
		  protected void onProgressUpdate(String...strProgress) {
			
			EQPresetsLoadTask.progressDialog.setMessage(strProgress[0]);
			
			
		  }

		@Override
		protected String doInBackground(Void... params) {
			
			EQPresetsLoadTask.Log("doInBackground");		
			int result = 0;
			
			// Order matters here. All stored presets are deleted, then loadDefaultEqPreset is
			// called once with mode 0, once with mode 1 for each preset and its index, and once
			// with mode 2 at the end.
			SkywaMediaService.dataSource.deleteAllEqFromEQ();
			
			long start = System.currentTimeMillis();			
			long lastProgress = System.currentTimeMillis();
			long end;
			
			SkywaMediaService.dataSource.loadDefaultEqPreset(null, 0,0);
			String message = "";
			
			if (EQPresetsLoadTask.taskType==1){
				for(int i=0; i<EQPresetsLoadTask.presetsToSave.size(); i++) { 
					if (isCancelled()){
						EQPresetsLoadTask.Log("User stop eq save presets Task");
					
					break;
					}	
					
					SkywaMediaService.dataSource.loadDefaultEqPreset(EQPresetsLoadTask.presetsToSave.get(i),1,i);					
					
					 end = System.currentTimeMillis();
					    // Update the progress message at most every 800 ms
					    if (end-lastProgress>=800){
					    	// The percent uses the index before the current item counts and uses
					    	// integer math. Preset 5 of 20 gives 100*5/20 = 25, and the last of 20
					    	// shows at most 95.
					    	message =String.format(EQPresetsLoadTask.context.getResources().getString(R.string.eq_presets_progress), 100*i/EQPresetsLoadTask.presetsToSave.size());
					    	publishProgress(message);
					    	lastProgress = end;
					    }
					
					
				}				
			}
			else
			{
				for(int i=0; i<SkywaHelper.eqpressets.length; i++){ 	
					if (isCancelled()){
						EQPresetsLoadTask.Log("User stop eq restore presets Task");
						break;
					}		
						
						EQObject eqObject = new EQObject();					
						// Each entry is split at its last colon, so "Name:1,2,3" gives the name
						// "Name" and the values "1", "2", "3". An entry with no colon makes
						// substring throw.
						eqObject.setName_eq(SkywaHelper.eqpressets[i].substring(0,SkywaHelper.eqpressets[i].lastIndexOf(":")));
						eqObject.AddEQValue(SkywaHelper.eqpressets[i].substring(SkywaHelper.eqpressets[i].lastIndexOf(":")+1).split(","));				
						SkywaMediaService.dataSource.loadDefaultEqPreset(eqObject,1,i);
						
						end = System.currentTimeMillis();
					    if (end-lastProgress>=800){
					    	message = String.format(EQPresetsLoadTask.context.getResources().getString(R.string.eq_presets_progress), 100*i/SkywaHelper.eqpressets.length);
					    	publishProgress(message);
					    	lastProgress = end;
					    }
				}
			}
			
				// Runs even after a cancel breaks the loop, so a cancelled run still makes the
				// mode-2 call after the presets already written.
				EQPresetsLoadTask.countInsert+=SkywaMediaService.dataSource.loadDefaultEqPreset(null, 2,0);
				EQPresetsLoadTask.Log("*****countInsert*****= "+EQPresetsLoadTask.countInsert);
				
				EQPresetsLoadTask.Log("!!!!!!!!!!time= " + (System.currentTimeMillis()-start));
			
			
			// result stays 0, so onPostExecute takes the success branch.
			return Integer.toString(result);
		}
		
		@Override
		protected void onPostExecute(String msg_code) {
			super.onPostExecute(msg_code);
			
			EQPresetsLoadTask.Log("onPostExecute(String null result) = " + msg_code);
			
			String message = "";	
			EQPresetsLoadTask.progressDialog.dismiss();
			
			// Code 0 picks the restored or saved text by taskType, code -1 formats lastError into
			// the import error string, and any other code leaves the toast text empty.
			switch (Integer.parseInt(msg_code)) {
			
			case 0:
				message = EQPresetsLoadTask.context.getResources().getString(R.string.eq_restored);
				
				if (EQPresetsLoadTask.taskType==1)
					message = EQPresetsLoadTask.context.getResources().getString(R.string.eq_saved);
				break;
			case -1:
				message = String.format(EQPresetsLoadTask.context.getResources().getString(R.string.import_playlist_error), EQPresetsLoadTask.lastError);
				break;
			
			}
			
					

			EQPresetsLoadTask.showMessage(message);
			EQPresetsLoadTask.updateListener.UpdateList();
			}
		
		@Override
		protected void onCancelled() {
		      super.onCancelled();
		      
		      EQPresetsLoadTask.Log("onCancelled()!!!!!!!!");	     
		      // Only dismisses the dialog. The cancel toast and the list refresh are issued by the
		      // Stop* methods.
		      EQPresetsLoadTask.progressDialog.dismiss();
		   
		      
		  }
		
	}
	
	
}
