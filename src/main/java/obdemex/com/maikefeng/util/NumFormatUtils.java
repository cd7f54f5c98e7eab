/*
 * Rounds numbers to two decimals with a US-locale pattern; the double variants parse the formatted
 * text back.
 */
package obdemex.com.maikefeng.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumFormatUtils {


    /**
     * 保留小数点后两位
     */
    public static String makeTwo(double db) {
        // Locale.US fixes '.' as the decimal mark, so Double.parseDouble can read the result; for
        // example, 3 becomes 3.00 and 0.5 becomes 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(db);
    }


    public static String makeTwo(String db) {
        // Non-numeric text throws NumberFormatException and null throws NullPointerException.
        double d = Double.parseDouble(db);
        return makeTwo(d);
    }

    /**
     * 保留小数点后两位
     */
    public static double keepTwoDecimals(String db) {
        return Double.parseDouble(makeTwo(db));
    }

    public static double keepTwoDecimals(double db) {
        return Double.parseDouble(makeTwo(db));
    }

}
