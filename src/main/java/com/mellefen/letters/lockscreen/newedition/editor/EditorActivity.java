/*
 * Editor screen for the lock screen layout. The date/time block, the message slider and an
 * optional battery widget are placed from saved prefs, and each can be dragged to a new position
 * or tapped to open its settings dialog. Dialogs are created by id through showDialog and
 * onCreateDialog, and the tap listeners and the settings menu use the same ids. The batteryView
 * field is shared with BatteryDialog, which may create, hide or show it, so the code here checks
 * it for null and for visibility.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.mellefen.letters.lockscreen.newedition.R;
import com.mellefen.letters.lockscreen.newedition.SettingsActivity;
import com.util.Units;

import qlocker.common.ActivitySetup;
import qlocker.common.battery.BatteryView;
import qlocker.common.battery.BatteryWidget;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockUpdater;

public class EditorActivity extends Activity implements View.OnClickListener {

	/**
	 * Keeps the time and date texts updated, and is started and stopped with the activity's resume
	 * and pause.
	 */
	ClockUpdater clockWidgets;
	/**
	 * This is null when the battery was off at creation and has not yet been turned on in
	 * BatteryDialog.
	 */
	BatteryWidget batteryView;
	int dragDistance = 0;

	@SuppressLint("ClickableViewAccessibility")
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivitySetup.apply(this);
		setContentView(R.layout.editor);
		RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
		clockWidgets = buildClockWidgets(root);

		// Each draggable item gets a drag listener, a tap detector whose id picks the dialog to
		// open, and a saver that stores the new position.
		root.findViewById(R.id.dt).setOnTouchListener(new DragTouchListener(EditorActivity.this,
		    new GestureDetector(EditorActivity.this, new TapGestureListener(this, 601241)),
		    new DateTimePositionSaver(EditorActivity.this)));

		root.findViewById(R.id.slider).setOnTouchListener(new DragTouchListener(EditorActivity.this,
		    new GestureDetector(EditorActivity.this, new TapGestureListener(this, 601242)),
		    new MessagePositionSaver(EditorActivity.this)));


		batteryView = createBatteryView(root);

		// Skipped when createBatteryView returned null because the show_battery pref is off.
		if(batteryView != null) {
			batteryView.view.setOnTouchListener(new DragTouchListener(EditorActivity.this,
			    new GestureDetector(EditorActivity.this, new TapGestureListener(this, 60323)),
		        new BatteryPositionSaver(EditorActivity.this)));
		}

		root.findViewById(R.id.settings).setOnClickListener(EditorActivity.this);
		BackgroundActivity.loadBackground((PhotoView) root.findViewById(R.id.background));

		SharedPreferences prefs = SettingsActivity.getPrefs(EditorActivity.this);
		// The help dialog appears on each start until the edit_help_shown pref is true.
		if(!prefs.getBoolean("edit_help_shown", false)) {
		    showDialog(60128);
		}
	}

    /**
     * Applies the saved colors, text sizes and message text to the time, date and message views,
     * and positions the date/time block and the message from prefs. It returns an updater for the
     * time and date texts.
     */
    public static ClockUpdater buildClockWidgets(View root) {
		Context context = root.getContext();
		TextView timeView = (TextView) root.findViewById(R.id.time);
		timeView.setTextColor(SettingsActivity.getPrefs(context).getInt("time_color", Color.WHITE));
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(context));

		TextView dateView = (TextView) root.findViewById(R.id.date);
		dateView.setTextColor(SettingsActivity.getPrefs(context).getInt("date_color", Color.WHITE));
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(context));

		View dt = root.findViewById(R.id.dt);
		resetRightMargin(dt);
		LayoutParams dtLayoutParams = (LayoutParams) dt.getLayoutParams();
		SharedPreferences prefs = SettingsActivity.getPrefs(dt.getContext());
		// With no saved x, the block is centered horizontally instead of being given a left
		// margin.
		if(prefs.contains("dt_x")) {
		    dtLayoutParams.leftMargin = prefs.getInt("dt_x", 0);
		} else {
		    dtLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		if(prefs.contains("dt_y")) {
			dtLayoutParams.topMargin = prefs.getInt("dt_y", 0);
		} else if(prefs.contains("dt_v")) {
			dtLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			// When neither key exists, the block defaults to 80dp below the top.
			dtLayoutParams.topMargin = (int) Units.dpToPx(80f, dt.getContext());
		}

		TextView slider = (TextView) root.findViewById(R.id.slider);
		slider.setText(EditorPrefs.getSliderMessageOrDefault(context));
		slider.setTextColor(SettingsActivity.getPrefs(context).getInt("slider_color", Color.WHITE));
		slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(context));

		resetRightMargin(slider);
		LayoutParams sliderLayoutParams = (LayoutParams) slider.getLayoutParams();
		prefs = SettingsActivity.getPrefs(slider.getContext());
		if(prefs.contains("msg_x")) {
		    sliderLayoutParams.leftMargin = prefs.getInt("msg_x", 0);
		} else {
		    sliderLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		if(prefs.contains("msg_y")) {
			sliderLayoutParams.topMargin = prefs.getInt("msg_y", 0);
		} else if(prefs.contains("msg_v")) {
			sliderLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			// When neither key exists, the message defaults to the bottom of the parent, lifted by
			// 80dp.
			sliderLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			sliderLayoutParams.bottomMargin = (int) Units.dpToPx(80f, slider.getContext());
		}

		return new ClockUpdater(timeView, EditorPrefs.isTimeFormat(context), dateView, EditorPrefs.getDateFormat(context));
	}

    // Lets the view extend past the right edge of its parent while being dragged.
    private static void resetRightMargin(View view) {
	    LayoutParams lp = (LayoutParams) view.getLayoutParams();
	    lp.rightMargin = Integer.MIN_VALUE;
	    view.setLayoutParams(lp);
	}

	/**
	 * Returns null when the show_battery pref is off, so callers must check for null.
	 */
	public static BatteryWidget createBatteryView(RelativeLayout parent) {
		if(EditorPrefs.isShowBattery(parent.getContext())) {
			return addBatteryView(parent);
		} else {
			return null;
		}
	}

	/**
	 * Builds a battery view, adds it to root and positions it from prefs. BatteryDialog also calls
	 * this directly when the battery is turned on later.
	 */
	static BatteryWidget addBatteryView(RelativeLayout root) {
		BatteryView batteryView = new BatteryView(root.getContext());
		int padding = (int) Units.dpToPx(8f, root.getContext());
		batteryView.setPadding(padding, padding, padding, padding);
		// Index 1 puts the view right after the first child in drawing order, so it draws above
		// that child and beneath the later ones.
		root.addView(batteryView, 1);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
		SharedPreferences prefs = SettingsActivity.getPrefs(batteryView.getContext());
		// A missing x gives a left margin of 0, and a missing y aligns the view to the parent's
		// bottom.
		lp.leftMargin = prefs.getInt("battery_x", 0);
		if(prefs.contains("battery_y")) {
			lp.topMargin = prefs.getInt("battery_y", 0);
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		batteryView.setBatterySize(EditorPrefs.getBatterySize(batteryView.getContext()));
		return new BatteryWidget(batteryView);
	}

	@Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        if(v.getId() == R.id.settings) {
            // PopupMenu exists from API 11. Older devices fall back to the options menu, which
            // onCreateOptionsMenu fills only below API 11.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                PopupMenu popup = new PopupMenu(EditorActivity.this, v);
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.editor, popup.getMenu());
                popup.setOnMenuItemClickListener(new MenuItemListener(this));
                popup.show();
            } else {
                openOptionsMenu();
            }
        }
    }

	/**
	 * Maps menu item ids to dialog ids; the dt and slider ids are shared by the views and the menu
	 * items.
	 */
	void handleMenuItem(MenuItem item) {
		if(item.getItemId() == R.id.dt) {
			showDialog(601241);
		} else if(item.getItemId() == R.id.slider) {
			showDialog(601242);
		} else if(item.getItemId() == R.id.battery) {
			showDialog(60323);
		} else if(item.getItemId() == R.id.help) {
		    showDialog(60128);
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(android.os.Build.VERSION.SDK_INT < 11) {
            super.onCreateOptionsMenu(menu);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.editor, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		handleMenuItem(item);
		return true;
	}

	/**
	 * showDialog calls this only the first time an id is shown, and the dialog is then kept and
	 * reused.
	 */
	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog = null;
		switch (dialogId) {
		case 601241:
			dialog = new DateTimeEditor(EditorActivity.this, findViewById(R.id.dt));
			break;
		case 601242:
			dialog = new SliderMessageEditor(EditorActivity.this, findViewById(R.id.slider));
			break;
		case 60323:
			// getBatteryView may return null here when the battery is off; BatteryDialog then
			// repoints its anchor once it creates the view.
			dialog = new BatteryDialog(EditorActivity.this, getBatteryView());
			break;
		case 60128:
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    View view = View.inflate(this, R.layout.edit_help, null);
		    TextView msg = (TextView) view.findViewById(R.id.msg);
		    // The help text uses HTML for its bold red headings, rendered by Html.fromHtml.
		    String red = "<font color='red'>";
            String b = "</font>";
            msg.setText(Html.fromHtml("<b>"+red+"Drag to move"+b+"</b> date, time, message, battery"
		            + "<br/><b>"+red+"Tap item to show"+b+"</b> settings panel"
		            + "<br/><b>"+red+"Drag to move"+b+"</b> settings panel"));
		    builder.setView(view);
		    builder.setPositiveButton("OK, got it", new HelpDismissListener(this));
		    dialog = builder.create();
		    break;
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		clockWidgets.start();
		if(isBatteryShown()) {
			batteryView.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		clockWidgets.stop();
		if(isBatteryShown()) {
			batteryView.stop();
		}
	}

	/**
	 * The battery counts as shown only if it exists and is visible, because BatteryDialog hides it
	 * with GONE instead of removing it.
	 */
	private boolean isBatteryShown() {
		return batteryView != null && batteryView.view.getVisibility() == View.VISIBLE;
	}

	/**
	 * Returns the underlying view of the battery widget, or null when none was created.
	 */
	public final BatteryView getBatteryView() {
	    return batteryView != null ? batteryView.view : null;
	}
}
