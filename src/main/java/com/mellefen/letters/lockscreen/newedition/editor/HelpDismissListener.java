/*
 * Marks the editor help as seen: clicking the dialog button it is attached to stores
 * edit_help_shown as true, whichever button index is passed.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.DialogInterface;

final class HelpDismissListener implements DialogInterface.OnClickListener {
	final EditorActivity activity;

	HelpDismissListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditorPrefs.setBooleanPref(this.activity, "edit_help_shown", true);
	}
}
