/*
 * Supplies text items by index plus a maximum length for display.
 */
package obdemex.com.citywheel;

/**
 * @Description WheelAdapter
 */

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
