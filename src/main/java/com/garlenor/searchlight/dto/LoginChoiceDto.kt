/*
 * Pairs an integer id with a title as one immutable value with generated equality.
 */
package com.garlenor.searchlight.dto

data class LoginChoiceDto(val id:Int, val title:String)
