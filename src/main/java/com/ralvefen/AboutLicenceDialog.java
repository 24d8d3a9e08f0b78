/*
 * Shows the program's version and an HTML licence text in a dialog-style activity, styled with the
 * saved skin. Tags in the licence text that Html does not handle go to CenterTagHandler, which
 * calls back through setAlignmentOf to center the enclosed text. The dialog closes through the OK
 * button's listener or through a receiver for the service's action broadcast. That receiver is
 * registered at the end of onCreate and unregistered in onDestroy, so the two calls stay paired.
 */
package com.ralvefen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AlignmentSpan;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import java.util.Locale;

import unnamed.AboutCloseNotifReceiver;
import unnamed.CenterTagHandler;
import unnamed.DialogCloseListener;

public class AboutLicenceDialog extends Activity {

	private TextView licenceView;
	private Button okButton;

	private int currentSkin = 0;
	/**
	 * Indexed by the saved skin number, so only skin numbers 0 to 2 select a theme.
	 */
	private int [] themes = {R.style.Theme_DarkGrey, R.style.Theme_Black, R.style.Theme_Skywa};

	Html.TagHandler tagHandler = new CenterTagHandler(this);

	private BroadcastReceiver receiver;

	public void OnFilter(){
		IntentFilter myIntenFilter = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
		registerReceiver(receiver, myIntenFilter);
	}

	public void OffFilter(){
		unregisterReceiver(receiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		GeneralSettings gs = new GeneralSettings(getApplicationContext());
    	GeneralSettingsObject generalSettings = gs.getObjectSettings();
    	currentSkin = generalSettings.getNumber_skin();

		// The theme is set before super.onCreate and setContentView so the inflated views pick up
		// the skin.
		this.setTheme(themes[currentSkin]);

		super.onCreate(savedInstanceState);

		// The title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.advanced_about_activity);

		TextView textAbout = (TextView) findViewById(R.id.aboutProgram);

		try {
			String versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			// The version line is appended to the layout's text; if the package lookup fails, the
			// text is left as the layout gives it.
			textAbout.setText(textAbout.getText() + "\n" + String.format(getString(R.string.aboutVersion), versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		licenceView = (TextView) findViewById(R.id.licenceVersion);
		licenceView.setText(Html.fromHtml(getString(R.string.licenceVersion), null, tagHandler));


		okButton = (Button) findViewById(R.id.OkButtonDialog);
		okButton.setText(getString(android.R.string.ok).toUpperCase(Locale.getDefault()));

		okButton.setOnClickListener(new DialogCloseListener(this));

		receiver = new AboutCloseNotifReceiver(this);
		OnFilter();
	}

	/**
	 * Static entry point that lets other classes reach the private span logic of a given dialog.
	 */
	public static void setAlignmentOf(AboutLicenceDialog aboutLicenceDialog,
			boolean isOpening, Editable text) {
		aboutLicenceDialog.applySpanAlignment(isOpening, text);
	}

	/**
	 * An opening tag leaves a zero-width marker at the current end of the text; the closing tag
	 * swaps that marker for a real centered span from the marker to the new end. For example,
	 * opening at length 10 and closing at length 25 centers 10 to 25, while an empty element
	 * (start equals end) leaves nothing.
	 */
	private void applySpanAlignment(boolean isOpening, Editable text) {
		int where = text.length();

		if( isOpening) {
			text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 
					where, where, Spannable.SPAN_MARK_MARK);
		} else {
			AlignmentSpan as = (AlignmentSpan) findAlignmentSpan(text, AlignmentSpan.class);
			int where1 = text.getSpanStart(as);
			text.removeSpan(as);

			if( where1 != where) {
				text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 
						where1, where, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * The search runs from last to first and accepts only SPAN_MARK_MARK spans, so the newest open
	 * marker wins and already-closed exclusive spans are skipped; nested tags therefore close
	 * innermost first.
	 */
	private Object findAlignmentSpan(Editable text, Class<?> kind) {
		Object[] objs = text.getSpans(0, text.length(), kind);

		if( objs.length == 0) {
			return null;
		}

		for( int i = objs.length; i > 0; i--) {
			if(text.getSpanFlags(objs[i-1]) == Spannable.SPAN_MARK_MARK) {
				return objs[i-1];
			}
		}
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		OffFilter();
	}


}
