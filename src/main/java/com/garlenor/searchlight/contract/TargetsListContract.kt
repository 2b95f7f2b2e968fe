package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Target
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Views and presenters for lists of targets
 */
interface TargetsListContract {
    /**
     * No methods beyond IBasePresenter. The view below takes nullable Target values throughout.
     * updateTargetAt needs a position valid in the current list. showTargets takes an ArrayList of
     * nullable targets despite its parameter being named tasks.
     */
    interface Presenter : IBasePresenter<View> {
        fun updateTarget(target: Target, position: Int)

        fun removeTarget(target: Target)

        fun archiveTarget(target: Target)
    }

    /**
     * Target list view access
     */
    interface View : IBaseView {
        /**
         * Show empty targets message
         */
        fun showTargetsEmpty()

        /**
         * Hide any loading progress indicators for targets.
         */
        fun hideTargetsLoading()

        /**
         * Show a target
         * @param target target to show
         */
        fun showTarget(target: Target?)

        /**
         * Update a target at a position in the view
         * @param position of the target in the list
         * @param target define update values
         */
        fun updateTargetAt(target: Target?, position: Int)

        /**
         * Show a detail view of a target
         * @param target to show
         */
        fun showTargetDetails(target: Target?)

        /**
         * Remove the target from the view
         * @param target for removal
         */
        fun removeTarget(target: Target?)

        /**
         * Show targets list
         * @param tasks to show
         */
        fun showTargets(tasks: ArrayList<Target?>?)

        /**
         * Edit a target
         * @param target to edit
         */
        fun editTarget(target: Target?)

        /**
         * Refresh the target list
         */
        fun refreshTargets()
    }
}
