/*
 * Rows of 52 dp for the portrait chooser; all other behaviour is inherited from
 * PlatformPageAdapter.
 */
package obdemex.com.onekeyshare.themes.classic.port;

import java.util.ArrayList;

import obdemex.com.onekeyshare.themes.classic.PlatformPage;
import obdemex.com.onekeyshare.themes.classic.PlatformPageAdapter;

/** 竖屏的分享菜单 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells, 52);
    }
}
