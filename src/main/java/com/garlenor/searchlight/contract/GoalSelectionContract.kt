package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.GoalDTO
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for goal selection MVP view
 */
interface GoalSelectionContract {
    /**
     * Presenter for goals selection
     */
    interface Presenter : IBasePresenter<View> {
        fun loadGoals()

        fun saveGoal(goalDto: GoalDTO)
    }

    /**
     * View for goals selection
     */
    interface View : IBaseView {
        /**
         * Show an error if goals can't be loaded
         */
        fun showGoalsError(error: Exception?)

        /**
         * Show error if a goal can't be saved
         */
        fun showGoalSaveError(error: Exception?)

        /**
         * Show a list of goals to the user
         */
        fun showGoals(goalDTO: List<GoalDTO?>?)

        /**
         * Show goals empty view
         */
        fun showGoalsEmpty()
    }
}
