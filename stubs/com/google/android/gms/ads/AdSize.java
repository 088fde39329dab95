// Stand-in for the ad service's banner sizes (the ad service is not rebuilt here): the three sizes the app asks for.
package com.google.android.gms.ads;

public final class AdSize
{
	/**
	 * These sizes carry no width or height, unlike the real sizes.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize FULL_BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();

	private AdSize()
	{
	}
}
