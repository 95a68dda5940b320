/*
 * Moves an editable view across its RelativeLayout parent by touch while still letting taps open
 * its editor. Each event first goes to the gesture detector, then movement since the press is
 * summed into the activity's dragDistance. Once that sum reaches 10 px, the view is switched to
 * absolute margins, highlighted and moved with the finger. When the finger lifts after a real
 * drag, the highlight is removed and the PositionListener saves the new margins.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class DragTouchListener implements View.OnTouchListener {
	final EditorActivity activity;
	private GestureDetector gestureDetector;
	private int lastX;
	private int lastY;
	private PositionListener listener;
	private boolean dragging;

	public DragTouchListener(EditorActivity activity, GestureDetector gestureDetector, PositionListener listener) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
		this.listener = listener;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The detector sees every event, drag moves included, so TapGestureListener still gets its
		// callbacks and uses dragDistance to tell taps from drags.
		this.gestureDetector.onTouchEvent(event);
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// dragDistance accumulates movement since the press. TapGestureListener reads it
				// to reject taps that moved.
				this.activity.dragDistance = 0;
				this.dragging = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (this.dragging) {
					ViewAnchoredDialog.highlightView(view, false);
					this.listener.onDragFinished(view);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Distance is the sum of absolute x and y steps; e.g. moves of (3, 2) then (4, 1)
				// reach exactly 10 and start a drag.
				this.activity.dragDistance += Math.abs(x - this.lastX) + Math.abs(y - this.lastY);
				if (this.dragging) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
					params.leftMargin += x - this.lastX;
					params.topMargin += y - this.lastY;
					view.setLayoutParams(params);
					break;
				} else if (this.activity.dragDistance >= 10) {
					this.dragging = true;
					RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
					int[] rules = params2.getRules();
					// Replace centering/bottom rules with absolute margins so the view can be moved freely
					if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0
							|| rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
						int[] position = new int[2];
						int[] viewLocation = new int[2];
						view.getLocationOnScreen(viewLocation);
						int[] parentScreenLocation = new int[2];
						((View) view.getParent()).getLocationOnScreen(parentScreenLocation);
						// The view's offset inside its parent is the difference of the two screen
						// locations; e.g. a view at (120, 900) in a parent at (0, 75) gets margins
						// (120, 825), so it doesn't jump when its rules are cleared.
						position[0] = viewLocation[0] - parentScreenLocation[0];
						position[1] = viewLocation[1] - parentScreenLocation[1];
						params2.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
						params2.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
						// The bottom margin is reset along with the bottom alignment so that only
						// the left and top margins describe the position.
						params2.bottomMargin = 0;
						params2.leftMargin = position[0];
						params2.topMargin = position[1];
						view.setLayoutParams(params2);
					}
					ViewAnchoredDialog.highlightView(view, true);
					break;
				}
				break;
		}
		// Storing the position after every event, the press included, keeps each delta relative to
		// the previous event.
		this.lastX = x;
		this.lastY = y;
		return true;
	}
}
