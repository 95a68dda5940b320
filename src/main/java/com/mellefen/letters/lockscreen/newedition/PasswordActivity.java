/*
 * Wraps one PasscodeController over the password layout and sets it up for the chosen flow; the
 * listener objects built with this activity decide what follows each entry. In SET mode the type
 * button opens a dialog of passcode lengths. When initRecoveryGesture adds the gesture recovery,
 * it shares the layout with the passcode view, and the switch icon shows one input at a time. A
 * recognized gesture drops the recovery and sets the controller up again with no current password.
 * showInput and addSwitchIcon are static, so GestureActivity uses the same switching for its
 * recovery passcode.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.app.Activity;
import android.app.AlertDialog;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.View;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureController;
import com.mellefen.letters.lockscreen.newedition.gesture.GestureListener;
import com.util.Units;

import qlocker.common.ActivitySetup;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.utils.SoundPlayer;

/**
 * Sets or changes the password (SET), or checks it (CHECK). A change asks for the current password
 * first; after a wrong one, a saved gesture may stand for it.
 */
public class PasswordActivity extends Activity implements View.OnClickListener, GestureListener {

    /** Flows, picked by the int extra "extra.PASSWORD_MODE". */
    static final int SET = 0;
    /**
     * Any other value, or a missing extra, runs SET.
     */
    static final int CHECK = 1;

    /**
     * The current password's prompt and error, the new password's prompt and confirm prompt, and
     * the error when the two differ.
     */
    private static final String[] SET_MESSAGES = {"Enter current password", "Wrong password",
            "Enter new password", "Enter new password again", "Passwords don't match"};

    /** Null while sound is off. */
    SoundPlayer soundPlayer;
    /** The gesture overlay offered after a wrong current password; null while not offered. */
    View recoveryView;
    /**
     * Set up a second time by onGestureRecognized.
     */
    PasscodeController passcodeController;
    /**
     * The SET listener, kept so the gesture recovery can reuse it; null in CHECK mode.
     */
    private PasscodeListener listener;
    private RelativeLayout layout;
    private View passcodeView;
    /**
     * Hidden in CHECK mode, where the type can't change.
     */
    private View typeButton;
    private ImageView switchIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);
        setContentView(R.layout.password);

        soundPlayer = SettingsSoundActivity.isSoundEnabled(this) ? new SoundPlayer(this) : null;

        layout = (RelativeLayout) findViewById(R.id.fits_system_windows);
        passcodeView = findViewById(R.id.root);
        passcodeController = new PasscodeController(passcodeView);
        typeButton = findViewById(R.id.passcode_type);

        // Only the exact CHECK value checks; a missing extra means SET.
        if (getIntent().getIntExtra("extra.PASSWORD_MODE", SET) == CHECK) {

            typeButton.setVisibility(View.GONE);
            // SettingsActivity opens CHECK only when a password is saved, so the controller gets a
            // real password here.
            passcodeController.setup(SettingsActivity.getPassword(this),
                    new PasswordFinishListener(this),
                    new String[]{"Enter password", "Wrong password"});
        } else {

            typeButton.setOnClickListener(this);
            listener = new PasswordConfirmListener(this);
            // With a password saved this is a change, which checks the current one first.
            passcodeController.setup(SettingsActivity.getPassword(this), listener, SET_MESSAGES);
        }
    }

    /**
     * The passcode type button opens the type dialog; the switch icon swaps the passcode and the
     * recovery gesture.
     */
    @Override
    public void onClick(View v) {

        // Any other click comes from the switch icon, which exists only while recoveryView is set.
        if (v == typeButton) {

            new AlertDialog.Builder(this)
                    .setTitle("Passcode type")
                    .setItems(new String[]{"4 digits", "5 digits", "6 digits"},
                            new PasswordDialogListener(this))
                    .show();
        } else if (recoveryView.getVisibility() == View.VISIBLE) {
            // Gesture showing: the passcode comes back and the icon shows the gesture drawable.
            showInput(passcodeView, recoveryView, switchIcon, DrawableResources.gesture);
        } else {
            showInput(recoveryView, passcodeView, switchIcon, DrawableResources.password);
        }
    }

    /**
     * Shows one input and hides the other; with icon switching on, the icon shows the hidden one.
     */
    static void showInput(View shown, View hidden, ImageView icon, int hiddenDrawable) {

        // Example: showInput(overlay, recovery, icon, password) shows the overlay, hides the
        // recovery and puts the password drawable on the icon.
        shown.setVisibility(View.VISIBLE);
        hidden.setVisibility(View.GONE);

        // With switching off, the icon keeps the drawable it was created with.
        if (SettingsActivity.isIconSwitchEnabled(shown.getContext())) {
            icon.setImageResource(hiddenDrawable);
        }
    }

    /**
     * Drops the gesture recovery, once the current password is given after all or the gesture has
     * stood for it.
     */
    void dropRecovery() {

        layout.removeView(recoveryView);
        layout.removeView(switchIcon);
        // The passcode may have been hidden while the gesture showed.
        passcodeView.setVisibility(View.VISIBLE);
        recoveryView = null;
        switchIcon = null;
    }

    /**
     * Offers the saved gesture in place of the current password, hidden behind the switch icon.
     */
    void initRecoveryGesture() {

        // inflate attaches to layout, so the overlay is its last child.
        View.inflate(this, R.layout.gesture_overlay, layout);
        GestureOverlayView overlay = (GestureOverlayView) layout.getChildAt(layout.getChildCount() - 1);
        // The drawn stroke shows only if the setting allows it; the default is to show it.
        overlay.setGestureVisible(SettingsActivity.isGestureVisible(this));
        // Stays hidden until the switch icon is clicked.
        overlay.setVisibility(View.GONE);

        (new GestureController(overlay)).startMatching(this);

        // The controller reports back through this activity's GestureListener methods.
        recoveryView = overlay;
        switchIcon = addSwitchIcon(layout, DrawableResources.gesture);
        switchIcon.setOnClickListener(this);
    }

    /**
     * The right gesture stands for the current password: the new one is asked for next.
     */
    @Override
    public final void onGestureRecognized(Gesture gesture, int type) {

        dropRecovery();
        // Null as the current password, as when none is saved, goes straight to the new-password
        // steps; the gesture and type are not used.
        passcodeController.setup(null, listener, SET_MESSAGES);
    }

    @Override
    public final void onStateChanged(int type) {

        // Every state change the recovery gesture reports plays the error sound; the type is not
        // looked at.
        if (soundPlayer != null) {
            soundPlayer.play(SettingsSoundActivity.getErrorSound(this));
        }
    }

    /**
     * Adds the switch icon at the bottom right of parent; the caller sets its click listener.
     */
    static ImageView addSwitchIcon(RelativeLayout parent, int drawable) {

        ImageView icon = new ImageView(parent.getContext());
        icon.setImageResource(drawable);

        // 48 dp truncated to whole pixels: 96 px at density 2.0, 72 px at 1.5.
        int size = (int) Units.dpToPx(48f, parent.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Added as the last child, so it draws above both inputs.
        parent.addView(icon, params);
        return icon;
    }
}
