package ca.alderex.equitracker.framework;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates as the screens show them, for example "Dec 25, 2017".
 */
public class ETDateFormatter {

    public static String format(Date date) {
        return new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date);
    }
}
