/*
 * Launches MainActivity through Host with the real service and asserts nothing; it waits 1500 ms,
 * prints each tab with "[*]" before the selected one, prints every non-empty text of the visible
 * view tree, and draws the window to a PNG. NATIVE graphics mode gives real pixels; the output
 * path comes from the "screen" system property, defaulting to target/screen.png.
 */
package com.vallera.theskywa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start (README): launches MainActivity under Robolectric with the real service, prints
 * the tabs and the texts that the selected tab shows, and writes the window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		MainActivity main = Host.start().main.get();
		// The condition never holds, so the call lasts for its full 1500 ms, giving the service
		// time to start.
		Host.waitFor(() -> false, 1500);
		ActionBar bar = main.getSupportActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println((i == bar.getSelectedNavigationIndex() ? "[*] " : "[ ] ") + bar.getTabAt(i).getText());
		}
		View root = main.getWindow().getDecorView();
		print(root);
		// Bitmap.createBitmap rejects a width or height of 0, so each side is at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
			// Quality 100 is ignored for lossless PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window written to target/screen.png");
	}

	private static void print(View view) {
		// A view that is not visible is skipped with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("    " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
