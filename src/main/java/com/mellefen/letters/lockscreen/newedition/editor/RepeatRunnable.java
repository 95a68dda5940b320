/*
 * Each run performs one repeat step, reschedules itself 150 ms later and sets pressed so the
 * release adds no extra step.
 */
package com.mellefen.letters.lockscreen.newedition.editor;

final class RepeatRunnable implements Runnable {
	final RepeatTouchListener repeater;

	RepeatRunnable(RepeatTouchListener repeater) {
		this.repeater = repeater;
	}

	@Override
	public final void run() {
		this.repeater.onRepeat(this.repeater.target);
		this.repeater.handler.postDelayed(this.repeater.repeatRunnable, 150);
		this.repeater.pressed = true;
	}
}
