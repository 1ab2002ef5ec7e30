/*
 * Stand-in for the interstitial ad SDK's AdController (no registry here serves the SDK). There is
 * no ad network here, so every load reports onAdFailed to the listener.
 */
package com.adsdk;

import android.app.Activity;

public class AdController {
	private final AdListener listener;

	public AdController(Activity activity, String appId, AdListener listener) {
		this.listener = listener;
	}

	public void loadAdToCache() {
		listener.onAdFailed();
	}

	public void loadAd() {
		listener.onAdFailed();
	}
}
