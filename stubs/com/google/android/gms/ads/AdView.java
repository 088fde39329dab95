// Stand-in for the ad service's banner view (the ad service is not rebuilt here): a real view that shows the word "Ad"
// once a banner is loaded with an ad unit id, and stays blank otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView
{
	private AdSize adSize = AdSize.SMART_BANNER;
	private String adUnitId = "";

	public AdView(Context context)
	{
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId == null ? "" : adUnitId;
	}

	public void loadAd(AdRequest request)
	{
		// An empty id leaves the view blank here, where the real AdView throws
		// IllegalStateException.
		if (!adUnitId.isEmpty())
		{
			setBackgroundColor(Color.rgb(255, 235, 160));
			setTextColor(Color.BLACK);
			setText("Ad");
		}
	}
}
