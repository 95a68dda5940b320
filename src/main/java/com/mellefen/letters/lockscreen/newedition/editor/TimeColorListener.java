/*
 * Applies a color picked for the time text. The chosen color is set on the time TextView at once
 * and stored under time_color through EditorPrefs, using the owning editor's activity as context.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class TimeColorListener implements ColorPickerDialog.OnColorChangedListener {
	final DateTimeEditor owner;
	private final TextView textView;

	TimeColorListener(DateTimeEditor dialog, TextView textView) {
		this.owner = dialog;
		this.textView = textView;
	}

	@Override
	public final void onColorChanged(int color) {
		this.textView.setTextColor(color);
		EditorPrefs.setIntPref(this.owner.activity, "time_color", color);
	}
}
