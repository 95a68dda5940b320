/*
 * Lock-screen layer that unlocks on a matched gesture and falls back to a recovery password after
 * a failed attempt. The constructor inflates the gesture overlay and starts matching with this
 * layer as listener, then places the foreground and overlay in the nonlocked layout. The first
 * state change builds the passcode view and a switch icon inside that layout, and the icon then
 * toggles between gesture and passcode input. Either a matched gesture or an accepted passcode
 * calls locker.unlock.
 */
package com.mellefen.letters.lockscreen.newedition;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.gesture.GestureController;
import com.mellefen.letters.lockscreen.newedition.gesture.GestureListener;
import com.utils.ViewUtils;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

final class GesturePasscodeLayer extends LockerLayer implements View.OnClickListener, PasscodeListener, GestureListener {

    private GestureOverlayView overlay;
    private View passcodeView;
    private ImageView passwordIcon;

    GesturePasscodeLayer(Locker locker, RelativeLayout nonlocked, View foreground) {

        super(locker);

        // Visibility of the drawn stroke follows the saved gesture-visible setting.
        overlay = (GestureOverlayView) ViewUtils.inflate(R.layout.gesture_overlay, locker.mContext);
        overlay.setGestureVisible(SettingsActivity.isGestureVisible(locker.mContext));

        (new GestureController(overlay)).startMatching(this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // With no saved password, both views go straight into nonlocked. With a password they are
        // wrapped in a FrameLayout, so the overlay's grandparent is nonlocked and onClick can hide
        // the foreground and overlay together by hiding that wrapper.
        if (SettingsActivity.getPassword(locker.mContext) == null) {

            nonlocked.addView(foreground, params);
            nonlocked.addView(overlay, params);
        } else {

            FrameLayout container = new FrameLayout(locker.mContext);

            container.addView(foreground, params);
            container.addView(overlay, params);

            nonlocked.addView(container, params);
        }
    }

    @Override
    final void setLocked(boolean locked) {

        // Mirrors the constructor's branch. Without a password the overlay's parent is nonlocked;
        // with one, the wrapper's parent is. This relies on the saved-password state being the
        // same now as when the layer was built.
        View view = SettingsActivity.getPassword(locker.mContext) == null ?
                (View) overlay.getParent() :
                (View) overlay.getParent().getParent();
        ViewUtils.setEnabled(view, locked);
    }

    @Override
    public final void onGestureRecognized(Gesture gesture, int stateType) {

        locker.unlock();
    }

    @Override
    public final void onStateChanged(int state) {

        if (locker.mPlayer != null) {
            locker.mPlayer.play(SettingsSoundActivity.getErrorSound(locker.mContext));
        }

        if (passcodeView == null
                && SettingsActivity.getPassword(locker.mContext) != null) {

            // The guard above ensures a password exists, so the overlay sits inside the wrapper
            // and its grandparent is the nonlocked RelativeLayout.
            RelativeLayout parent = (RelativeLayout) overlay.getParent().getParent();

            // View.inflate with a root attaches the inflated layout to that root as its last
            // child.
            View.inflate(locker.mContext, R.layout.passcode, parent);

            // Picks up the layout just appended to parent.
            passcodeView = parent.getChildAt(parent.getChildCount() - 1);
            // Stays hidden until the switch icon is tapped.
            passcodeView.setVisibility(View.GONE);

            (new PasscodeController(passcodeView.findViewById(R.id.root)))
                    .setup(
                            SettingsActivity.getPassword(locker.mContext),
                            this,
                            new String[]{"Enter recovery password", "Wrong password"});

            // Listens only from here on, so onClick always sees a non-null passcodeView.
            passwordIcon = PasswordActivity.addSwitchIcon(parent, DrawableResources.password);
            passwordIcon.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {

        // Toggles between the two inputs. Showing the passcode hides the wrapper, foreground
        // included, and showing the wrapper hides the passcode.
        if (passcodeView.getVisibility() == View.VISIBLE) {

            ((View) overlay.getParent()).setVisibility(View.VISIBLE);
            passcodeView.setVisibility(View.GONE);

            // The icon image changes only when the icon-switch setting is on; otherwise it stays
            // the password image.
            if (SettingsActivity.isIconSwitchEnabled(locker.mContext)) {
                passwordIcon.setImageResource(DrawableResources.password);
            }
        } else {

            ((View) overlay.getParent()).setVisibility(View.GONE);
            passcodeView.setVisibility(View.VISIBLE);

            if (SettingsActivity.isIconSwitchEnabled(locker.mContext)) {
                passwordIcon.setImageResource(DrawableResources.gesture);
            }
        }
    }

    @Override
    public final void onKeyPressed() {

        // Key clicks follow the enable_sound setting, which defaults to on.
        if (SettingsSoundActivity.isSoundEnabled(locker.mContext)) {
            PasscodeController.playKeySound(locker.mContext);
        }
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeMode mode) {

        // The passcode and mode are ignored; any accepted entry unlocks.
        locker.unlock();
    }

    @Override
    public final void onPasscodeError(PasscodeMode mode) {

        // The error sound plays only when the locker has a player.
        if (locker.mPlayer != null) {
            locker.mPlayer.play(SettingsSoundActivity.getErrorSound(locker.mContext));
        }
    }
}
