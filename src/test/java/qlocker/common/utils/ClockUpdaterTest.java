/*
 * Checks ClockUpdater, which writes the time and date into two TextViews at once on start,
 * whenever its formats change, and again on each ACTION_TIME_TICK broadcast until it is stopped.
 */
package qlocker.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ClockUpdaterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TextView time = new TextView(context);
    private final TextView date = new TextView(context);

    /**
     * Clears the time text, sends a minute tick and drains the looper so the broadcast is
     * delivered; an empty result means nothing updated the view.
     */
    private String tick() {
        time.setText("");
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        return time.getText().toString();
    }

    @Test
    public void formatsShowAtOnceAndEachMinuteUntilStopped() {
        Calendar now;
        String t24, t12, d0, d3;
        String[] dates;
        ClockUpdater clock;
        // Repeats the capture if the minute changed meanwhile, so every string and the expected
        // values come from the same minute.
        do {
            now = Calendar.getInstance();
            dates = DateFormatUtils.getDateFormats(context);
            // true selects 24-hour time and "0" the first entry of DateFormatUtils.getDateFormats.
            clock = new ClockUpdater(time, true, date, "0");
            clock.start();
            t24 = time.getText().toString();
            d0 = date.getText().toString();
            clock.setTimeFormat(false);
            t12 = time.getText().toString();
            clock.setDateFormat("3");
            d3 = date.getText().toString();
        } while (Calendar.getInstance().get(Calendar.MINUTE) != now.get(Calendar.MINUTE));
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        assertEquals(String.format("%02d:%02d", hour, minute), t24);
        // In 12-hour form 0 and 12 both show as 12, unpadded: 13:05 gives "1:05", 00:07 gives
        // "12:07".
        assertEquals(String.format("%d:%02d", hour % 12 == 0 ? 12 : hour % 12, minute), t12);
        assertEquals(dates[0], d0);
        assertEquals(dates[3], d3);
        assertNotEquals(d0, d3);

        assertNotEquals("", tick());
        clock.stop();
        // After stop() the tick receiver no longer writes the time, so the cleared text stays
        // empty.
        assertEquals("", tick());
    }
}
