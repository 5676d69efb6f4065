/*
 * Makes a GridView measure as tall as all of its rows, so that a ScrollView around it scrolls the
 * whole grid.
 */
package com.welravel.bikehero.main.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScroll extends GridView {
	public GridViewForScroll(Context context) {
		super(context);
	}

	public GridViewForScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewForScroll(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 重写该方法，达到使GridView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The mode sits in the top two bits of a MeasureSpec, so MAX_VALUE >> 2 is the largest
		// size that fits; AT_MOST then lets every row fit.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
