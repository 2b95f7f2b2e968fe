/*
 * Nullable id, icon and title for one document option.
 */
package com.garlenor.searchlight.dto

data class DocumentOptionObject (
        var mID: Int?,
        var mIcon: String?,
        var mTitle: String?
)
