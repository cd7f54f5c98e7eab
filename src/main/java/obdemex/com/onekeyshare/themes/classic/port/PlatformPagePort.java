/*
 * Portrait form of the classic share menu. It forces portrait orientation before the base page is
 * created and supplies a portrait adapter for the platform cells.
 */
package obdemex.com.onekeyshare.themes.classic.port;

import java.util.ArrayList;

import obdemex.com.onekeyshare.OnekeyShareThemeImpl;
import obdemex.com.onekeyshare.themes.classic.PlatformPage;
import obdemex.com.onekeyshare.themes.classic.PlatformPageAdapter;

/** 竖屏的分享菜单 */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// Called before super.onCreate so the base page builds its layout in the requested
		// orientation.
		requestPortraitOrientation();
		super.onCreate();
	}
	
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterPort(this, cells);
	}

}
