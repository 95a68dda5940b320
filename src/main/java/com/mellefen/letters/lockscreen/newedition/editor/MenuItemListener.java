/*
 * Forwards popup menu clicks to the editor activity's handleMenuItem and always returns true,
 * reporting every item as handled.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final EditorActivity activity;

	MenuItemListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		this.activity.handleMenuItem(item);
		return true;
	}
}
