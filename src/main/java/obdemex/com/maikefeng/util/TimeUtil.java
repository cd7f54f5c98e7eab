package obdemex.com.maikefeng.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds of the date text in the given format; 0 if it does not parse.
     */
    public static long getDatelongMills(String format, String date) {
        try {
            return new SimpleDateFormat(format).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getStringByFormat(long millis, String format) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }
}
