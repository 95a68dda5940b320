/*
 * Builds three 0–255 sliders for red, green and blue under a preview, where the real picker draws
 * a hue bar and a saturation-value square instead.
 */
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for an outside colour picker dialog: a red, a green and a blue slider above a preview
 * of the colour; OK reports it to the listener.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    /** Told the colour the user picked. */
    public interface OnColorChangedListener {

        void onColorChanged(int color);
    }

    /** Told the colour when OK is pressed. */
    private OnColorChangedListener listener;

    /**
     * Alpha is fixed from the initial colour here, with no alpha slider of the kind the real
     * dialog can show.
     */
    private final int alpha;
    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;
    private final View preview;

    public ColorPickerDialog(Context context, int color, String title) {
        super(context);
        setTitle(title);
        alpha = Color.alpha(color);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3 * padding));
        red = addSlider(layout, Color.red(color));
        green = addSlider(layout, Color.green(color));
        blue = addSlider(layout, Color.blue(color));
        preview.setBackgroundColor(getColor());

        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorChanged(getColor());
            }
            dismiss();
        });
        layout.addView(ok);
        setContentView(layout);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private SeekBar addSlider(LinearLayout layout, int value) {
        SeekBar slider = new SeekBar(getContext());
        slider.setMax(255);
        slider.setProgress(value);
        slider.setOnSeekBarChangeListener(this);
        layout.addView(slider);
        return slider;
    }

    private int getColor() {
        return Color.argb(alpha, red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
