/*
 * Pairs a user's job list with an optional location and formats that location as one address
 * string.
 */
package com.garlenor.searchlight.dto

import com.google.gson.annotations.SerializedName
import com.garlenor.searchlight.utils.StringUtils

data class AutomatedJobList(

		var userJobs: ArrayList<UserJob>?,

		@SerializedName("userLocationDto")
		private var mUserLocationDto: UserLocationDto? = null
)
{


	/**
	 * Appends non-empty city, state, country and zip in that order, with a comma after each but
	 * zip; city Paris and country France give "Paris,France,". A null location gives an empty
	 * string.
	 */
	val address: String
		get() = if (mUserLocationDto == null) {
			""
		} else {
			val addressBuffer = StringBuffer()

			if (!StringUtils.isNullOrEmpty(mUserLocationDto!!.city)) {
				addressBuffer.append(mUserLocationDto!!.city + ",")
			}

			if (!StringUtils.isNullOrEmpty(mUserLocationDto!!.state)) {
				addressBuffer.append(mUserLocationDto!!.state + ",")
			}

			if (!StringUtils.isNullOrEmpty(mUserLocationDto!!.country)) {
				addressBuffer.append(mUserLocationDto!!.country + ",")
			}

			if (!StringUtils.isNullOrEmpty(mUserLocationDto!!.zipCode)) {
				addressBuffer.append(mUserLocationDto!!.zipCode)
			}

			addressBuffer.toString()
		}
}
