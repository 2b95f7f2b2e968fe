// Stand-in for com.dalrivel.clickdrawabletextview.DrawablePosition (click-drawable text view library, not available
// here): which compound drawable of a ClickDrawableTextView was clicked.
package com.dalrivel.clickdrawabletextview;

public enum DrawablePosition {
    LEFT, TOP, RIGHT, BOTTOM
}
