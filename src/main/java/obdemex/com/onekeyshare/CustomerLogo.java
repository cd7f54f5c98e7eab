/*
 * Plain holder pairing a logo bitmap and label with a click listener.
 */
package obdemex.com.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 
 * 自定义Logo的class
 */
public class CustomerLogo {

	public Bitmap logo;

	public String label;

	public View.OnClickListener listener;

}
