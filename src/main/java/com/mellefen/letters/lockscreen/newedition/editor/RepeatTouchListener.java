/*
 * Turns press-and-hold into repeated steps. A press calls onPress and schedules the first repeat
 * after the long-press timeout, and RepeatRunnable then steps every 150 ms. On release or cancel,
 * the pending repeat is removed. If none has run yet, one step is taken, so a short tap still
 * moves one step before onRelease.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class RepeatTouchListener implements View.OnTouchListener {
	/**
	 * Created with the constructing thread's looper, so the repeats run on that thread.
	 */
	Handler handler = new Handler();
	Runnable repeatRunnable = new RepeatRunnable(this);
	boolean pressed;
	View target;

	protected abstract void onPress(View view);

	protected abstract void onRepeat(View view);

	protected abstract void onRelease(View view);

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.handler.postDelayed(this.repeatRunnable, (long) ViewConfiguration.getLongPressTimeout());
				this.target = view;
				onPress(view);
				view.setPressed(true);
				this.pressed = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.handler.removeCallbacks(this.repeatRunnable);
				if (!this.pressed) {
					onRepeat(this.target);
				}
				onRelease(this.target);
				view.setPressed(false);
				break;
		}
		return true;
	}
}
