package cn.waps;

import android.content.Context;

/**
 * 广告平台 SDK 的替身：本地没有这个 SDK，这里只保留应用调用到的方法，不显示任何广告，只让代码能运行。
 * Stand-in for the ad service's SDK, which no package registry serves. It shows no ad.
 */
public class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void initPopAd(Context context) {
	}

	public void showPopAd(Context context) {
	}

	public void close() {
		instance = null;
	}
}
