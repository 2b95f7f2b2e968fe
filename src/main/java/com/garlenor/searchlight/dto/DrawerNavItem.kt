/*
 * Holds one nav entry; @JvmOverloads lets Java callers omit count and selection.
 */
package com.garlenor.searchlight.dto

data class DrawerNavItem @JvmOverloads constructor(
    var navItemId: Int,
    var navItemTitle: String,
    var notificationCount: Int = 0,
    var isSelected: Boolean = false
)
