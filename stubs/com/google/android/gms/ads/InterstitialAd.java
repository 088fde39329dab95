// Stand-in for the ad service's full-screen ad (the ad service is not rebuilt here): a load succeeds when an ad unit id
// is set and fails with ERROR_CODE_NO_FILL when it is empty; show() shows nothing and reports the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	public static final int ERROR_CODE_NO_FILL = 3;

	private String adUnitId = "";
	private AdListener listener = new AdListener() {};
	private boolean loaded = false;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId == null ? "" : adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		// The listener fires synchronously inside loadAd, whereas the real load reports back
		// later.
		loaded = !adUnitId.isEmpty();
		if (loaded)
		{
			listener.onAdLoaded();
		}
		else
		{
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	public void show()
	{
		if (loaded)
		{
			loaded = false;
			listener.onAdClosed();
		}
	}
}
