/*
 * Callback that lets callers adjust share parameters for each platform.
 */
package obdemex.com.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 自定义内容回调
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams params);//用于在平台被转发时自定义显示的内容
}
