/*
 * Stand-in for Google Mobile Ads' AdSize (no registry here serves the SDK): only the size the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Only BANNER exists here; the SDK has more sizes and a width-height constructor.
	 */
	public static final AdSize BANNER = new AdSize();
}
