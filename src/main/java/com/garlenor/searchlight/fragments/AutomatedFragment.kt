/*
 * Shows a paged list of UserJob items in a RecyclerView, with a map button and a search menu item,
 * and passes user actions on to an AutomatedContract presenter and to the host through
 * AutomatedCallbacks. onViewCreated binds the views, attaches the presenter, builds the list and
 * asks for page 1 when nothing is held yet. The presenter answers through showJobs, which appends
 * to userJobs and notifies the adapter. The scroll listener asks for later pages, and the
 * adapter's insert observer can start the guided tour that showTutorial builds from tourViews.
 * Applying to a job disables the map button and the first menu item until onFeedbackComplete
 * re-enables them and reports the pending job.
 */
package com.garlenor.searchlight.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.TutorialTour
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.adapters.AutomatedAdapter
import com.garlenor.searchlight.contract.AutomatedContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.AutomatedMapsJobData
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.view.OpportunityListView
import com.garlenor.searchlight.views.MarginToRecyclerviewEndDecoration
import tourguide.tourguide.ChainTourGuide
import tourguide.tourguide.Overlay
import tourguide.tourguide.Pointer
import tourguide.tourguide.Sequence
import tourguide.tourguide.ToolTip
import tourguide.tourguide.TourGuide

/**
 * Acts as the presenter's view and as the adapter's callback target, so row events and presenter
 * results both end up in the methods below.
 */
class AutomatedFragment : BaseFragment(), AutomatedContract.View, AutomatedAdapter.AutomatedAdapterCallbacks {
    /**
     * ButterKnife fills this in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.maps_fab)
    lateinit var mFloatIcon: FloatingActionButton
    @BindView(R.id.recycler_list)
    lateinit var mRecyclerViewList: OpportunityListView
    /**
     * preferenceManager, presenter, mContext and fireBaseTracking are never assigned in this
     * class, so they must be set from outside before their first use or Kotlin throws on access.
     */
    lateinit var preferenceManager: LocalStorageManager
    /**
     * Comes from a safe cast in onAttach, so it is null when the host does not implement
     * AutomatedCallbacks, and every call through it then does nothing.
     */
    private var callbacks: AutomatedCallbacks? = null
    /**
     * Stays null until setupRecyclerView runs, which is why every adapter call uses ?.
     */
    private var adapter: AutomatedAdapter? = null
    /**
     * Captured in onPrepareOptionsMenu; onJobApplied and onFeedbackComplete toggle its item at
     * index 0.
     */
    private var menu: Menu? = null
    lateinit var presenter: AutomatedContract.Presenter
    /**
     * Built lazily on first access in setupRecyclerView and then reused. The loading flag stops
     * repeat requests while a page is in flight, and showJobs clears it.
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The non-null assertions rely on setupRecyclerView setting the
                // LinearLayoutManager before it adds this listener.
                val visibleItemCount = mRecyclerViewList.layoutManager!!.childCount
                var totalItemCount = mRecyclerViewList.layoutManager!!.itemCount
                val pastVisibleItems = (mRecyclerViewList.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()

                // Paging runs only while the loaded count is a nonzero multiple of 50, so a count
                // like 73 never asks for another page. At 100 items the trigger point becomes 97:
                // with the first visible item at 90 and 8 rows on screen, 90 + 8 = 98 ≥ 97
                // requests the next page.
                if (loadedCount % 50 == 0 && loadedCount >= 50) {
                    totalItemCount -= 3
                    //Check if at butom of list
                    if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                        //Check if not loading already
                        if (!loading) {
                            // pageNumber changes only when showJobs runs, so without the loading
                            // gate every scroll event near the end would ask for the same page
                            // again.
                            presenter.onPageChanged(pageNumber)
                            loading = true
                        }
                    }
                }
            }
        }
    }
    /**
     * Holds the job whose apply flow has started until onFeedbackComplete hands it to the
     * presenter.
     */
    private var pendingUserJob: UserJob? = null
    lateinit var mContext: Context
    /**
     * Starts at 1, goes up by one on each showJobs call and goes back to 1 in resetJobList.
     */
    private var pageNumber = 1
    /**
     * The list given to adapter.setItems; each change made here is followed by a matching notify
     * call on the adapter.
     */
    private val userJobs = ArrayList<UserJob>()
    /**
     * True from a scroll-triggered page request until showJobs delivers a page.
     */
    private var loading: Boolean = false
    /**
     * Running total of every page size passed to showJobs; the scroll listener's paging gate reads
     * it.
     */
    private var loadedCount = 0
    /**
     * The toolbar child at index 2, taken in onCreate; it stays null when the host is not
     * MainActivity or the lookup throws.
     */
    private var headerView: View? = null
    /**
     * The single-step guide that showTutorial uses when userCountry is "CN" and no save button is
     * found; onConfigurationChanged clears it.
     */
    private var tourGuide: TourGuide? = null
    lateinit var fireBaseTracking: FireBaseTrackingImpl
    /**
     * Ordered tour targets that showTutorial reads by index. With userCountry "CN" the order is
     * header, then save button; otherwise it is map button, header, save button.
     */
    private val tourViews = ArrayList<View>()

    /**
     * Implemented by the host activity to open jobs, search and the map, and to hear about saves
     * and an empty list.
     */
    interface AutomatedCallbacks {
        fun openJob(automatedItem: UserJob, index: Int)
        fun onJobSaved(job: UserJob, position: Int)
        fun openSearch(reset: Boolean)
        fun onListEmpty()
        fun openMap()
    }

    /**
     * Cleans up both the guide registered on DashBoardFragment and this fragment's own guide, then
     * clears both references, so no tour survives the configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var tourGuide = DashBoardFragment.getActiveTourGuide()
        tourGuide?.cleanUp()
        this.tourGuide?.cleanUp()
        this.tourGuide = null
        DashBoardFragment.setActiveTourGuide(null)

    }

    /**
     * Binding has to come first because setupRecyclerView and the tourViews setup both read bound
     * fields. Page 1 is requested only while userJobs is empty, so a recreated view that still
     * holds jobs does not reload them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        presenter.attach(this)
        presenter.searchJobs(searchlightApp?.configurationBundle?.userCountry)

        setupRecyclerView(view)
        if (userJobs.isEmpty())
            presenter.onPageChanged(pageNumber)

        // Rebuilt on every view creation so that views from an earlier view hierarchy are dropped.
        tourViews.clear()
        // The map button is added first and only when userCountry is not "CN", so the header's
        // index in tourViews depends on the country.
        if (searchlightApp.configurationBundle.userCountry != "CN") {
            tourViews.add(mFloatIcon)
        }
        if (headerView != null)
            tourViews.add(headerView!!)
    }

    /**
     * Sets callbacks the same way as the Context overload below, so callbacks ends up as the host
     * cast or null whichever overload runs.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        this.callbacks = context as? AutomatedCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.automated_jobs, container, false)
    }

    /**
     * With a null component nothing is injected, and the lateinit fields then throw on first use.
     */
    override fun injectComponent(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    /**
     * Pairs with presenter.attach in onViewCreated, so the presenter is attached only for the
     * lifetime of the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun hideMapButton() {
        mFloatIcon.hide()
    }

    override fun showMapButton() {
        mFloatIcon.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opportunities, menu)
        // The search title comes from preferenceManager rather than from the menu resource.
        menu.findItem(R.id.search)?.title = preferenceManager.getStringAt(R.string.action_search)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Cached so the apply and feedback flows can later toggle getItem(0).
        this.menu = menu
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup is wrapped so that any exception leaves headerView null instead of failing
        // creation.
        setHasOptionsMenu(true)
        try {
            headerView = ((activity as? MainActivity)?.toolbar)?.getChildAt(2)
        } catch (e: Exception) {

        }
        setBottomNavigationVisible(true)

    }

    override fun showJobsError() {
        showToast(preferenceManager.getStringAt(R.string.unable_to_save_opportunity))
    }

    /**
     * Notifies removal with the size before clearing. For example, 120 held jobs give
     * notifyItemRangeRemoved(0, 120), then the list scrolls to the top and page 1 is requested.
     */
    fun resetJobList() {
        pageNumber = 1
        val removedCount = userJobs.size
        userJobs.clear()
        adapter?.notifyItemRangeRemoved(0, removedCount)
        mRecyclerViewList.scrollToPosition(0)
        presenter.onPageChanged(pageNumber)
    }

    override fun removeJobAt(position: Int) {
        adapter?.removeItem(position)
        // In two-pane layouts the host gets onListEmpty after every removal, whether or not the
        // list is now empty.
        if (hasTwoPanes()) callbacks?.onListEmpty()
    }

    override fun clearJobs() {
        // The retry action asks again for the current pageNumber, the same as in showJobsFailure.
        showAlertDialog(preferenceManager.getStringAt(R.string.unable_to_query_opportunities), Runnable { presenter.onPageChanged(pageNumber) }, null)
    }

    override fun showNoJobs() {
        mRecyclerViewList.insertAutomatedEmptyItem()
    }

    /**
     * Shows the same string as showFeedbackError.
     */
    override fun showEmptyState() {
        showToast(preferenceManager.getStringAt(R.string.unable_to_submit_opportunity_feedback))
    }

    override fun showFeedbackError() {
        showToast(preferenceManager.getStringAt(R.string.unable_to_submit_opportunity_feedback))
    }

    override fun showAcceptError() {
        showToast(preferenceManager.getStringAt(R.string.unable_to_save_opportunity))
    }

    override fun showJobsFailure() {
        showAlertDialog(preferenceManager.getStringAt(R.string.unable_to_query_opportunities), Runnable { presenter.onPageChanged(pageNumber) }, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the search item, so any other item is left to other handlers.
        return when (item.itemId) {
            R.id.search -> {
                callbacks?.openSearch(false)
                fireBaseTracking.trackEvent("Job_Preferences", "Job_Preferences_Search_Icon", "JP_Job_Preferences_Search_Icon")
                true
            }
            else -> false
        }

    }

    @OnClick(R.id.maps_fab)
    fun onMapIconClick() {
        callbacks?.openMap()
        fireBaseTracking.trackEvent("Jobs_on_a_Map", "Opened_Map_View", "JMP_Opened_Map_View")
    }

    override fun onEmptyStateAction(position: Int) {
        // Removes the empty-state placeholder row at the given position.
        adapter?.removeItem(position)
    }

    override fun onJobAction(userJob: UserJob, index: Int) {
        presenter.onJobDeleted(userJob, index)
    }

    override fun onJobClicked(userJob: UserJob, index: Int) {
        callbacks?.openJob(userJob, index)
    }

    override fun onJobApplied(userJob: UserJob) {
        pendingUserJob = userJob
        // Looks the button up again through view!!, so this throws if the view has been destroyed.
        // It stays disabled until onFeedbackComplete.
        val mFloatIcon = view!!.findViewById<FloatingActionButton>(R.id.maps_fab)
        mFloatIcon.isEnabled = false
        menu?.getItem(0)?.isEnabled = false
        (parentFragment as OpportunitiesFragment).hideExpiredOverlay(false)
    }

    fun onFeedbackComplete() {
        menu?.getItem(0)?.isEnabled = true
        mFloatIcon.isEnabled = true
        if (pendingUserJob != null) {
            // The index is looked up again at this point, so it is -1 if the job has left userJobs
            // since onJobApplied. Clearing pendingUserJob afterwards makes a second call do
            // nothing.
            val index = userJobs.indexOf(pendingUserJob)
            presenter.onJobClicked(pendingUserJob!!, index)

            pendingUserJob = null
        }
    }

    override fun onJobSwiped(userJob: UserJob, index: Int) {
        // A swipe goes the same way as a completed feedback: presenter.onJobClicked with the job
        // and its index.
        presenter.onJobClicked(userJob, index)
    }

    fun indexOfJob(opportunity: UserJob): Int {
        // Matches with UserJob.equals and returns -1 when the job is absent.
        return userJobs.indexOf(opportunity)
    }

    /**
     * With allJobs set, the list is replaced by the AutomatedMapsJobData list, and the index of
     * opportunity in that list takes the place of position. For example, 30 local jobs and 45 map
     * jobs give a removal of (0, 30) and an insertion of (0, 45). The index must then be valid and
     * feedBack non-null, or this throws. Setting viewType to 1 and calling notifyItemChanged
     * redraws that row.
     */
    fun updateJobsAction(position: Int, opportunity: UserJob, action: Int, allJobs: Boolean) {
        var indexOfJob = position
        if (allJobs) {
            val removedCount = userJobs.size
            userJobs.clear()
            adapter?.notifyItemRangeRemoved(0, removedCount)
            val automatedMapJobList = AutomatedMapsJobData.getInstance().userJobList
            if (automatedMapJobList != null && automatedMapJobList.userJobs != null) userJobs.addAll(automatedMapJobList.userJobs!!)
            adapter?.notifyItemRangeInserted(0, userJobs.size)
            indexOfJob = userJobs.indexOf(opportunity)
        }
        val feedback = userJobs[indexOfJob].feedBack
        feedback!!.action = action
        userJobs[indexOfJob].viewType = 1
        adapter?.notifyItemChanged(indexOfJob)
        mRecyclerViewList.scrollToPosition(indexOfJob)
    }

    /**
     * Returns the parent's getSelectedTab(), or 0 with no parent. The tutorial is started only
     * when this value is 0.
     */
    val parentOpportunityCount: Int
        get() {
            return if (parentFragment != null) (parentFragment as OpportunitiesFragment).getSelectedTab() else 0
        }

    fun setupRecyclerView(view: View) {
        // The layout manager has to be set before the scroll listener is added, because the
        // listener dereferences it with !!.
        mRecyclerViewList.layoutManager = LinearLayoutManager(activity)

        mRecyclerViewList.setHasFixedSize(true)
        mRecyclerViewList.addItemDecoration(DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL))
        mRecyclerViewList.addItemDecoration(MarginToRecyclerviewEndDecoration(120))

        mRecyclerViewList.addOnScrollListener(scrollListener)
        mFloatIcon.setImageDrawable(IconDrawable(activity, FontAwesomeIcons.fa_map).colorRes(R.color.original_white))
        adapter = AutomatedAdapter(mContext, this)
        // Runs on every inserted range. It starts the tour only when isOpportunityTutorialShown is
        // true and the selected tab is 0, and it calls markOpportunityTutorialSeen either way.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                val tutorialTour = TutorialTour(activity)
                if (tutorialTour.isOpportunityTutorialShown && parentOpportunityCount == 0) {
                    // Deferred by 60 ms; showTutorial then finds rows with findViewByPosition,
                    // which returns null for rows not yet laid out.
                    Handler().postDelayed({ activity?.runOnUiThread { showTutorial() } }, 60)
                }
                tutorialTour.markOpportunityTutorialSeen()
            }
        })

        mRecyclerViewList.adapter = adapter
        // Set after the adapter is attached; the notify calls elsewhere in the fragment then keep
        // the adapter in step with userJobs.
        adapter?.setItems(userJobs)
    }

    override fun showJobs(userJobs: ArrayList<UserJob>) {
        // Goes up on every delivery, even an empty one.
        pageNumber++
        userJobs?.let {
            loading = false

            // start is taken before addAll so the insert covers only the new rows. For example, 50
            // held jobs plus a page of 50 give notifyItemRangeInserted(50, 50) and a loadedCount
            // of 100.
            val start = this.userJobs.size
            this.userJobs.addAll(userJobs)
            loadedCount += userJobs.size

            // Only an empty first page leaves the list empty, and that shows the placeholder row.
            if (this.userJobs.isEmpty()) {
                mRecyclerViewList.insertAutomatedEmptyItem()
            } else {
                adapter?.notifyItemRangeInserted(start, userJobs.size)
            }
        }
    }

    override fun updateJobAt(automatedItem: UserJob, position: Int) {
        callbacks?.onJobSaved(automatedItem, position)
    }

    // Builds the guided tour over the toolbar items and the save button of a visible job
    fun showTutorial() {
        // The country picks the branch and the layout of tourViews. Any exception thrown while
        // building the tour, such as an index missing from tourViews, is caught below and no tour
        // is shown. Each branch sets isTourActive before any step that can throw.
        val userCountry = searchlightApp?.configurationBundle?.userCountry

        try {
            if (userCountry == "CN") {
                MainActivity.isTourActive = true

                // The header is at index 0 here. With a height of 112, padding is 56; (-56 *
                // 0.20).toInt() truncates -11.2 to -11, so tolerance is 45.
                val padding = tourViews.get(0).height / 2
                val toolTip = ToolTip()
                        .setTitle(null)
                        .setDescription(preferenceManager.getStringAt(R.string.tool_tip_search_opportunities))
                        .setGravity(Gravity.BOTTOM or Gravity.START)
                        .setBackgroundColor(Color.parseColor("#FE8709"))
                        .setHasNext(userJobs.size > 0 && userJobs.isNotEmpty())

                val tolerance = padding + ((-1 * padding) * 0.20).toInt()
                val overlay = Overlay().disableClickThroughHole(true).setBackgroundColor(Color.parseColor("#D8000000")).setHoleRadius(tolerance)
                val chainTourGuide = ChainTourGuide.init(activity)
                        .setToolTip(toolTip)
                        .setOverlay(overlay)

                // playLater only registers the step; the Sequence below plays it.
                chainTourGuide.playLater(tourViews.get(0))

                var chainTourGuide2: ChainTourGuide? = null
                if (userJobs.size > 0 && userJobs.isNotEmpty()) {
                    var button: TextView? = null
                    // Targets the save button of row 1 when there are two or more jobs, otherwise
                    // of row 0. If that row is not laid out, the first completely visible row is
                    // tried; when none exists that position is -1, findViewByPosition returns null
                    // and the save step is skipped.
                    if (userJobs.size == 1) {
                        button = mRecyclerViewList.layoutManager?.findViewByPosition(0)?.findViewById(R.id.action_save)
                    } else if (userJobs.size > 1)
                        button = mRecyclerViewList.layoutManager?.findViewByPosition(1)?.findViewById(R.id.action_save)

                    if (button == null) {
                        val index = (mRecyclerViewList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        button = mRecyclerViewList.layoutManager?.findViewByPosition(index)?.findViewById(R.id.action_save)
                    }

                    if (button != null) {
                        // Inserted at index 1, right after the header.
                        tourViews.add(1, button)
                        // With a button height of 96, initPadding is 48, so the tooltip is offset
                        // by 48 vertically and 72 horizontally.
                        val initPadding = button.height / 2
                        val toolTip2 = ToolTip()
                        toolTip2
                                .setTitle(null)
                                .setDescription(preferenceManager.getStringAt(R.string.tool_tip_save_opportunities))
                                .setGravity(Gravity.BOTTOM or Gravity.START)
                                .setOffsetY(initPadding)
                                .setOffsetX(initPadding + initPadding / 2)
                                .setBackgroundColor(Color.parseColor("#FE8709"))
                                .setShadow(true)
                                .setHasNext(false)
                        val overlay2 = Overlay().setStyle(Overlay.Style.Rectangle).setBackgroundColor(Color.parseColor("#D8000000")).setRoundedCornerRadius(10).disableClickThroughHole(true).setHoleRadius(tolerance)

                        chainTourGuide2 = ChainTourGuide.init(activity)
                                .setToolTip(toolTip2)
                                .setOverlay(overlay2)

                        chainTourGuide2.playLater(tourViews.get(1))
                    }
                }

                // Two steps run as a Sequence, and the resulting chain is registered on
                // DashBoardFragment so onConfigurationChanged can clean it up. Otherwise a single
                // click-technique guide is played on the header.
                if (chainTourGuide2 != null) {
                    val builder = Sequence.SequenceBuilder()
                    builder.add(chainTourGuide, chainTourGuide2)
                            .setDefaultOverlay(Overlay().setHoleRadius(tolerance))
                            .setDefaultPointer(null as Pointer?).setContinueMethod(Sequence.ContinueMethod.Overlay)
                    val tutor = builder.build()

                    val chain = ChainTourGuide.init(activity)
                    chain.playInSequence(tutor)

                    DashBoardFragment.setActiveTourGuide(chain)
                } else {
                    // The listener reads the tourGuide field when the overlay is clicked, so it
                    // sees the guide assigned on the next statement.
                    overlay.setOnClickListener(View.OnClickListener { tourGuide?.cleanUp() })
                    tourGuide = TourGuide.init(activity)
                            .with(TourGuide.Technique.Click)
                            .setPointer(null as Pointer?)
                            .setToolTip(toolTip)
                            .setOverlay(overlay)
                            .playOn(tourViews[0])
                }

            } else {
                // Three possible steps: the map button at index 0, the header at index 1 and an
                // optional save button at index 2. A null headerView makes get(1) throw, and the
                // catch then ends the tour.
                MainActivity.isTourActive = true
                // padding comes from the header and also sizes the map button's hole. With a
                // height of 100, padding is 50; the map hole is 50 - 15 = 35 and tolerance is 50 -
                // 10 = 40.
                val padding = tourViews.get(1).height / 2
                var toolTip = ToolTip()
                toolTip
                        .setTitle(null)
                        .setDescription(preferenceManager.getStringAt(R.string.jobs_on_map_tutorial))
                        .setGravity(Gravity.TOP or Gravity.START)
                        .setBackgroundColor(Color.parseColor("#FE8709"))
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setShadow(true)
                        .setHasNext(true)

                var overlay = Overlay().setBackgroundColor(Color.parseColor("#D8000000")).setHoleRadius(padding - (padding * 0.30).toInt()).disableClickThroughHole(true)
                val chainTourGuide = ChainTourGuide.init(activity)
                        .setToolTip(toolTip)
                        .setOverlay(overlay)

                chainTourGuide.playLater(tourViews[0])

                toolTip = ToolTip()
                        .setTitle(null)
                        .setDescription(preferenceManager.getStringAt(R.string.tool_tip_search_opportunities))
                        .setGravity(Gravity.BOTTOM or Gravity.START)
                        .setBackgroundColor(Color.parseColor("#FE8709"))
                        .setHasNext(userJobs.size > 0 && !userJobs.isEmpty())

                val tolerance = padding + ((-1 * padding) * 0.20).toInt()
                overlay = Overlay().disableClickThroughHole(true).setBackgroundColor(Color.parseColor("#D8000000")).setHoleRadius(tolerance)
                val searchChainTourGuide = ChainTourGuide.init(activity)
                        .setToolTip(toolTip)
                        .setOverlay(overlay)

                searchChainTourGuide.playLater(tourViews.get(1))

                var chainTourGuide2: ChainTourGuide? = null
                if (userJobs.size > 0 && userJobs.isNotEmpty()) {
                    var button: TextView? = null
                    if (userJobs.size == 1) {
                        button = mRecyclerViewList.layoutManager?.findViewByPosition(0)?.findViewById(R.id.action_save)
                    } else if (userJobs.size > 1)
                        button = mRecyclerViewList.layoutManager?.findViewByPosition(1)?.findViewById(R.id.action_save)

                    if (button == null) {
                        val index = (mRecyclerViewList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        button = mRecyclerViewList.layoutManager?.findViewByPosition(index)?.findViewById(R.id.action_save)
                    }
                    if (button != null) {
                        // Index 2 places the button after the map button and the header.
                        tourViews.add(2, button)

                        val initPadding = button.height / 2
                        val toolTip2 = ToolTip()
                        toolTip2
                                .setTitle(null)
                                .setDescription(preferenceManager.getStringAt(R.string.tool_tip_save_opportunities))
                                .setGravity(Gravity.BOTTOM or Gravity.START)
                                .setOffsetY(initPadding)
                                .setOffsetX(initPadding + initPadding / 2)
                                .setBackgroundColor(Color.parseColor("#FE8709"))
                                .setShadow(true)
                                .setHasNext(false)
                        val overlay2 = Overlay().setStyle(Overlay.Style.Rectangle).setBackgroundColor(Color.parseColor("#D8000000")).setRoundedCornerRadius(10).disableClickThroughHole(true).setHoleRadius(tolerance)

                        chainTourGuide2 = ChainTourGuide.init(activity)
                                .setToolTip(toolTip2)
                                .setOverlay(overlay2)

                        chainTourGuide2.playLater(tourViews[2])
                    }
                }
                // The Sequence holds three steps when a save button was found, otherwise two.
                var tutor: Sequence
                if (chainTourGuide2 != null) {
                    val builder = Sequence.SequenceBuilder()
                    builder.add(chainTourGuide, searchChainTourGuide, chainTourGuide2)
                            .setDefaultOverlay(Overlay().setHoleRadius(tolerance))
                            .setDefaultPointer(null as Pointer?).setContinueMethod(Sequence.ContinueMethod.Overlay)
                    tutor = builder.build()

                } else {
                    val builder = Sequence.SequenceBuilder()
                    builder.add(chainTourGuide, searchChainTourGuide)
                            .setDefaultOverlay(Overlay().setHoleRadius(tolerance))
                            .setDefaultPointer(null as Pointer?).setContinueMethod(Sequence.ContinueMethod.Overlay)
                    tutor = builder.build()
                }
                // Registered on DashBoardFragment so onConfigurationChanged can clean it up later.
                val chain = ChainTourGuide.init(activity)
                chain.playInSequence(tutor)
                DashBoardFragment.setActiveTourGuide(chain)
            }
        } catch (ex: Exception) {

        }
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Calling super also runs the Activity overload above, and both assign the same safe cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? AutomatedCallbacks
    }
}
