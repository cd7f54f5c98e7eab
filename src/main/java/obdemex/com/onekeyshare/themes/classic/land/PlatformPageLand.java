/*
 * Landscape form of the classic share menu. It forces landscape orientation before the base page
 * is created and supplies a landscape adapter for the platform cells.
 */
package obdemex.com.onekeyshare.themes.classic.land;

import java.util.ArrayList;

import obdemex.com.onekeyshare.OnekeyShareThemeImpl;
import obdemex.com.onekeyshare.themes.classic.PlatformPage;
import obdemex.com.onekeyshare.themes.classic.PlatformPageAdapter;

/** 横屏的分享菜单 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}
	
	public void onCreate() {
		// Called before super.onCreate so the base page builds its layout in the requested
		// orientation.
		requestLandscapeOrientation();
		super.onCreate();
	}
	
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}
	
}
