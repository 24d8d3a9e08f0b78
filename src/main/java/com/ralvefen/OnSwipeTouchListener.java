package com.ralvefen;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.SwipeGestureListener2;

/**
 * Touch listener that turns flings into swipe calls: left, right, top and bottom. Subclasses
 * override the ones they need; here they do nothing.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new SwipeGestureListener2(this, null));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector claims every touch-down, so the whole gesture reaches it.
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
