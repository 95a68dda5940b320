/*
 * Reads and writes the editor's shared preferences and holds one layout helper. The size getters
 * share getSizePref, which treats a missing or negative stored value as unset and falls back to an
 * integer resource. Each setter opens an editor, puts one value and commits it synchronously.
 * Other editor classes call these helpers, so the keys and defaults for time format, date format,
 * slider message and battery stay in one place.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.R;
import com.mellefen.letters.lockscreen.newedition.SettingsActivity;

final class EditorPrefs {
	public static boolean isTimeFormat(Context context) {
		// Defaults to true when nothing is stored.
		return SettingsActivity.getPrefs(context).getBoolean("time_format", true);
	}

	public static float getTimeSize(Context context) {
		return getSizePref(context, "time_size", R.integer.default_time_size);
	}

	private static float getSizePref(Context context, String field, int defaultRes) {
		// -1 marks "no stored size", and any negative value returns the resource default; e.g.
		// with no time_size stored, default_time_size is returned as a float.
		float size = SettingsActivity.getPrefs(context).getFloat(field, -1.0f);
		if (size < 0.0f) {
			return (float) context.getResources().getInteger(defaultRes);
		}
		return size;
	}

	/**
	 * Steps a size down by one but never to zero or below: 5.0 gives 4.0 and 1.5 gives 0.5, while
	 * 1.0 stays 1.0 because 0.0 is not above zero.
	 */
	public static float decrementSize(float size) {
		float val = size - 1.0f;
		return 0.0f < val ? val : size;
	}

	public static String getDateFormat(Context context) {
		// The format is stored as a spinner index string, and "0", the first format, is the
		// default.
		return SettingsActivity.getPrefs(context).getString("date_format2", "0");
	}

	public static float getDateSize(Context context) {
		return getSizePref(context, "date_size", R.integer.default_date_size);
	}

	public static String getSliderMessageOrDefault(Context context) {
		String message = getSliderMessage(context);
		// Null and empty both count as unset; the default text then depends on whether gesture
		// unlock is enabled.
		if (message == null || message.isEmpty()) {
			return context.getString(SettingsActivity.isGestureUnlock(context) ? R.string.default_slider_message_gesture
					: R.string.default_slider_message_slide);
		}
		return message;
	}

	public static String getSliderMessage(Context context) {
		return SettingsActivity.getPrefs(context).getString("slider_message", null);
	}

	public static float getSliderSize(Context context) {
		return getSizePref(context, "slider_size", R.integer.default_slider_size);
	}

	public static boolean isShowBattery(Context context) {
		return SettingsActivity.getPrefs(context).getBoolean("show_battery", true);
	}

	public static float getBatterySize(Context context) {
		return getSizePref(context, "battery_size", R.integer.default_battery_size);
	}

	static void centerVertically(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Removing ALIGN_PARENT_BOTTOM keeps the view from also being pinned to the bottom.
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		view.setLayoutParams(lp);
	}

	static void setBooleanPref(Context context, String key, boolean value) {
		SharedPreferences.Editor edit = SettingsActivity.getPrefs(context).edit();
		edit.putBoolean(key, value);
		// commit() writes the change to storage before returning, unlike apply().
		edit.commit();
	}

	static void setIntPref(Context context, String key, int value) {
		SharedPreferences.Editor edit = SettingsActivity.getPrefs(context).edit();
		edit.putInt(key, value);
		edit.commit();
	}

	static void setFloatPref(Context context, String key, float value) {
		SharedPreferences.Editor edit = SettingsActivity.getPrefs(context).edit();
		edit.putFloat(key, value);
		edit.commit();
	}

	static void setStringPref(Context context, String key, String value) {
		SharedPreferences.Editor edit = SettingsActivity.getPrefs(context).edit();
		edit.putString(key, value);
		edit.commit();
	}
}
