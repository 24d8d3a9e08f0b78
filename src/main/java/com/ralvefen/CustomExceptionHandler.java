/*
 * Reports crashes: the handler turns an uncaught throwable into its stack trace text, writes it to
 * a file in logDir, opens a share chooser for that file and starts a toast thread, then passes the
 * throwable on. The previous default handler is captured in the constructor, so this object must
 * be built before it replaces that default. With a null logDir nothing is written or shared and
 * only the passing-on happens.
 */
package com.ralvefen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.ToastThread;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Context context;
	private String logDir;
	private String appTag;
	private String recipient;

	public CustomExceptionHandler(Context context, String logDir, String appTag, 
			String recipient) {

		this.context = context;
		this.logDir = logDir;
		this.appTag = appTag;
		this.recipient = recipient;

		// Whatever handler was the default when this one was built; every crash is forwarded to it
		// after the report.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {

		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);
		String report = stringWriter.toString();

		printWriter.close();

		if (logDir != null) {
			saveAndSendReport(report, "SkywaCrash.txt");
		}

		// Forwarding keeps the platform's usual crash handling after the report is saved.
		defaultHandler.uncaughtException(t, e);
	}

	private void saveAndSendReport(String report, String fileName) {

		try {
			// The same file name is used every time, so each crash overwrites the previous report.
			BufferedWriter bos = new BufferedWriter(
					new FileWriter(logDir + "/" + fileName));
			bos.write(report);
			bos.flush();
			bos.close();

			if (logDir != null) {

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);

				intent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(logDir + "/" + fileName)));
				intent.setType("text/plain");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				new ToastThread(this).start();

				try {
					// A short pause gives the toast thread a moment to run before control goes
					// back to the previous handler.
					Thread.sleep(100);
				} catch (InterruptedException e1) {
				}

			}

		} catch (Exception e) {
			// Any write or launch failure is only printed, so the previous handler is still
			// reached.
			e.printStackTrace();
		}

	}

	/**
	 * Static accessors let helpers such as the toast thread read the handler's private context and
	 * recipient.
	 */
	public static Context getContext(CustomExceptionHandler customExceptionHandler) {
		return customExceptionHandler.context;
	}

	public static String getRecipient(CustomExceptionHandler customExceptionHandler) {
		return customExceptionHandler.recipient;
	}

}
