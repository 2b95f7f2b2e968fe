/*
 * Shows jobs as pins on a Google map and, when a pin is tapped, slides up a horizontal list of the
 * jobs at that spot. After the view is bound, the presenter is attached and the map is requested
 * asynchronously; onMapReady then calls reloadMap, which clears everything and calls the
 * presenter's loadJob(1). The presenter answers through the contract callbacks. showJobContent
 * groups the jobs held in the shared AutomatedMapsJobData instance by coordinates into mJobMarkers
 * and draws one pin per group, showJobLoading positions the camera, and showJobFailure offers a
 * retry. The selected coordinates and the last marker bounds stay in fields, so a redraw can
 * reopen the same list and the compass button can return to the same framing.
 */
package com.garlenor.searchlight.fragments

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.adapters.UserJobsMapListAdapter
import com.garlenor.searchlight.contract.AutomatedJobContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.AutomatedJobMarker
import com.garlenor.searchlight.dto.AutomatedMapsJobData
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.utils.FontAwesomeManager
import com.garlenor.searchlight.utils.TextDrawable
import com.garlenor.searchlight.views.MuseoSansTextView

import javax.inject.Inject

/**
 * Acts as the presenter's view, the click listener for both floating buttons, the map's ready and
 * marker-click listener, and the list adapter's callback target, so all these events land on one
 * instance and share its fields.
 */
class AutomatedJobsOnMapFragment : BaseFragment(), AutomatedJobContract.View, View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, UserJobsMapListAdapter.AutomatedMapAdapterCallbacks {

    @BindView(R.id.automated_recycler_view)
    lateinit internal var mAutomatedRecyclerView: RecyclerView

    /**
     * MapView needs every lifecycle event forwarded by hand, which the onStart, onResume, onPause,
     * onStop, onDestroyView, onLowMemory and onSaveInstanceState overrides below do.
     */
    @BindView(R.id.automated_map_view)
    lateinit internal var mMapView: MapView

    @Inject
    lateinit internal var mRestManager: RestManager

    @Inject
    lateinit internal var mLocalStorageManager: LocalStorageManager

    @Inject
    lateinit internal var mFireBaseTrackingImpl: FireBaseTrackingImpl

    /**
     * Attached in onViewCreated and detached in onDestroyView, so view callbacks from it are
     * expected only while a view is bound.
     */
    @Inject
    lateinit internal var mAutomatedPresenter: AutomatedJobContract.Presenter

    /**
     * Created in setupViews with mUserJobs as its first item list; it is null until then, which is
     * why later calls go through ?.
     */
    private var mJobsMapListAdapter: UserJobsMapListAdapter? = null

    private var mTypeface: Typeface? = null

    private var mUnbinder: Unbinder? = null

    @BindView(R.id.show_list_btn)
    lateinit internal var mShowListBtn: FloatingActionButton

    @BindView(R.id.default_pos_btn)
    lateinit internal var mDefaultPositionBtn: FloatingActionButton

    /**
     * Panel below the job list; while it is shown, the recycler view is anchored above it,
     * otherwise above mPlaceHolderView.
     */
    @BindView(R.id.map_list_layout)
    lateinit internal var mListLayout: LinearLayout

    @BindView(R.id.user_jobs_map_place_holder)
    lateinit internal var mPlaceHolderView: View

    @BindView(R.id.more_item)
    lateinit internal var mMoreItem: TextView

    @BindView(R.id.close)
    lateinit internal var mClose: TextView

    @BindView(R.id.lat_long_disclaimer)
    lateinit internal var mLatLongDisclaimer: MuseoSansTextView

    /**
     * Null until onMapReady, so every map operation checks it first.
     */
    private var mGoogleMap: GoogleMap? = null

    /**
     * Coordinates of the tapped group, set by handleMarkerSelection and cleared by a map tap or
     * the list button; showJobContent compares each key against it to restore the open list after
     * a redraw.
     */
    private var mSelectedLatLong: LatLng? = null

    /**
     * Bounds of the pins last drawn; reloadMap resets it to null, and while it is null
     * showJobLoading frames the user's location instead.
     */
    private var mLatLngBounds: LatLngBounds? = null
    /**
     * Host activity, set by the cast in onAttach.
     */
    private var mMapCallbacks: AutomatedMapCallbacks? = null

    private val mUserJobs = ArrayList<UserJob>()
    /**
     * LatLng compares by value, so jobs at identical coordinates share one entry and one pin;
     * reloadMap empties it, and showJobContent rebuilds it only when it is empty.
     */
    private val mJobMarkers = HashMap<LatLng, AutomatedJobMarker>()

    override fun getScreenName(): String =
        mLocalStorageManager.getStringAt(R.string.opportunities)

    /**
     * Read by the retry runnable in showJobFailure.
     */
    val automatedPresenter: AutomatedJobContract.Presenter
        get() = mAutomatedPresenter

    /**
     * Read by the slide animation in showListLayout; it is the same view as mListLayout.
     */
    val listLayout: LinearLayout
        get() = mListLayout

    companion object OpportunitiesInstance {

        fun newInstance(): AutomatedJobsOnMapFragment {
            return AutomatedJobsOnMapFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        MainActivity.isArticleDetailVisible(this)

        // Screen tracking needs the activity, so it is skipped when the fragment has none.
        activity?.let { mFireBaseTrackingImpl.trackScreen(it, "Opportunities_Map_view") }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchecked cast: a host that does not implement AutomatedMapCallbacks throws
        // ClassCastException here at attach time.
        mMapCallbacks = context as AutomatedMapCallbacks
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the selection first keeps a later showJobContent from reopening the list,
            // then the host is told the list closed.
            R.id.show_list_btn -> {
                mSelectedLatLong = null
                resetRecyclerLayout()
                mMapCallbacks?.onListClosed()
                mFireBaseTrackingImpl.trackEvent("Jobs_on_a_Map", "List_View", "JMP_List_View")
            }

            // The compass button reuses showJobLoading to reframe the camera on the last pin
            // bounds or on the user's location.
            R.id.default_pos_btn -> {
                showJobLoading()
                mFireBaseTrackingImpl.trackEvent("Jobs_on_a_Map", "Default_zoom", "JMP_Default_zoom")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomNavigationVisible(true)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opportunities, menu)
        val item = menu.findItem(R.id.search)
        // The title from the menu resource is replaced by the string from mLocalStorageManager.
        item?.title = mLocalStorageManager.getStringAt(R.string.action_search)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_automated_maps, container, false)
    }

    override fun onDestroyView() {
        // MapView is destroyed before the presenter is detached and the views are unbound, while
        // the bound field still holds it.
        mMapView.onDestroy()
        mAutomatedPresenter.onDetach()
        // Unbinding happens here, so bound views are released each time the view is destroyed.
        if (mUnbinder != null) {
            mUnbinder!!.unbind()
            mUnbinder = null
        }
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The field can be unset when no view is bound, so the call is skipped rather than
        // throwing.
        if (::mMapView.isInitialized)
            mMapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mGoogleMap = googleMap
        // Tapping empty map deselects and hides the list but, unlike the list button, does not
        // notify the host.
        googleMap?.setOnMapClickListener {
            mSelectedLatLong = null
            resetRecyclerLayout()
        }
        googleMap?.setOnMarkerClickListener(this)
        // The markers are the backend's current matches: reloadMap asks for them, and the answer
        // positions the camera first, then draws markers and refits to their bounds.
        reloadMap()
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        handleMarkerSelection(marker)
        // Returning true consumes the tap, so the map skips its own centring and info window; this
        // line and showInfoWindow in handleMarkerSelection do both instead.
        mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker?.position))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                // The search item hands control to the host with withJobs set to true.
                mMapCallbacks?.onListToggled(true)
                return true
            }
        }
        return false
    }

    override fun onPause() {
        // The pause is forwarded before super, mirroring onResume, which forwards after super.
        mMapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mMapView.isInitialized)
            mMapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
    }

    override fun onStop() {
        mMapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come first, because setupViews and the presenter's callbacks use the bound
        // fields.
        mUnbinder = ButterKnife.bind(this, view)
        mAutomatedPresenter.attach(this)

        setupViews(view)
        // MapView.onCreate must run before getMapAsync; the map arrives later in onMapReady.
        mMapView.onCreate(savedInstanceState)
        mMapView.getMapAsync(this)
    }

    /**
     * Left empty, so a no-data result leaves the map and list as they are.
     */
    override fun showJobEmpty() {
    }

    /**
     * Reached from the presenter and from the compass button, and it does nothing until the map is
     * ready.
     */
    override fun showJobLoading() {
        if (mGoogleMap != null) {
            mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            val data = AutomatedMapsJobData.getInstance()
            if (data.userLatLong != null) {
                val screenWidth = resources.displayMetrics.widthPixels
                val screenHeight = resources.displayMetrics.heightPixels
                // Padding is 30% of the screen width on every side, for example 324 px on a 1080
                // px wide screen.
                val padding = (screenWidth * 0.30).toInt()
                // No pins drawn yet: the bounds hold only the user's point, so the camera is then
                // zoomed explicitly to level 16.
                if (mLatLngBounds == null) {
                    val defaultBuilder = LatLngBounds.Builder()
                    defaultBuilder.include(AutomatedMapsJobData.getInstance().userLatLong)
                    mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(defaultBuilder.build(), screenWidth, screenHeight, padding))
                    mGoogleMap!!.animateCamera(CameraUpdateFactory.zoomTo(16f))
                } else {
                    // Otherwise it restores the framing of all drawn pins saved by showJobContent.
                    mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, screenWidth, screenHeight, padding))
                }
            } else {
                // Without a user location the camera is not moved and the presenter is asked to
                // refresh instead.
                mAutomatedPresenter.refreshJobs()
            }
        }
    }

    fun reloadMap() {
        // Clearing the map, the bounds and the groups together makes the next showJobContent
        // rebuild from the current data.
        mGoogleMap?.clear()
        mLatLngBounds = null

        mJobMarkers.clear()
        resetRecyclerLayout()
        mAutomatedPresenter.loadJob(1)
    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    fun setupViews(view: View) {
        // The snap helper makes horizontal scrolling settle on a single card.
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(mAutomatedRecyclerView)
        mAutomatedRecyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL))
        // Passing this as the callback routes card taps to onJobSelected.
        mJobsMapListAdapter = UserJobsMapListAdapter(context as Context, this)
        mJobsMapListAdapter!!.setItems(mUserJobs)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mAutomatedRecyclerView.layoutManager = layoutManager
        mAutomatedRecyclerView.adapter = mJobsMapListAdapter

        mLatLongDisclaimer.text = mLocalStorageManager.getStringAt(R.string.jobs_on_map_disclaimer)

        mShowListBtn.setImageDrawable(IconDrawable(activity, FontAwesomeIcons.fa_bars).colorRes(R.color.sky_blue))
        mDefaultPositionBtn.setImageDrawable(IconDrawable(activity, FontAwesomeIcons.fa_compass).colorRes(R.color.sky_blue))
        // The FontAwesome typeface makes the fa_ string resources on the close and more views
        // render as icons.
        mTypeface = FontAwesomeManager.getTypeface(activity)
        mClose.typeface = mTypeface
        mClose.text = activity?.resources?.getString(R.string.fa_times_circle)
        mMoreItem.typeface = mTypeface
        mMoreItem.text = activity?.resources?.getString(R.string.fa_angle_double_right)

        mShowListBtn.setOnClickListener(this)
        mDefaultPositionBtn.setOnClickListener(this)
        // Close only hides the list and keeps mSelectedLatLong, so a later showJobContent reopens
        // it.
        mClose.setOnClickListener {
            resetRecyclerLayout()
        }
    }

    override fun showJobContent() {
        // Groups are reused when already built, so a repeat call only redraws pins.
        if (mJobMarkers.isEmpty())
            buildJobMarkers()
        if (mGoogleMap != null && !mJobMarkers.isEmpty()) {
            val defaultBuilder = LatLngBounds.Builder()
            var campusLatLng: LatLng? = null
            var selectedMarker: Marker? = null

            for (item in mJobMarkers.entries) {
                val automatedJobMarker = item.value
                val latLng = item.key
                var marker: Marker? = null
                // A one-job pin is titled "1", a larger group by its count, for example "3" for
                // three jobs. The position comes from the first job, which equals the key because
                // grouping is by exact coordinates. A group with no jobs gets no pin.
                if (automatedJobMarker.userJobs.size == 1) {
                    val markerOptions = MarkerOptions().icon(createMarkerIcon())
                    val userJob = automatedJobMarker.userJobs[0]
                    marker = mGoogleMap?.addMarker(markerOptions.position(LatLng(userJob.jobLatitude, userJob.jobLongitude)).title("1"))
                    defaultBuilder.include(marker?.position)
                    marker?.tag = automatedJobMarker
                } else if (automatedJobMarker.userJobs.size > 1) {
                    val markerOptions = MarkerOptions().icon(createMarkerIcon())
                    val userJob = automatedJobMarker.userJobs[0]
                    marker = mGoogleMap?.addMarker(markerOptions.position(LatLng(userJob.jobLatitude, userJob.jobLongitude)).title(automatedJobMarker.userJobs.size.toString() + ""))
                    marker?.tag = automatedJobMarker
                    defaultBuilder.include(marker?.position)
                }

                // Value comparison: it matches when mSelectedLatLong has the same coordinates as
                // this map key. When nothing is selected, it stays null and never matches.
                if (marker != null && mSelectedLatLong == latLng) {
                    marker.showInfoWindow()
                    selectedMarker = marker
                    campusLatLng = latLng
                    // When the selection is restored, the list is refilled without scrolling to
                    // its start, anchored above the panel and slid in.
                    val recyclerViewParam = (mAutomatedRecyclerView.layoutParams as RelativeLayout.LayoutParams)
                    updateJobList(automatedJobMarker.userJobs, false)
                    recyclerViewParam.addRule(RelativeLayout.ABOVE, mListLayout.id)
                    showListLayout()
                }

                // The bounds are rebuilt and the camera refitted on each pass, so after the last
                // entry the view frames every pin added, with the same 30% padding as
                // showJobLoading.
                mLatLngBounds = defaultBuilder.build()
                val screenWidth = resources.displayMetrics.widthPixels
                val screenHeight = resources.displayMetrics.heightPixels
                val padding = (screenWidth * 0.30).toInt()
                mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, screenWidth, screenHeight, padding))
            }

            // Only when the selected group was found do campusLatLng match and selectedMarker hold
            // a pin; the camera then centres on it after the bounds fit.
            if (mSelectedLatLong == campusLatLng && selectedMarker != null && selectedMarker.position != null)
                mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLng(selectedMarker.position))
        }
    }

    // Groups jobs that share the same coordinates under a single marker
    private fun buildJobMarkers() {
        // A job whose latitude or longitude is exactly 0.0 is skipped; for example, (0.0, 12.5)
        // gets no pin.
        if (AutomatedMapsJobData.getInstance().userJobList != null)
            AutomatedMapsJobData.getInstance().userJobList.userJobs!!.forEach { userJob ->
                if (userJob.jobLatitude != 0.0 && userJob.jobLongitude != 0.0) {
                    val latLng = LatLng(userJob.jobLatitude, userJob.jobLongitude)
                    // The first job at a point creates its group, and later jobs at the same point
                    // join it through addUserJobs.
                    if (mJobMarkers.containsKey(latLng)) {
                        mJobMarkers[latLng]?.addUserJobs(userJob)
                    } else {
                        val automatedJobMarker = AutomatedJobMarker(latLng)
                        automatedJobMarker.userJobs.add(userJob)
                        mJobMarkers[latLng] = automatedJobMarker
                    }
                }
            }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap. Both intrinsic dimensions
     * must be positive, because Bitmap.createBitmap rejects zero or negative sizes.
     */
    private fun createBitmapDescriptor(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * The pin is the FontAwesome map-marker glyph drawn as sky-blue text sized by
     * R.dimen.map_marker_size; each call renders a new bitmap, one per pin.
     */
    private fun createMarkerIcon(): BitmapDescriptor {
        val drawable = TextDrawable(context)
        drawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.map_marker_size))
        drawable.setTextAlign(Layout.Alignment.ALIGN_NORMAL)
        drawable.setTypeface(FontAwesomeManager.getTypeface(context))
        drawable.setText(resources.getString(R.string.fa_map_marker))
        drawable.setTextColor(ContextCompat.getColor(context as Context, R.color.sky_blue))

        return createBitmapDescriptor(drawable)
    }

    /**
     * Replaces the list contents, hides the more indicator, and scrolls to the first card only
     * when asked and the list is not empty.
     */
    private fun updateJobList(jobs: ArrayList<UserJob>, scrollAtStart: Boolean) {
        mJobsMapListAdapter?.clear()
        mJobsMapListAdapter?.addItems(0, jobs)
        mMoreItem.visibility = View.GONE
        if (!jobs.isEmpty() && scrollAtStart)
            mAutomatedRecyclerView.scrollToPosition(0)
    }

    private fun handleMarkerSelection(marker: Marker?) {
        // A null marker or tag gives null, and nothing happens.
        val automatedJobMarker = marker?.tag as AutomatedJobMarker?
        automatedJobMarker?.let {
            if (automatedJobMarker.userJobs != null && automatedJobMarker.userJobs.isNotEmpty()) {
                if (automatedJobMarker.userJobs.size == 1) {
                    mFireBaseTrackingImpl.trackEvent("Jobs_on_a_Map", "Job_pin", "JMP_pin_with_one_job")
                } else {
                    mFireBaseTrackingImpl.trackEvent("Jobs_on_a_Map", "Job_pin", "JMP_pin_with_multiple_jobs")
                }
            }
            val recyclerViewParam = (mAutomatedRecyclerView.layoutParams as RelativeLayout.LayoutParams)
            // A tap scrolls the list back to its start, while a redraw in showJobContent keeps the
            // position.
            updateJobList(automatedJobMarker.userJobs, true)
            recyclerViewParam.addRule(RelativeLayout.ABOVE, mListLayout.id)
            showListLayout()
            marker?.showInfoWindow()
            // Remembered so showJobContent can reopen this group's list after the map is redrawn.
            mSelectedLatLong = automatedJobMarker.getmLatLong()
        }
    }

    fun showListLayout() {
        mListLayout.visibility = View.VISIBLE
        // Slides the panel up from 500 px below its resting place to 0 over 700 ms, easing at both
        // ends.
        val valueAnimator = ValueAnimator.ofFloat(500f, 0f)
        val doubleAccelerateInterpolator = AccelerateDecelerateInterpolator()
        valueAnimator.interpolator = doubleAccelerateInterpolator
        valueAnimator.duration = 700
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            listLayout.translationY = value
        }
        valueAnimator.start()
    }

    fun hideListLayout() {
        // Hidden at once, with no reverse animation.
        mListLayout.visibility = View.GONE
    }

    fun resetRecyclerLayout() {
        // Used by reloadMap, the map tap, the close view and the list button; it empties the
        // cards, hides the panel and re-anchors the recycler view above the placeholder.
        mJobsMapListAdapter?.clear()
        hideListLayout()
        val recyclerViewParam = (mAutomatedRecyclerView.layoutParams as RelativeLayout.LayoutParams)
        recyclerViewParam.addRule(RelativeLayout.ABOVE, mPlaceHolderView.id)
    }

    /**
     * Adapter callback for a card tap; it is tracked, then forwarded to the host.
     */
    override fun onJobSelected(userJob: UserJob) {
        mFireBaseTrackingImpl.trackEvent("Jobs_on_a_Map", "Opportunity_detail", "JMP_Opportunity_detail")
        mMapCallbacks?.onJobSelected(userJob)
    }

    /**
     * Host contract that the cast in onAttach requires.
     */
    interface AutomatedMapCallbacks {
        fun onJobSelected(userJob: UserJob)
        fun onListToggled(withJobs: Boolean)
        fun onListClosed()
    }

    override fun showJobFailure() {
        val message = mLocalStorageManager.getStringAt(R.string.unable_to_query_opportunities)
        // The retry repeats the same loadJob(1) call that reloadMap makes.
        showAlertDialog(message, Runnable { automatedPresenter.loadJob(1) }, null)
    }
}
