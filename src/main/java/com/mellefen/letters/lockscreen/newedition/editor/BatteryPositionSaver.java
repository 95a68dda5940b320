/*
 * Persists where the battery view was dropped. Once a drag ends, the view's left and top margins
 * in its RelativeLayout are written as battery_x and battery_y and committed synchronously.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.SettingsActivity;

final class BatteryPositionSaver implements PositionListener {
	final EditorActivity activity;

	BatteryPositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDragFinished(View draggedView) {
		// The cast assumes the dragged view sits in a RelativeLayout, which DragTouchListener also
		// relies on when moving it.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) draggedView.getLayoutParams();
		int x = lp.leftMargin;
		int y = lp.topMargin;
		SharedPreferences.Editor edit = SettingsActivity.getPrefs(activity).edit();
		edit.putInt("battery_x", x);
		edit.putInt("battery_y", y);
		edit.commit();
	}
}
