/*
 * Carries a feedback type and text, defaulting device to phone and OS to android.
 */
package com.garlenor.searchlight.dto

data class FeedbackDto (val feedbackType:String,val feedbackText:String="",val deviceType:String="phone",val osType:String="android") {

}
