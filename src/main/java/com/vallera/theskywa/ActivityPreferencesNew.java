/*
 * Header-based settings screen; it loads headers from R.xml.headers and starts only fragments
 * those headers name.
 */
package com.vallera.theskywa;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.preference.PreferenceActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ActivityPreferencesNew extends PreferenceActivity {
	
	@Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.headers, target);
    }
	
	@Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
	protected boolean isValidFragment(String fragmentName) {
		List<Header> headers = new ArrayList<Header>();
		onBuildHeaders(headers);
		for (Header header : headers) {
			if (fragmentName != null && fragmentName.equals(header.fragment)) {
				return true;
			}
		}
		return false;
	} 
	
}
