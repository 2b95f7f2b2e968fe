/*
 * Selectable call-type option, unselected by default.
 */
package com.garlenor.searchlight.dto

data class CallTypeChoiceObject(

        var id: Int,

        var icon: String?,

        var choiceText: String?,

        var isSelected: Boolean = false
)
