package com.ralvefen;

import android.app.Activity;
import android.os.AsyncTask;

import com.vallera.theskywa.SkywaMediaService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The execute() argument is ignored; the path comes from the static field. The result string is
 * the task mode on success, "-1" on an export error and "-2" on an import error.
 */
public class ImportExportTaskEq$ImExTask extends AsyncTask<String, String, String>{
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ImportExportTaskEq.Log("onPreExecute()");
		ImportExportTaskEq.ShowProgress();
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		ImportExportTaskEq.progressDialog.setMessage(values[0]);
	}
	
	@Override
	protected String doInBackground(String... params) {
		ImportExportTaskEq.Log("doInBackground");
		switch (ImportExportTaskEq.taskMode) {
		case ImportExportTaskEq.IMPORT_ALL_EQ:{
				// Existing presets are removed before the file is read. loadDefaultEqPreset is
				// then called with 0 once, with 1 per line, and with 2 once to finish and return a
				// count.
				SkywaMediaService.nds.deleteAllEqFromEQ();
				SkywaMediaService.nds.loadDefaultEqPreset(null, 0, 0);//Prepare for load
				
				BufferedReader br = null;
				try {
					String sCurrentLine;
					br = new BufferedReader(new FileReader(ImportExportTaskEq.getFilePath()));
					// One JSON preset per line, the same format the export writes.
					while ((sCurrentLine = br.readLine()) != null) {
						// Breaking out still reaches the finishing call below, so lines already
						// passed in are counted.
						if (isCancelled()){
							ImportExportTaskEq.Log("User stop load Task");
							Long.toString(ImportExportTaskEq.processedCount);
							break;
						}
						EQObject newCommit = ImportExportTaskEq.gson.fromJson(sCurrentLine, EQObject.class);
						SkywaMediaService.nds.loadDefaultEqPreset(newCommit, 1, 0);
					}
					ImportExportTaskEq.processedCount += SkywaMediaService.nds.loadDefaultEqPreset(null, 2, 0);
				} catch (IOException e) {
					e.printStackTrace();
					// A read error still closes the load before reporting "-2".
					ImportExportTaskEq.processedCount += SkywaMediaService.nds.loadDefaultEqPreset(null, 2, 0);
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
				File extDir = new File(ImportExportTaskEq.getFilePath());
				FileWriter fw = null;
				try {
					// FileWriter truncates an existing file. RunExport asks for confirmation
					// before that case reaches here.
					fw = new FileWriter(extDir);
					if (ImportExportTaskEq.eqList != null) {
						for (int i = 0; i < ImportExportTaskEq.eqList.size(); i++) {
							if (isCancelled()){
								ImportExportTaskEq.Log("User stop save Task");
								Long.toString(ImportExportTaskEq.processedCount);
								break;
							}
							// Each preset becomes one JSON line so the import can read it with
							// readLine().
							fw.write(ImportExportTaskEq.gson.toJson(ImportExportTaskEq.eqList.get(i)));
							fw.write("\n");
						}
					}
					fw.flush();
				}catch (IOException e) {
					e.printStackTrace();
					ImportExportTaskEq.Log("User IOException e save Task");
					ImportExportTaskEq.errorMessage = e.getLocalizedMessage();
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
		// A loop stopped by cancellation also returns the mode. AsyncTask then calls onCancelled
		// instead of onPostExecute.
		return Integer.toString(ImportExportTaskEq.taskMode);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ImportExportTaskEq.Log("onPostExecute(String null result) = " + result);
		ImportExportTaskEq.progressDialog.dismiss();
		String message = "";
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
