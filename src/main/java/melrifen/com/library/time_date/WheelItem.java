/*
 * Serializable item type whose only member supplies its name as a String.
 */
package melrifen.com.library.time_date;

import java.io.Serializable;

public interface WheelItem extends Serializable {

    public String getName();

}
