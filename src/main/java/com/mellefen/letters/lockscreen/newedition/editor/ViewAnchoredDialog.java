/*
 * Base for editor dialogs that float next to the view they edit. The constructor sets up a
 * titleless, non-dimming window that closes on an outside touch. onCreate installs the subclass's
 * view with a drag listener and full-width sizing. onShow highlights the anchor and places the
 * window above or below it, and onDismiss removes the highlight. Subclasses only supply
 * createView.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mellefen.letters.lockscreen.newedition.R;

import qlocker.common.utils.PrefUtils;

public abstract class ViewAnchoredDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
	View anchor;

	protected abstract View createView();

	public ViewAnchoredDialog(Context context, View anchor) {
		super(context);
		// The title feature has to be requested before content is set, which happens later in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCanceledOnTouchOutside(true);
		setOnShowListener(this);
		setOnDismissListener(this);
		this.anchor = anchor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = createView();
		view.setOnTouchListener(new DialogDragListener(this));
		setContentView(view);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onShow(DialogInterface dialog) {
		highlightView(this.anchor, true);
		if (this.anchor != null) {
			getWindow().setGravity(Gravity.TOP);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// The dialog goes on the side with more room. With a parent 1000 px tall and the
			// anchor spanning 700 to 800, the 200 px below is less than the 700 above, so y
			// becomes 700 minus the dialog's height.
			if (((View) this.anchor.getParent()).getHeight() - this.anchor.getBottom() >= this.anchor.getTop()) {
				lp.y = this.anchor.getBottom();
			} else {
				lp.y = this.anchor.getTop() - getWindow().getDecorView().getHeight();
			}
			// && binds tighter than ||, so the shift applies on API 19 and up, or on 16 to 18 when
			// show_status_bar is false.
			if (19 <= Build.VERSION.SDK_INT || 16 <= Build.VERSION.SDK_INT && !PrefUtils.getBoolean(getContext(), "show_status_bar", true)) {
				// Shift the dialog up by the status bar height
				Resources resources = getContext().getResources();
				int res = resources.getIdentifier("status_bar_height", "dimen", "android");
				// getIdentifier returns 0 when the resource is missing, which leaves the dialog
				// unshifted.
				if (res > 0) {
					res = resources.getDimensionPixelSize(res);
				} else {
					res = 0;
				}
				lp.y -= res;
			}
			getWindow().setAttributes(lp);
		}
	}

	public static void highlightView(View view, boolean highlight) {
		if (view != null) {
			if (highlight) {
				view.setBackgroundResource(R.drawable.highlight);
			} else {
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		highlightView(this.anchor, false);
	}
}
