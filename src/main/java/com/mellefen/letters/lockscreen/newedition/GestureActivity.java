/*
 * Runs one gesture flow, chosen by the int extra, and ends with RESULT_OK and that same flow
 * number once the flow succeeds. onCreate builds a GestureController over the root layout and
 * hands it a listener for the flow; the listeners are built with this activity, which is why the
 * fields and methods they may need are package-private. A recovery passcode and its switch icon
 * can be added to the same layout as the gesture overlay, and only one of the two inputs shows at
 * a time. A right recovery password either finishes the activity or, when saving, goes straight to
 * creating the new gesture.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureController;
import com.mellefen.letters.lockscreen.newedition.gesture.GestureStore;
import com.mellefen.letters.lockscreen.newedition.gesture.ReMatchGestureState;

import qlocker.common.ActivitySetup;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;
import qlocker.common.utils.SoundPlayer;

/**
 * Sets, changes or checks the unlock gesture; the flow is picked by the int extra
 * "extra.GESTURE_STATE" and handed back under it. Once a check fails and a password is saved, the
 * password is offered behind a switch icon and stands for the gesture.
 */
public class GestureActivity extends Activity implements View.OnClickListener, PasscodeListener {

    /** Flows, picked by the int extra "extra.GESTURE_STATE" and handed back under it. */
    static final int SAVE = 0;
    static final int DONE = 1;
    static final int RETRY = 2;
    static final int OVERLAY = 3;

    /**
     * Null while sound is off; onKeyPressed uses it only as that flag.
     */
    SoundPlayer soundPlayer;
    View recoveryView;
    /**
     * The flow read from the intent, returned unchanged in the result so the caller can tell which
     * flow finished.
     */
    int gestureState;
    /**
     * The preview of a newly drawn gesture and its delete button; the delete click removes and
     * nulls both together.
     */
    ImageView newGesturePreview;
    ImageView deleteButton;

    private GestureController controller;
    private GestureSaveListener saveListener;
    private RelativeLayout layout;
    private View overlay;
    /**
     * Set only while recoveryView is, and onClick counts on that for every click that is not the
     * delete button.
     */
    private ImageView switchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivitySetup.apply(this);
        setContentView(R.layout.gesture);

        if (SettingsSoundActivity.isSoundEnabled(this)) {
            soundPlayer = new SoundPlayer(this);
        }

        layout = (RelativeLayout) findViewById(R.id.fits_system_windows);
        overlay = findViewById(R.id.gestures_overlay);
        controller = new GestureController(layout);

        // A missing extra means SAVE; any value other than 0, 1 or 2 falls to the last branch and
        // matches with the overlay listener.
        gestureState = getIntent().getIntExtra("extra.GESTURE_STATE", SAVE);
        if (gestureState == SAVE) {
            saveListener = new GestureSaveListener(this);
            if (SettingsActivity.hasGesture(this)) {
                // The current gesture first; a match moves on to creating the new one.
                controller.state = new ReMatchGestureState(controller, saveListener);
            } else {
                // With no saved gesture there is nothing to check first.
                controller.startCreating(saveListener);
            }
        } else if (gestureState == DONE) {
            controller.startMatching(new GestureDoneListener(this));
        } else if (gestureState == RETRY) {
            controller.startMatching(new GestureRetryListener(this));
        } else {
            controller.startMatching(new GestureOverlayListener(this));
        }
    }

    /**
     * The temp library of a gesture being created is dropped; once saved it is gone already.
     */
    @Override
    protected void onDestroy() {

        // Runs on every exit, including back and a failed flow, so a half-made gesture never
        // outlives the screen.
        GestureStore.clearTempLibrary(this);
        super.onDestroy();
    }

    /**
     * Ends the activity exactly as a verified gesture does.
     */
    void onGestureDrawn() {

        onGestureVerified();
    }

    void onGestureVerified() {

        Intent data = new Intent();
        data.putExtra("extra.GESTURE_STATE", gestureState);

        // Callers act only on RESULT_OK; backing out leaves the default canceled result.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The current gesture was drawn right after all: the recovery passcode is no longer needed.
     */
    void dropRecovery() {

        layout.removeView(recoveryView);
        layout.removeView(switchIcon);
        recoveryView = null;
        switchIcon = null;
        // Brings the gesture overlay back, in case the passcode was the input on show.
        overlay.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the saved password as a second input, hidden behind the switch icon.
     */
    void initRecoveryPasscode() {

        // inflate attaches to the layout, so the new view is the last child.
        View.inflate(this, R.layout.passcode, layout);

        recoveryView = layout.getChildAt(layout.getChildCount() - 1);
        // Hidden until the switch icon is clicked.
        recoveryView.setVisibility(View.GONE);

        (new PasscodeController(recoveryView.findViewById(R.id.root)))
                .setup(
                        SettingsActivity.getPassword(this),
                        this,
                        new String[]{"Enter recovery password", "Wrong password"});

        // The icon shows the password drawable, the input it reveals.
        switchIcon = PasswordActivity.addSwitchIcon(layout, DrawableResources.password);
        switchIcon.setOnClickListener(this);
    }

    /**
     * The delete button drops the new gesture and starts over; the switch icon swaps the overlay
     * and the passcode.
     */
    @Override
    public void onClick(View v) {

        if (v == deleteButton) {

            layout.removeView(newGesturePreview);
            layout.removeView(deleteButton);
            newGesturePreview = null;
            deleteButton = null;

            // Restarts creation with the same save listener.
            controller.startCreating(saveListener);
        } else if (recoveryView.getVisibility() == View.VISIBLE) {
            // Passcode showing: the gesture overlay comes back and the icon shows the password
            // again.
            PasswordActivity.showInput(overlay, recoveryView, switchIcon, DrawableResources.password);
        } else {
            PasswordActivity.showInput(recoveryView, overlay, switchIcon, DrawableResources.gesture);
        }
    }

    @Override
    public void onKeyPressed() {

        // The key sound itself comes from PasscodeController; the player field only tells whether
        // sound is on.
        if (soundPlayer != null) {
            PasscodeController.playKeySound(this);
        }
    }

    /**
     * The right password stands for the gesture.
     */
    @Override
    public void onPasscodeEntered(String passcode, PasscodeMode mode) {

        if (gestureState == SAVE) {
            // Removing the passcode first brings the overlay back before creation starts.
            dropRecovery();
            controller.startCreating(saveListener);
        } else if (gestureState == RETRY) {
            // Both remaining branches end with RESULT_OK and the flow number; for RETRY that lets
            // the settings screen clear the gesture.
            onGestureVerified();
        } else {
            onGestureDrawn();
        }
    }

    @Override
    public void onPasscodeError(PasscodeMode mode) {

        // A wrong recovery password only plays the error sound; the passcode view stays for
        // another try.
        if (soundPlayer != null) {
            soundPlayer.play(SettingsSoundActivity.getErrorSound(this));
        }
    }
}
