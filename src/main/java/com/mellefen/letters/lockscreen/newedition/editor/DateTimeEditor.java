/*
 * Builds the anchored editing dialog for the clock's time and date views and routes its controls
 * both to the live views and to preferences. createView wires every control and loads stored
 * values into the checkbox and spinner. onClick handles centering and color picking,
 * onCheckedChanged the time format checkbox, and onItemSelected the date format spinner. The size
 * buttons, the color listeners and the step listener all reach back through the activity field.
 * Each change is applied to the visible view first and then committed to the shared preferences.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.R;
import com.mellefen.letters.lockscreen.newedition.SettingsActivity;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import qlocker.common.utils.DateFormatUtils;

public final class DateTimeEditor extends ViewAnchoredDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
	EditorActivity activity;

	public DateTimeEditor(EditorActivity activity, View anchor) {
		super(activity, anchor);
		this.activity = activity;
	}

	@Override
	protected final View createView() {
		View root = View.inflate(this.activity, R.layout.edit_date_time, null);
		root.findViewById(R.id.dt_center_h).setOnClickListener(this);
		root.findViewById(R.id.dt_center_v).setOnClickListener(this);
		root.findViewById(R.id.time_color).setOnClickListener(this);
		root.findViewById(R.id.date_color).setOnClickListener(this);
		// A single listener serves all four size buttons; it reloads its target view and size on
		// each press, so sharing it carries no state from one button to another.
		SizeStepListener stepListener = new SizeStepListener(this);
		root.findViewById(R.id.time_dec).setOnTouchListener(stepListener);
		root.findViewById(R.id.time_inc).setOnTouchListener(stepListener);
		root.findViewById(R.id.date_dec).setOnTouchListener(stepListener);
		root.findViewById(R.id.date_inc).setOnTouchListener(stepListener);
		CheckBox timeFormat = (CheckBox) root.findViewById(R.id.time_format);
		// The stored value is set before the listener is attached, so loading it doesn't call
		// onCheckedChanged and rewrite the preference.
		timeFormat.setChecked(EditorPrefs.isTimeFormat(this.activity));
		timeFormat.setOnCheckedChangeListener(this);
		Spinner dateFormat = (Spinner) root.findViewById(R.id.date_format);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, DateFormatUtils.getDateFormats(this.activity));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateFormat.setAdapter(adapter);
		// The date format is stored as the spinner position in string form, e.g. "2" selects the
		// third entry; the bounds check skips an index the current format list doesn't have.
		int selected = Integer.parseInt(EditorPrefs.getDateFormat(this.activity));
		if (selected < adapter.getCount()) {
			dateFormat.setSelection(selected);
		}
		dateFormat.setOnItemSelectedListener(this);
		return root;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.dt_center_h) {
			// Centering horizontally adds the rule to the existing layout params and drops dt_x,
			// so the saved flag dt_h, not a stored x, now describes the horizontal position.
			View dateTime = this.activity.findViewById(R.id.dt);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dateTime.getLayoutParams();
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dateTime.setLayoutParams(lp);
			SharedPreferences.Editor edit = SettingsActivity.getPrefs(this.activity).edit();
			edit.putBoolean("dt_h", true);
			edit.remove("dt_x");
			edit.commit();
		} else if (id == R.id.dt_center_v) {
			// Vertical centering mirrors the horizontal case: the view gets CENTER_VERTICAL, dt_v
			// is set and the stored y is removed.
			EditorPrefs.centerVertically(this.activity.findViewById(R.id.dt));
			SharedPreferences.Editor edit = SettingsActivity.getPrefs(this.activity).edit();
			edit.putBoolean("dt_v", true);
			edit.remove("dt_y");
			edit.commit();
		} else if (id == R.id.time_color) {
			TextView textView = (TextView) this.activity.findViewById(R.id.time);
			// The picker opens on the view's current color; TimeColorListener applies and saves
			// whatever color is chosen.
			ColorPickerDialog picker = new ColorPickerDialog(this.activity,
					textView.getCurrentTextColor(), this.activity.getString(R.string.time_color));
			picker.setOnColorChangedListener(new TimeColorListener(this, textView));
			picker.show();
		} else if (id == R.id.date_color) {
			TextView textView = (TextView) this.activity.findViewById(R.id.date);
			ColorPickerDialog picker = new ColorPickerDialog(this.activity,
					textView.getCurrentTextColor(), this.activity.getString(R.string.date_color));
			picker.setOnColorChangedListener(new DateColorListener(this, textView));
			picker.show();
		}
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.time_format) {
			this.activity.clockWidgets.setTimeFormat(isChecked);
			EditorPrefs.setBooleanPref(this.activity, "time_format", isChecked);
		}
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.date_format) {
			// The position is saved as a string under date_format2, the same key getDateFormat
			// reads back in createView.
			String str = String.valueOf(position);
			this.activity.clockWidgets.setDateFormat(str);
			EditorPrefs.setStringPref(this.activity, "date_format2", str);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
