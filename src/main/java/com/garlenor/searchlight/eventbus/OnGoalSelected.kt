/*
 * Holds one read-only GoalDTO, which alone decides this object's equality, hashCode and copy.
 */
package com.garlenor.searchlight.eventbus

import com.garlenor.searchlight.dto.GoalDTO

data class OnGoalSelected(
        val selectedGoal : GoalDTO
)
