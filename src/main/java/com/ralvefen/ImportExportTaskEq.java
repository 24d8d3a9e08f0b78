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

import java.io.File;
import java.util.ArrayList;

import unnamed.EqImportCancelListener;
import unnamed.EqImportConfirmListener;
import unnamed.EqImportNegativeListener;

/**
 * All state lives in static fields shared with ImportExportTaskEq$ImExTask, so each new instance
 * overwrites the previous one's path, mode, list and context. Only one import or export can be
 * tracked at a time.
 */
public class ImportExportTaskEq {
	
	private static String logTag = ImportExportTaskEq.class.getName();
	private static String filePath = "";
	/**
	 * Only ever added to here, so it keeps accumulating across runs.
	 */
	static long processedCount = 0;
	
	final static int IMPORT_ALL_EQ = 0;
	final static int EXPORT_ALL_EQ = 1;
	static int taskMode = IMPORT_ALL_EQ;
	static ArrayList<EQObject> eqList = new ArrayList<EQObject>();
	public static ImportExportTaskEq$ImExTask SMT;
	static ProgressDialog progressDialog;
	static Context context;
	static String errorMessage ="";
	static Gson gson = new Gson();
	static DialogInterface.OnCancelListener cancelListener = new EqImportCancelListener();
	
	public static String getFilePath() {
		return filePath;
	}
	public static void Log(String txtLog) {
	}
	
	public ImportExportTaskEq(Context context, String targetDirectory, String[] selectedFiles,
			 int taskMode, ArrayList<EQObject> eqlist) {
		ImportExportTaskEq.context = context;
		filePath = targetDirectory;
		ImportExportTaskEq.taskMode = taskMode;
		ImportExportTaskEq.eqList = eqlist;
	}
	
	public void RunImport(){
		SMT = new ImportExportTaskEq$ImExTask();
		SMT.execute(filePath);
	}
	
	/**
	 * A missing target file is written straight away. An existing one is overwritten only after
	 * the user confirms, and the confirm listener receives this instance.
	 */
	public void RunExport(){
		if(!validateFile(filePath)){
			SMT = new ImportExportTaskEq$ImExTask();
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
	
	/**
	 * cancel(false) does not interrupt the worker; its loops notice isCancelled() and stop. SMT is
	 * cleared first, so a second call does nothing. A cancelled export deletes its partial file.
	 */
	public static void StopImportExport(){
		if(SMT != null){
			SMT.cancel(false);
			SMT = null;
			String txtMessage = "";
			switch (taskMode) {
			case IMPORT_ALL_EQ:
				txtMessage = context.getResources().getString(R.string.stop_import_eq);
				break;
			case EXPORT_ALL_EQ:
				txtMessage = context.getResources().getString(R.string.stop_export_eq);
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
	 * Does nothing unless a task exists. Import keeps the generic "preparing" text. Back and the
	 * Cancel button both route through the cancel listeners.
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
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(cancelListener);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(android.R.string.cancel), new EqImportNegativeListener());
			progressDialog.show();
		}
	}
	
	/**
	 * Returns 1 only for a finished task. Pending, running or absent tasks all give 0.
	 */
	public static int GetStatus(){
		if (SMT != null) {
			return SMT.getStatus().equals(AsyncTask.Status.FINISHED) ? 1 : 0;
	    } else {
	    	return 0;
	    }
	}
	
	static void showMessage(String msg){
		showToast(context, msg, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Any exception, for example a toast with no view, is swallowed and no toast is shown.
	 */
	private static void showToast(Context context, CharSequence text, int duration) {
  		try{
	  		Toast toast = Toast.makeText(context, text, duration);
      		View toastView = toast.getView();
      		toastView.setBackgroundResource(android.R.drawable.toast_frame);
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
	
	public static boolean validateFile(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}
	
	/**
	 * Returns false when the file was not deleted or the delete threw.
	 */
	public static boolean deleteFile(String filePath) {
		boolean kq = false;
		try {
			kq = new File(filePath).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return kq;
	}
}
