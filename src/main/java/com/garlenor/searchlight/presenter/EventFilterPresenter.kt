/*
 * Pushes event-filter state into the attached view. It turns user input such as the location,
 * free-events choice, dialog and tab positions, and date ranges into view calls. Date bounds come
 * from the EventUtils helpers, which produce a formatted label and a numeric value for each bound.
 * applyFilter packs the chosen values into an EventFiterRequestDto with its default flag cleared
 * and hands it to the view. Every view call goes through mView?, so with no view attached the
 * methods have no effect, and getEventTypeCode returns "0".
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.EventFiterRequestDto
import com.garlenor.searchlight.utils.StringUtils
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView
import javax.inject.Inject

class EventFilterPresenter(scheduler: BaseSchedulerProvider) : com.garlenor.searchlight.contract.EventFilterContract.Presenter, BasePresenter<com.garlenor.searchlight.contract.EventFilterContract.View>() {

    /**
     * Field-injected, and null until injection has run on this presenter.
     */
    @JvmField
    @Inject
    var restManager : RestManager? = null

    @JvmField
    @Inject
    var application : SearchlightApplication? = null

    /**
     * The free-events flag is first set from the argument. It is then forced to false when a
     * location result exists but has neither city nor postal code, so the view may get two calls.
     * A null result keeps the argument's value.
     */
    fun setLocationLoading(freeEvents: Boolean, result: PlacesAutoCompleteTextView.LocationResult?) {
        mView?.setFreeEventsOnly(freeEvents)

        if (result != null
                && StringUtils.isNullOrEmpty(result.city)
                && StringUtils.isNullOrEmpty(result.postalCode)) {
            mView?.setFreeEventsOnly(false)
        }

        // The online-only flag takes the same freeEvents argument, whatever the override above
        // did.
        mView?.setOnlineOnly(freeEvents)
    }

    /**
     * Does nothing when filter is false.
     */
    fun resetFilterState(filter: Boolean) {
        if (filter) {
            mView?.hideFilterDialog()
            mView?.setFreeEventsOnly(false)
        }
    }

    /**
     * Differs from setStartDateFilter only in taking its calendar from getCalenderEndDate instead
     * of getCalender.
     */
    fun setEndDateFilter(timeZone: String, chatDateFormat: String) {
        val calendarDate = com.garlenor.searchlight.utils.EventUtils.getCalenderEndDate(timeZone)
        val dateFormatForEventsCalender = com.garlenor.searchlight.utils.EventUtils.getDateFormatForEventsCalender(chatDateFormat)
        // The overload with a format builds the display string; the overload without one yields
        // the second value passed to the view.
        val actualDate = com.garlenor.searchlight.utils.EventUtils.formDateFormatForEventsNew(dateFormatForEventsCalender, calendarDate.getmDay(), calendarDate.getmMonth(), calendarDate.getmYear(), timeZone)
        val millis = com.garlenor.searchlight.utils.EventUtils.formDateFormatForEventsNew(calendarDate.getmDay(), calendarDate.getmMonth(), calendarDate.getmYear(), timeZone)

        mView?.applyEndDateFilter(actualDate, millis)
    }

    fun setStartDateFilter(timeZone: String, chatDateFormat: String) {
        val calendarDate = com.garlenor.searchlight.utils.EventUtils.getCalender(timeZone)
        val dateFormatForEventsCalender = com.garlenor.searchlight.utils.EventUtils.getDateFormatForEventsCalender(chatDateFormat)
        val actualDate = com.garlenor.searchlight.utils.EventUtils.formDateFormatForEventsNew(dateFormatForEventsCalender, calendarDate.getmDay(), calendarDate.getmMonth(), calendarDate.getmYear(), timeZone)
        val millis = com.garlenor.searchlight.utils.EventUtils.formDateFormatForEventsNew(calendarDate.getmDay(), calendarDate.getmMonth(), calendarDate.getmYear(), timeZone)

        mView?.applyStartDateFilter(actualDate, millis)
    }

    /**
     * A null or empty location leaves the view untouched. Otherwise a LocationResult with only its
     * description set is shown.
     */
    fun setLocation(mLocation: String) {
        if (!StringUtils.isNullOrEmpty(mLocation)) {
            mView?.setVirtualOnly(false)
            val result = PlacesAutoCompleteTextView.LocationResult()
            result.description = mLocation
            mView?.setOnlineOnly(true)
            mView?.showSelectedLocation(result)
        }
    }

    /**
     * The sort-order match is tested first, so if the selected sort order and radius are both 2,
     * position 2 gives "78". A null view never matches and gives "0".
     */
    fun getEventTypeCode(sortOrderPosition: Int): String {
        val typeCode: String
        when (sortOrderPosition) {
            mView?.selectedSortOrder -> typeCode = "78"
            mView?.selectedRadius -> typeCode = "79"
            else -> typeCode = "0"
        }
        return typeCode
    }

    /**
     * Only position 1 opens the dialog; every other position resets the filters.
     */
    fun onEventDisplayChanged(position: Int) {
        when (position) {
            1 -> mView?.showFilterDialog()
            else -> mView?.resetFilters()
        }
    }

    fun onTabChanged(position: Int) {
        when (position) {
            0 -> mView?.showNoFilterResults()
            else -> mView?.notifyFiltersApplied()
        }
    }

    /**
     * Clears filters only when location is null, not merely empty, and autoLocation has text. For
     * example, ("", "Leeds") returns false.
     */
    fun handleEmptyLocation(filter: Int, location: String?, autoLocation: String): Boolean {
        val result: Boolean
        if (location == null && autoLocation.isNotEmpty()) {
            mView?.clearFilters()
            result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * Both dates are converted before being stringified into the request. Progress is hidden only
     * after the view has received the request.
     */
    fun applyFilter(filter: Int, location: String?, mDistanceWithin: String, fromDate: Long, toDate: Long, eventCategory: String) {
        val from = toUtcMillis(fromDate)
        val to = toUtcMillis(toDate)
        val request = EventFiterRequestDto(location, filter.toString() + "", mDistanceWithin, from.toString() + "", to.toString() + "", eventCategory)
        request.setmDefaultFilter(false)
        mView?.applyFilterRequest(request)
        mView?.hideFilterProgress()
    }

    fun toUtcMillis(date: Long): Long {
        return com.garlenor.searchlight.utils.EventUtils.getTimeMillisecondsInUTCTimeZoneTimeZone(date)
    }

    /**
     * Checked in order: tab 1 with display 0 gives 0, tab 1 otherwise gives 1, display 0 on any
     * other tab gives 2, and everything else stays 0. For example, tab 0 with display 3 gives 0.
     */
    fun getFilterMode(eventDisplay: Int, tabPosition: Int): Int {
        var filter = 0
        if (tabPosition == 1 && eventDisplay == 0) {
            filter = 0
        } else if (tabPosition == 1) {
            filter = 1
        } else if (eventDisplay == 0) {
            filter = 2
        }
        return filter
    }
}
