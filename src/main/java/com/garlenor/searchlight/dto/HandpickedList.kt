/*
 * Wraps a nullable HandpickedOpportunity list with two optional extras that default to null.
 */
package com.garlenor.searchlight.dto

import java.util.ArrayList

data class HandpickedList (
    var opportunityList: ArrayList<HandpickedOpportunity>?,
    var showFeedbackString:String? = null,
    var imgUrlChk:Int? = null
)
