/*
 * Opens one view's editor dialog when the view is tapped. A confirmed single tap counts only if
 * its event lasted less than the tap timeout and the finger moved under 10 px, the same threshold
 * DragTouchListener uses to start a drag. A double tap opens the dialog without these checks.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final EditorActivity activity;
	private final int dialogId;

	public TapGestureListener(EditorActivity activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout() && this.activity.dragDistance < 10) {
			this.activity.showDialog(this.dialogId);
		}
		return true;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		this.activity.showDialog(this.dialogId);
		return true;
	}
}
