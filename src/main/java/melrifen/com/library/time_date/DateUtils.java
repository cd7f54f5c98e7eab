package melrifen.com.library.time_date;

import java.util.Calendar;

/**
 * Today's date parts.
 */
public class DateUtils {

    public static int getCuurenYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-based (January is 1), like the month in "yyyy-MM-dd".
     */
    public static int getCuurenMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCuurenDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
