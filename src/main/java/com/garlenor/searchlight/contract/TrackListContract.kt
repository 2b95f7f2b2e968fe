/*
 * Callbacks a track list screen implements: a dashboard track or a track activity, each nullable,
 * progress show and hide, and one error callback.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.DashBoardTrack
import com.garlenor.searchlight.dto.TrackActivity

interface TrackListContract {
    interface TrackView {

        fun showDashboardTrack(dashBoardTrack: DashBoardTrack?)

        fun showTrackActivity(trackActivity: TrackActivity?)

        fun showProgress()

        fun hideProgress()

        fun showError(e: Exception?)
    }
}
