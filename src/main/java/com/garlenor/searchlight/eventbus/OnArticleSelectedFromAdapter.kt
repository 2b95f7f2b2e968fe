/*
 * Data class wrapping one mutable Article; equals and hashCode follow whatever article it holds
 * now.
 */
package com.garlenor.searchlight.eventbus

import com.garlenor.searchlight.dto.Article

data class OnArticleSelectedFromAdapter(
        var article : Article
)
