/*
 * Stand-in for the interstitial ad SDK's listener (no registry here serves the SDK): the callbacks
 * the app implements.
 */
package com.adsdk;

public interface AdListener {
	void onAdResumed();

	void onAdProgress();

	void onAdPaused();

	void onAdLoaded();

	void onAdFailed();

	void onAdCompleted();

	void onAdClosed();

	void onAdClicked();

	void onAdAlreadyCompleted();

	void onAdCached();
}
