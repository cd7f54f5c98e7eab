/*
 * Click callback receiving both the item position and the clicked view.
 */
package obdemex.com.interfaces;

import android.view.View;

public  interface RecylerViewClicListern {
    void clickListern(int position, View view);
}
