/*
 * Records the date-time block's position after a drag. Its left and top margins become dt_x and
 * dt_y, and the centering flags dt_h and dt_v are removed, so a dragged position replaces any
 * centering chosen in DateTimeEditor.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.SettingsActivity;

final class DateTimePositionSaver implements PositionListener {
	final EditorActivity activity;

	DateTimePositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDragFinished(View draggedView) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) draggedView.getLayoutParams();
		int x = params.leftMargin;
		int y = params.topMargin;
		SharedPreferences.Editor edit = SettingsActivity.getPrefs(activity).edit();
		edit.putInt("dt_x", x);
		edit.putInt("dt_y", y);
		edit.remove("dt_h");
		edit.remove("dt_v");
		edit.commit();
	}
}
