/*
 * Callback for ObservableScrollView scroll changes, giving the new x, y and the previous oldx,
 * oldy.
 */
package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.view.ObservableScrollView;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
