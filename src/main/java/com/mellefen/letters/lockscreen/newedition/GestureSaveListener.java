/*
 * Works directly on GestureActivity's fields and methods. It reads gestureState and recoveryView,
 * assigns newGesturePreview and deleteButton, and calls dropRecovery, initRecoveryPasscode and
 * finish. A state change always plays the error sound when a player exists. It starts the recovery
 * passcode only for state 1.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureListener;
import com.utils.AppUtils;

/**
 * Handles a gesture being set. State type 2 saves and returns, 1 drops the recovery once it is
 * shown, and 0 shows a preview with a delete button.
 */
final class GestureSaveListener implements GestureListener {

    final GestureActivity activity;

    GestureSaveListener(GestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onGestureRecognized(Gesture gesture, int stateType) {

        if (stateType == 2) {

            SettingsActivity.saveGesture(activity, gesture);

            Intent data = new Intent();
            // Hands the activity's current gestureState back to the caller with the result.
            data.putExtra("extra.GESTURE_STATE", activity.gestureState);

            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (stateType == 1
                && activity.recoveryView != null) {
            // With no recovery view, state type 1 does nothing.
            activity.dropRecovery();
        } else if (stateType == 0) {

            // show a preview of the drawn gesture with a delete button next to it
            RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.fits_system_windows);

            // Side length in pixels shared by the preview and the delete button, truncated to int.
            int padPx = (int) AppUtils.dpToPx(48.0F, activity);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(padPx, padPx);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            activity.newGesturePreview = new ImageView(activity);
            activity.newGesturePreview.setId(R.id.new_gesture_preview);
            // Renders the gesture into a square bitmap padPx on each side, inset by 8dp, and drawn
            // in the saved gesture color.
            activity.newGesturePreview.setImageBitmap(gesture.toBitmap(padPx, padPx, (int) AppUtils.dpToPx(8.0F, activity), SettingsActivity.getGestureColor(activity)));
            // Anchored to the bottom of the layout; with no horizontal rule it sits at the left
            // edge.
            layout.addView(activity.newGesturePreview, params);

            params = new RelativeLayout.LayoutParams(padPx, padPx);
            // RIGHT_OF and ALIGN_TOP resolve through the id set on the preview earlier, so that id
            // must be assigned before these rules are laid out.
            params.addRule(RelativeLayout.RIGHT_OF, R.id.new_gesture_preview);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.new_gesture_preview);

            activity.deleteButton = new ImageView(activity);
            activity.deleteButton.setImageResource(DrawableResources.delete);
            // Clicks on the button go to the activity's own onClick.
            activity.deleteButton.setOnClickListener(activity);
            layout.addView(activity.deleteButton, params);
        }
    }

    @Override
    public final void onStateChanged(int state) {

        if (activity.soundPlayer != null) {
            activity.soundPlayer.play(SettingsSoundActivity.getErrorSound(activity));
        }

        // Unlike the other gesture listeners, only state 1 can start the recovery passcode here.
        if (state == 1
                && activity.recoveryView == null
                && SettingsActivity.getPassword(activity) != null) {
            activity.initRecoveryPasscode();
        }
    }
}
