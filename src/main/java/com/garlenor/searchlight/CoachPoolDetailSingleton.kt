/*
 * Holds one shared, mutable call response through a single companion instance; it starts as null.
 */
package com.garlenor.searchlight

import com.garlenor.searchlight.dto.SchduleCallResponse

class CoachPoolDetailSingleton{
    var callResponse:SchduleCallResponse?=null

    companion object {
        val instance = CoachPoolDetailSingleton()
    }
}
