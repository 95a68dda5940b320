package com.mellefen.letters.lockscreen.newedition.editor;

import android.widget.TextView;

/**
 * Applies a color to the date view and stores it under "date_color".
 */
final class DateColorListener implements net.margaritov.preference.colorpicker.d {
	final DateTimeEditor owner;
	private final TextView textView;

	DateColorListener(DateTimeEditor dialog, TextView textView) {
		this.owner = dialog;
		this.textView = textView;
	}

	@Override
	public final void a(int color) {
		this.textView.setTextColor(color);
		EditorPrefs.setIntPref(this.owner.activity, "date_color", color);
	}
}
