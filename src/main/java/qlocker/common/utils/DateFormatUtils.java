/*
 * Holds a fixed list of SimpleDateFormat patterns addressed by position. getDateFormats renders
 * today in each pattern for a picker, and format renders a date from a saved position.
 */
package qlocker.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats the user picks from. A saved date format is a position in this list, stored as
 * a decimal string.
 */
public final class DateFormatUtils {

    private static final String[] PATTERNS = {
            "EEEE, MMMM d",
            "EEE, MMM d",
            "MMMM d, yyyy",
            "d MMMM yyyy",
            "EEEE, d MMMM",
            "MM/dd/yyyy",
            "dd/MM/yyyy",
            "yyyy-MM-dd",
    };

    /**
     * Today's date shown in each format, in list order.
     */
    public static String[] getDateFormats(Context context) {
        Date now = new Date();
        String[] formats = new String[PATTERNS.length];
        for (int i = 0; i < PATTERNS.length; i++) {
            // Positions pass as decimal strings, the form in which a choice is saved; "2" gives
            // "MMMM d, yyyy".
            formats[i] = format(String.valueOf(i), now);
        }
        return formats;
    }

    /**
     * The date in the format at the saved position.
     */
    static String format(String position, Date date) {
        // A position that isn't a decimal number throws NumberFormatException. One outside 0 to 7
        // throws ArrayIndexOutOfBoundsException.
        return new SimpleDateFormat(PATTERNS[Integer.parseInt(position)], Locale.getDefault()).format(date);
    }
}
