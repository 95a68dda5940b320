/*
 * Saves the message view's position after a drag. Its left and top margins are stored as msg_x and
 * msg_y, and msg_h and msg_v are removed so that a dropped position replaces earlier centering
 * flags.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.SettingsActivity;

final class MessagePositionSaver implements PositionListener {
	final EditorActivity activity;

	MessagePositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDragFinished(View draggedView) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) draggedView.getLayoutParams();
		int x = lp.leftMargin;
		int y = lp.topMargin;
		SharedPreferences.Editor edit = SettingsActivity.getPrefs(activity).edit();
		edit.putInt("msg_x", x);
		edit.putInt("msg_y", y);
		edit.remove("msg_h");
		edit.remove("msg_v");
		edit.commit();
	}
}
