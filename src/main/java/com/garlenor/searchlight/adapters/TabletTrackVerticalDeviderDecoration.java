/*
 * Draws a horizontal divider under each child currently attached to a RecyclerView, spanning the
 * parent's width inside its left and right padding. The drawable is loaded once and re-bounded for
 * every child on each pass, and onDrawOver paints it above the item views.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;

public class TabletTrackVerticalDeviderDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;

	public TabletTrackVerticalDeviderDecoration(Context context) {
		divider = context.getResources().getDrawable(R.drawable.line);
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

			// The line starts just below the child's bottom margin and is as tall as the
			// drawable's intrinsic height; a child ending at 120 with margin 4 and a 2px line gets
			// top 124 and bottom 126.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(canvas);
		}
	}
}
