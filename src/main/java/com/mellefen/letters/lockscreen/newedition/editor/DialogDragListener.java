/*
 * Lets the user slide an anchored dialog up and down by dragging its content: each move shifts the
 * window's y attribute by the raw vertical distance since the previous touch event.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {
	final ViewAnchoredDialog dialog;
	private int lastY;

	DialogDragListener(ViewAnchoredDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
				lp.y += y - this.lastY;
				this.dialog.getWindow().setAttributes(lp);
				break;
		}
		// lastY is refreshed on every event, including the press, so the first move is measured
		// from the touch-down point; a press at 300 then a move to 320 shifts the dialog down 20
		// px.
		this.lastY = y;
		return true;
	}
}
