/*
 * Runs a dialog, anchored to a view, that edits the slider message shown in the editor activity:
 * its text, color, size and centering. Each change goes straight to the activity's slider TextView
 * and is saved to shared preferences, so the on-screen preview and the stored settings move
 * together. Text is saved only when the keyboard's Done action fires. Size is changed by a
 * repeating touch listener that loads the stored size on press, steps it on each repeat and writes
 * it back on release.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.R;
import com.mellefen.letters.lockscreen.newedition.SettingsActivity;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public final class SliderMessageEditor extends ViewAnchoredDialog
    implements View.OnClickListener, TextView.OnEditorActionListener {

  EditorActivity activity;
  TextView sliderText;

  public SliderMessageEditor(EditorActivity activity, View anchor) {
    super(activity, anchor);
    this.activity = activity;
    // This is the activity's live preview. The dialog's own field shares the id R.id.slider but is
    // looked up inside the inflated layout instead.
    sliderText = (TextView) activity.findViewById(R.id.slider);
    // The keyboard starts hidden, and the resize mode lets the window shrink when the keyboard
    // opens.
    getWindow().setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
      | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }


  @Override
  protected View createView() {
    View view = View.inflate(activity, R.layout.edit_slider, null);

    EditText edit = (EditText) view.findViewById(R.id.slider);
    if (SettingsActivity.isGestureUnlock(activity))
      edit.setHint(R.string.default_slider_message_gesture);
    else
      edit.setHint(R.string.default_slider_message_slide);
    edit.setText(EditorPrefs.getSliderMessage(activity));
    edit.setOnEditorActionListener(this);

    view.findViewById(R.id.msg_color).setOnClickListener(this);
    view.findViewById(R.id.msg_center_h).setOnClickListener(this);
    view.findViewById(R.id.msg_center_v).setOnClickListener(this);

    TextSizeAdjuster textListener = new TextSizeAdjuster();
    view.findViewById(R.id.msg_dec).setOnTouchListener(textListener);
    view.findViewById(R.id.msg_inc).setOnTouchListener(textListener);

    return view;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      EditorPrefs.setStringPref(activity, "slider_message", v.getText().toString());
      sliderText.setText(EditorPrefs.getSliderMessageOrDefault(activity));
    }
    // Returning false leaves the Done action unconsumed, so the platform's default handling still
    // runs after the save.
    return false;
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.msg_color) {
      ColorPickerDialog picker = new ColorPickerDialog(
          activity,
          sliderText.getCurrentTextColor(),
          activity.getString(R.string.slider_color));
      picker.setOnColorChangedListener(new ColorChangeListener());
      picker.show();
    }
    else if (id == R.id.msg_center_h) {
      RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) sliderText.getLayoutParams();
      // Adds the centering rule to the existing params, so the slider's other layout rules stay in
      // place.
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      sliderText.setLayoutParams(params);

      SharedPreferences.Editor prefs = SettingsActivity.getPrefs(activity).edit();
      prefs.putBoolean("msg_h", true);
      // Dropping the saved x offset leaves the centered flag as the only stored horizontal
      // position. The same pattern applies to msg_y below.
      prefs.remove("msg_x");
      prefs.commit();
    }
    else if (id == R.id.msg_center_v) {
      EditorPrefs.centerVertically(sliderText);

      SharedPreferences.Editor prefs = SettingsActivity.getPrefs(activity).edit();
      prefs.putBoolean("msg_v", true);
      prefs.remove("msg_y");
      prefs.commit();
    }
  }

  private final class ColorChangeListener implements ColorPickerDialog.OnColorChangedListener {
    @Override
    public void onColorChanged(int color) {
      sliderText.setTextColor(color);
      EditorPrefs.setIntPref(activity, "slider_color", color);
    }
  }

  private final class TextSizeAdjuster extends RepeatTouchListener {

    private float textSize;

    @Override
    protected void onPress(View view) {
      // Reloading the saved size on every press makes each hold start from the stored value, not
      // from whatever an earlier gesture left in this field.
      textSize = EditorPrefs.getSliderSize(activity);
    }

    @Override
    protected void onRepeat(View view) {
      int id = view.getId();
      if (id == R.id.msg_inc) {
        // Each repeat adds 1 sp, so a size of 20 becomes 23 after three repeats.
        textSize += 1.0f;
        sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      }
      else if (id == R.id.msg_dec) {
        // The decrease step comes from decrementSize rather than a fixed 1 sp.
        textSize = EditorPrefs.decrementSize(textSize);
        sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      }
    }

    @Override
    protected void onRelease(View view) {
      // The size is written once per gesture, after all the repeats.
      EditorPrefs.setFloatPref(activity, "slider_size", textSize);
    }

  }
}
