/*
 * Changes the time or date text size in 1 sp steps while a size button is held, using the repeat
 * timing of RepeatTouchListener. onPress picks the target TextView and loads its stored size, and
 * onRepeat adjusts and displays the size. onRelease saves it, so preferences are written once per
 * press rather than once per step.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.R;

final class SizeStepListener extends RepeatTouchListener {
	/**
	 * Working size for the current press; it is reloaded in onPress so the four buttons sharing
	 * this listener don't mix values.
	 */
	private float size;
	private TextView textView;
	final DateTimeEditor owner;

	SizeStepListener(DateTimeEditor dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	protected final void onPress(View view) {
		int id = view.getId();
		if (id == R.id.time_dec || id == R.id.time_inc) {
			this.textView = (TextView) this.owner.activity.findViewById(R.id.time);
			this.size = EditorPrefs.getTimeSize(this.owner.activity);
		} else if (id == R.id.date_dec || id == R.id.date_inc) {
			this.textView = (TextView) this.owner.activity.findViewById(R.id.date);
			this.size = EditorPrefs.getDateSize(this.owner.activity);
		}
	}

	@Override
	protected final void onRepeat(View view) {
		int id = view.getId();
		if (id == R.id.time_inc || id == R.id.date_inc) {
			this.size += 1.0f;
			// Increments have no upper bound.
			this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.size);
		} else if (id == R.id.time_dec || id == R.id.date_dec) {
			// decrementSize stops above zero; e.g. 2.0 drops to 1.0, while 1.0 stays 1.0.
			this.size = EditorPrefs.decrementSize(this.size);
			this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.size);
		}
	}

	@Override
	protected final void onRelease(View view) {
		int id = view.getId();
		if (id == R.id.time_inc || id == R.id.time_dec) {
			EditorPrefs.setFloatPref(this.owner.activity, "time_size", this.size);
		} else if (id == R.id.date_inc || id == R.id.date_dec) {
			EditorPrefs.setFloatPref(this.owner.activity, "date_size", this.size);
		}
	}
}
