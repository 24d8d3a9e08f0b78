/*
 * Runs one background import or export of equalizer presets between a file and the app's data
 * source, with a progress dialog, a closing toast and finishing of the hosting Activity. The file
 * format is one Gson-encoded EQObject per line, the same on both sides. The constructor stores its
 * inputs in static fields, RunImport or RunExport starts ImExTask, and the task reads those fields
 * on its worker thread. doInBackground returns the mode as a string on success, or -1 or -2 on
 * failure, and onPostExecute turns that code into a message. StopImportExport cancels from
 * outside, shows its own message and finishes the Activity.
 */
package com.ralvefen;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.EqImportCancelListener;
import unnamed.EqImportConfirmListener;
import unnamed.EqImportNegativeListener;

/**
 * All state lives in static fields shared with ImExTask, so each new instance
 * overwrites the previous one's path, mode, list and context. Only one import or export can be
 * tracked at a time.
 */
public class ImportExportTaskEq {
	
	private static String logTag = ImportExportTaskEq.class.getName();
	private static String filePath = "";
	/**
	 * Only ever added to, by the import branch, so it sums the counts returned by the finishing
	 * loadDefaultEqPreset call over every import in the process.
	 */
	static long processedCount = 0;
	
	/**
	 * The mode values double as the success codes returned by doInBackground, so they must stay
	 * distinct from the -1 and -2 error codes handled in onPostExecute.
	 */
	final static int IMPORT_ALL_EQ = 0;
	final static int EXPORT_ALL_EQ = 1;
	static int taskMode = IMPORT_ALL_EQ;
	static ArrayList<EQObject> eqList = new ArrayList<EQObject>();
	public static ImExTask SMT;
	static ProgressDialog progressDialog;
	static Context context;
	static String errorMessage ="";
	static Gson gson = new Gson();
	static DialogInterface.OnCancelListener cancelListener = new EqImportCancelListener();
	
	public static String getFilePath() {
		return filePath;
	}
	/**
	 * Discards its argument, so every Log call in this file produces no output.
	 */
	public static void Log(String txtLog) {
	}
	
	/**
	 * The context must be an Activity, because StopImportExport and onPostExecute cast it and call
	 * finish().
	 */
	public ImportExportTaskEq(Context context, String filePath, String[] extensions,
			 int taskMode, ArrayList<EQObject> eqlist) {
		ImportExportTaskEq.context = context;
		ImportExportTaskEq.filePath = filePath;
		ImportExportTaskEq.taskMode = taskMode;
		ImportExportTaskEq.eqList = eqlist;
	}
	
	/**
	 * Nothing is checked first; a missing file surfaces as an IOException inside doInBackground
	 * and ends as result -2.
	 */
	public void RunImport(){
		SMT = new ImExTask();
		SMT.execute(filePath);
	}
	
	/**
	 * A new file is written at once. An existing file needs confirmation first, and the OK button
	 * is wired to EqImportConfirmListener with this instance. "No" only closes the dialog and
	 * starts nothing.
	 */
	public void RunExport(){
		if(!validateFile(filePath)){
			SMT = new ImExTask();
			SMT.execute(filePath);
		}else {
    		AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
            alt_bld.setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(context.getString(R.string.dlg_confirmation_eq))
            .setMessage(String.format(context.getResources().getString(R.string.create_new_eqfile_confirm), new File(filePath).getName()))
            .setNegativeButton(android.R.string.no, null)
            .setPositiveButton(android.R.string.ok, new EqImportConfirmListener(this))
            .show();
		}
	}
	
	public static void StopImportExport(){
		if(SMT != null){
			// cancel(false) does not interrupt the worker; it stops at its next isCancelled check,
			// and onCancelled then runs instead of onPostExecute.
			SMT.cancel(false);
			// Clearing the reference makes a second call a no-op and makes GetStatus report 0
			// afterwards.
			SMT = null;
			String txtMessage = "";
			switch (taskMode) {
			case IMPORT_ALL_EQ:
				txtMessage = context.getResources().getString(R.string.stop_import_eq);
				break;
			case EXPORT_ALL_EQ:
				txtMessage = context.getResources().getString(R.string.stop_export_eq);
				// FileWriter has already truncated the target, so on a stopped export the file
				// holds only part of the list and is removed.
				if(validateFile(filePath)) Log("DeleteFile= " + deleteFile(filePath));
				break;
			default:
				break;
			}
			showMessage(txtMessage);
			((Activity) ImportExportTaskEq.context).finish();
		}
	}
	
	/**
	 * Called from onPreExecute on the UI thread, so SMT is already set. Import keeps the preparing
	 * text; export replaces it.
	 */
	public static void ShowProgress(){
		if(SMT != null){
			progressDialog = new ProgressDialog(context);
			progressDialog.setIndeterminate(true);
			String txtMessage = context.getResources().getString(R.string.preparing_data);
			switch (taskMode) {
			case EXPORT_ALL_EQ:
				txtMessage = context.getResources().getString(R.string.exporting_eq);
				break;
			default:
					break;
			}
			progressDialog.setMessage(txtMessage);
			// Back-press cancellation goes to cancelListener; the Cancel button goes to
			// EqImportNegativeListener.
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(cancelListener);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new EqImportNegativeListener());
			progressDialog.show();
		}
	}
	
	public static int GetStatus(){
		if (SMT != null) {
			// Returns 1 only once the task has finished. Pending, running, never started or
			// stopped all give 0.
			return SMT.getStatus().equals(AsyncTask.Status.FINISHED) ? 1 : 0;
	    } else {
	    	return 0;
	    }
	}
	
	static void showMessage(String msg){
		showToast(context, msg, Toast.LENGTH_SHORT);
	}
	
	/**
	 * A toast with no view (a text toast on newer Android) is shown unstyled. Any other exception
	 * is swallowed and no toast is shown.
	 */
	private static void showToast(Context context, CharSequence text, int duration) {
  		try{
	  		Toast toast = Toast.makeText(context, text, duration);
      		View toastView = toast.getView();
      		if (toastView != null) toastView.setBackgroundResource(android.R.drawable.toast_frame);
      		// The first child is cast to TextView; any other layout throws ClassCastException,
      		// which the catch below absorbs, so no toast is shown.
      		if (toastView instanceof RelativeLayout) {
	      			TextView text1 = (TextView) ((RelativeLayout) toastView).getChildAt(0);
	      			text1.setTextSize(14);            			
      		}
      		if (toastView instanceof LinearLayout) {
	      			TextView text1 = (TextView) ((LinearLayout) toastView).getChildAt(0);
	      			text1.setTextSize(14);
      		}
      		toast.setGravity(Gravity.CENTER, 0, 0);
      		toast.show();
  		}catch(Exception e){
  		}
  	}
	
	/**
	 * True only when something exists at the path; both callers read true as "the export target is
	 * already there".
	 */
	public static boolean validateFile(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}
	
	public static boolean deleteFile(String filePath) {
		boolean result = false;
		try {
			// Gives false when the file is absent or cannot be deleted; exceptions are logged and
			// also yield false.
			result = new File(filePath).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Takes all its inputs from the outer static fields; the path passed to execute() is ignored
	 * in favour of getFilePath().
	 */
	public static class ImExTask extends AsyncTask<String, String, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ImportExportTaskEq.Log("onPreExecute()");
			ImportExportTaskEq.ShowProgress();
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			// Replaces the dialog text with the first value published.
			ImportExportTaskEq.progressDialog.setMessage(values[0]);
		}
		
		@Override
		protected String doInBackground(String... params) {
			ImportExportTaskEq.Log("doInBackground");
			switch (ImportExportTaskEq.taskMode) {
			case ImportExportTaskEq.IMPORT_ALL_EQ:{
					// loadDefaultEqPreset is called with 0 once, with 1 per line, and with 2 once to
					// finish and return a count. Existing presets are removed inside its transaction,
					// so a file that cannot be opened, read or parsed leaves them in place.
					SkywaMediaService.dataSource.loadDefaultEqPreset(null, 0, 0);//Prepare for load
					SkywaMediaService.dataSource.deleteAllEqFromEQ();
					
					BufferedReader br = null;
					try {
						String sCurrentLine;
						br = new BufferedReader(new FileReader(ImportExportTaskEq.getFilePath()));
						while ((sCurrentLine = br.readLine()) != null) {
							// Breaking out still reaches the finishing call below for the presets
							// read so far.
							if (isCancelled()){
								ImportExportTaskEq.Log("User stop load Task");
								break;
							}
							// Malformed JSON throws JsonSyntaxException, a JsonParseException,
							// which the catch below handles like a read error.
							EQObject preset = ImportExportTaskEq.gson.fromJson(sCurrentLine, EQObject.class);
							SkywaMediaService.dataSource.loadDefaultEqPreset(preset, 1, 0);
						}
						ImportExportTaskEq.processedCount += SkywaMediaService.dataSource.loadDefaultEqPreset(null, 2, 0);
					} catch (IOException | JsonParseException e) {
						e.printStackTrace();
						// A read or parse error rolls the load back, old presets included, before
						// reporting "-2".
						SkywaMediaService.dataSource.setTransactionAction(2);
						ImportExportTaskEq.Log("User IOException e load Task");
						ImportExportTaskEq.errorMessage = e.getLocalizedMessage();
						return Integer.toString(-2);
					}finally {
				      try {
				        if (br != null)br.close();
				      } catch (IOException ex) {
				         ex.printStackTrace();
				      }
				 }
				break;
			}case ImportExportTaskEq.EXPORT_ALL_EQ:{
					// FileWriter creates the file or truncates an existing one before the first
					// preset is written.
					File file = new File(ImportExportTaskEq.getFilePath());
					FileWriter fw = null;
					try {
						fw = new FileWriter(file);
						// A null list still produces an empty file and a success result.
						if (ImportExportTaskEq.eqList != null) {
							for (int i = 0; i < ImportExportTaskEq.eqList.size(); i++) {
								if (isCancelled()){
									ImportExportTaskEq.Log("User stop save Task");
									break;
								}
								// Writing each preset followed by "\n" gives exactly one JSON
								// object per line, the shape the import loop reads with readLine.
								fw.write(ImportExportTaskEq.gson.toJson(ImportExportTaskEq.eqList.get(i)));
								fw.write("\n");
							}
						}
						fw.flush();
					}catch (IOException e) {
						e.printStackTrace();
						ImportExportTaskEq.Log("User IOException e save Task");
						ImportExportTaskEq.errorMessage = e.getLocalizedMessage();
						// The export failure code; onPostExecute formats errorMessage into the
						// export error string.
						return Integer.toString(-1);
					}finally{
						if(fw!= null){
							try {
								fw.close();
							} catch (IOException e) {
							}
						}
					}
					break;
			}default:
				return Integer.toString(ImportExportTaskEq.taskMode);
			}
			return Integer.toString(ImportExportTaskEq.taskMode);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ImportExportTaskEq.Log("onPostExecute(String null result) = " + result);
			ImportExportTaskEq.progressDialog.dismiss();
			String message = "";
			// 0 and 1 mean import or export succeeded; -1 and -2 carry errorMessage. Any other
			// value leaves an empty message, which is still toasted.
			switch (Integer.parseInt(result)) {
			
			case ImportExportTaskEq.IMPORT_ALL_EQ:
				message = ImportExportTaskEq.context.getResources().getString(R.string.import_eq_completed);
				break;
			case ImportExportTaskEq.EXPORT_ALL_EQ:
				message = ImportExportTaskEq.context.getResources().getString(R.string.export_eq_completed);
				break;
			case -1:
				message = String.format(ImportExportTaskEq.context.getResources().getString(R.string.export_eq_with_error), ImportExportTaskEq.errorMessage);
				break;
			case -2:
				message = String.format(ImportExportTaskEq.context.getResources().getString(R.string.import_eq_with_error), ImportExportTaskEq.errorMessage);
				break;

			default:
				break;
			}
			ImportExportTaskEq.showMessage(message);
			((Activity) ImportExportTaskEq.context).finish();
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			ImportExportTaskEq.Log("onCancelled()!!!!!!!!");
			ImportExportTaskEq.progressDialog.dismiss();
		}
	}
}
