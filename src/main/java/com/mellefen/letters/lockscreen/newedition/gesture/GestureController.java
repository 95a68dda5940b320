/*
 * Connects a gesture overlay to a replaceable GestureState. Each finished gesture is passed to the
 * current state, which either handles it or reports a failure, and states swap themselves in by
 * assigning the state field. The title and subtitle views are optional and null-checked, while the
 * overlay must exist in the given view. startCreating, startMatching or a direct assignment must
 * set state before the first gesture is drawn.
 */
package com.mellefen.letters.lockscreen.newedition.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.AnimResources;
import com.mellefen.letters.lockscreen.newedition.R;
import com.mellefen.letters.lockscreen.newedition.SettingsActivity;

public final class GestureController implements GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGesturingListener {

	public GestureState state;

	TextView title;
	private TextView subtitle;
	GestureOverlayView overlay;

	public GestureController(View v) {
		title = (TextView) v.findViewById(R.id.title);
		subtitle = (TextView) v.findViewById(R.id.subtitle);
		overlay = (GestureOverlayView) v.findViewById(R.id.gestures_overlay);
		overlay.setGestureColor(SettingsActivity.getGestureColor(overlay.getContext()));
		overlay.addOnGesturingListener(this);
		overlay.addOnGesturePerformedListener(this);
	}

	@Override
	public final void onGesturingStarted(GestureOverlayView overlay) {
		// Clears any earlier error message as soon as the user starts drawing.
		showShakingMessage("");
	}

	 @Override
	 public final void onGesturingEnded(GestureOverlayView overlay) {}

	 @Override
	 public final void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
	    if (state.accepts(gesture)) {
	        state.handleGesture(gesture);
	    } else {
	        state.reportFailure();
	    }
	 }

	 public final void startCreating(GestureListener listener) {
	     state = new CreateGestureState(this, listener);
	 }

	 public final void startMatching(GestureListener listener) {
	     state = new MatchGestureState(this, listener);
	 }

	 // Shows the text below the title; non-empty text is shaken to draw attention.
	 void showShakingMessage(String text) {
	     if (subtitle != null) {
	         subtitle.setText(text);
	         if(!text.isEmpty()) {
	             Animation shakeAnim = AnimationUtils.loadAnimation(subtitle.getContext(), AnimResources.shake);
	             // CycleInterpolator(5) makes the shake run through five back-and-forth cycles.
	             shakeAnim.setInterpolator(new CycleInterpolator(5));
	             subtitle.startAnimation(shakeAnim);
	         }
	     }
	 }
}
