/*
 * Pairs a mutable title with a BaseFragment, and equality compares both fields.
 */
package com.garlenor.searchlight.dto

import com.garlenor.searchlight.fragments.BaseFragment

data class OpportunityDto(var opportunityTitle:String, var fragment: BaseFragment)
