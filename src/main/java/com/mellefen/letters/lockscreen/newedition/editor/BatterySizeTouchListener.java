/*
 * While the battery's inc or dec button is held, the size is read once on press, stepped and
 * applied to the anchored battery view on each repeat, and saved once on release.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.view.View;

import com.mellefen.letters.lockscreen.newedition.R;
import com.util.Ranges;

import qlocker.common.battery.BatteryView;

final class BatterySizeTouchListener extends RepeatTouchListener {

	final BatteryDialog dialog;
	private float batterySize;

	BatterySizeTouchListener(BatteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void onPress(View v) {
		batterySize = EditorPrefs.getBatterySize(dialog.getContext());
	}

	// Grows or shrinks the battery by 8, kept between 24 and 72.
	@Override
	protected final void onRepeat(View v) {
		if (v.getId() == R.id.inc) {
			batterySize = Ranges.clamp(batterySize + 8.0F, 24.0F, 72.0F);
		} else {
			batterySize = Ranges.clamp(batterySize - 8.0F, 24.0F, 72.0F);
		}
		((BatteryView) dialog.anchor).setBatterySize(batterySize);
	}

	@Override
	protected final void onRelease(View v) {
	    // Changes made while the button is held are persisted only here, in one write.
	    EditorPrefs.setFloatPref(dialog.getContext(), "battery_size", batterySize);
	}
}
