// Stand-in for Google Mobile Ads' AdView: the ad service is not rebuilt. A plain banner-sized
// placeholder that a layout can hold; loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always 50 dp tall at the full offered width, not sized by AdSize.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				(int) (50 * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
	}
}
