/*
 * Callback that DragTouchListener invokes once a drag ends, passing the moved view.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

import android.view.View;

interface PositionListener {
	void onDragFinished(View view);
}
