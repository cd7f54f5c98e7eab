/*
 * Rows of 40 dp for the landscape chooser, compared with 52 dp for portrait; everything else comes
 * from PlatformPageAdapter.
 */
package obdemex.com.onekeyshare.themes.classic.land;

import java.util.ArrayList;

import obdemex.com.onekeyshare.themes.classic.PlatformPage;
import obdemex.com.onekeyshare.themes.classic.PlatformPageAdapter;

/** 横屏的分享菜单: lower rows, as landscape has less height. */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells, 40);
    }
}
