/*
 * Settings panel for the editor's battery widget. The checkbox saves the show_battery pref and
 * shows or hides the battery, creating it through EditorActivity on first use and storing it in
 * that activity's batteryView field. The inc and dec buttons resize it through
 * BatterySizeTouchListener, and the reset button clears the saved position and moves the view back
 * to its default place.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.mellefen.letters.lockscreen.newedition.R;
import com.mellefen.letters.lockscreen.newedition.SettingsActivity;
import com.util.Views;

import qlocker.common.battery.BatteryView;

public final class BatteryDialog extends ViewAnchoredDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public BatteryDialog(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected final View createView() {
        View view = View.inflate(getContext(), R.layout.edit_battery, null);
        CheckBox showBattery = (CheckBox) view.findViewById(R.id.show_battery);
        boolean shown = EditorPrefs.isShowBattery(getContext());
        showBattery.setChecked(shown);
        showBattery.setOnCheckedChangeListener(this);
        // The size and position controls stay disabled while the battery is hidden.
        Views.setEnabled(view.findViewById(R.id.main), shown);

        // One listener serves both buttons and tells them apart by view id.
        View.OnTouchListener sizeListener = new BatterySizeTouchListener(BatteryDialog.this);
        view.findViewById(R.id.dec).setOnTouchListener(sizeListener);
        view.findViewById(R.id.inc).setOnTouchListener(sizeListener);

        view.findViewById(R.id.reset_position).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView.getId() == R.id.show_battery) {
            // The owner must be EditorActivity, because this code reads and replaces that
            // activity's batteryView.
            EditorActivity editor = (EditorActivity) getOwnerActivity();
            EditorPrefs.setBooleanPref(editor, "show_battery", isChecked);
            Views.setEnabled(findViewById(R.id.main), isChecked);
            if(isChecked) {
                boolean created = false;
                if (editor.batteryView == null) {
                    // This is the first time the battery is shown after the editor started with it
                    // off, so the view is built and given the same drag and tap wiring as in
                    // onCreate.
                    editor.batteryView = EditorActivity.addBatteryView((RelativeLayout) editor.findViewById(R.id.root));
                    editor.batteryView.view.setOnTouchListener(new DragTouchListener(editor, new GestureDetector(editor,
                                    new TapGestureListener(editor, 60323)), new BatteryPositionSaver(editor)));
                    created = true;
                } else {
                    editor.batteryView.view.setVisibility(View.VISIBLE);
                }
                editor.batteryView.start();
                if(created) {
                    // The dialog may have been built while no battery view existed, so anchor is
                    // pointed at the new view for the size and reset controls.
                    anchor = editor.getBatteryView();
                }
            } else {
                // The view is hidden rather than removed, so turning the battery back on reuses
                // it.
                editor.batteryView.view.setVisibility(View.GONE);
                editor.batteryView.stop();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if(v.getId() == R.id.reset_position) {
            SharedPreferences.Editor editor = SettingsActivity.getPrefs(getContext()).edit();
            editor.remove("battery_x");
            editor.remove("battery_y");
            editor.commit();
            // This moves the view to the defaults that addBatteryView uses when no position is
            // saved: a left margin of 0 and alignment to the parent's bottom.
            View battery = (BatteryView) anchor;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) battery.getLayoutParams();
            lp.leftMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            battery.setLayoutParams(lp);
        }
    }
}
