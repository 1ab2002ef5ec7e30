/*
 * Stand-in for Google Mobile Ads' banner AdView (no registry here serves the SDK). There is no ad
 * network here: it shows no ad and, being gone, takes no room from the layout it is added to.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
		// Starts GONE, unlike the SDK's AdView, a visible ViewGroup.
		setVisibility(GONE);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
