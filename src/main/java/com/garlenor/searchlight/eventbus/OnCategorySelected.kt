/*
 * Wraps one mutable CategoryWithCounter; reassigning it changes this object's equality and
 * hashCode.
 */
package com.garlenor.searchlight.eventbus

import com.garlenor.searchlight.dto.CategoryWithCounter

data class OnCategorySelected(
        var category : CategoryWithCounter
)
