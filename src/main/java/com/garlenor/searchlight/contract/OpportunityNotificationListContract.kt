package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.NotificationsList
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface OpportunityNotificationListContract {
    interface Presenter : IBasePresenter<View> {
    }

    /**
     * showNotifications carries fromCache, while appendNotifications adds to those already shown
     * without it. Both lists and their items may be null.
     */
    interface View : IBaseView {
        /**
         * Show empty view for notifications
         */
        fun showNotificationsEmpty()

        /**
         * Hide notifications progress
         */
        fun hideNotificationsLoading()

        /**
         * Show notifications
         * @param notifications list
         * @param fromCache     if the data came from cache
         */
        fun showNotifications(notifications: List<NotificationsList?>?, fromCache: Boolean)

        /**
         * Append more new notifications to those in view
         * @param list of notifications
         */
        fun appendNotifications(list: List<NotificationsList?>?)
    }
}
