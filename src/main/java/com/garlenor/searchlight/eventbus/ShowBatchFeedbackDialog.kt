/*
 * Data class with two mutable fields, a showAppFeedback flag and an Int fromWhere, both used by
 * equals.
 */
package com.garlenor.searchlight.eventbus

data class ShowBatchFeedbackDialog(
         var showAppFeedback: Boolean,
         var fromWhere: Int
)
