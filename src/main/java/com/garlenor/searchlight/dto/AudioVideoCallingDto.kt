/*
 * Holds one nullable Twilio access token for calling.
 */
package com.garlenor.searchlight.dto

data class AudioVideoCallingDto (
        var twilioAccessToken: String?
)
