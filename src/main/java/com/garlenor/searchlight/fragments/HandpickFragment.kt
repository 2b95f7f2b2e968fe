/*
 * Shows a paged list of handpicked opportunities in a recycler view and passes user actions
 * between the list adapter, an injected presenter and the host activity. The presenter is attached
 * when the view is created and detached when it is destroyed. It answers through the view methods
 * here, which grow the shared opportunities list and notify the adapter of the changed ranges.
 * Paging state (page, loading, loadedCount) lives in this fragment: the scroll listener asks for
 * the next page near the end of the list, and each presenter reply advances the page. The host
 * must implement HandpickCallbacks, and some outcomes are also posted as ShowBatchFeedbackDialog
 * events on the default EventBus.
 */
package com.garlenor.searchlight.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.garlenor.searchlight.R
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.adapters.HandpickedAdapter
import com.garlenor.searchlight.contract.HandpickedContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.eventbus.ShowBatchFeedbackDialog
import com.garlenor.searchlight.utils.ViewUtils
import com.garlenor.searchlight.view.OpportunityListView
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class HandpickFragment : BaseFragment(), HandpickedContract.View, HandpickedAdapter.HandpickAdapterCallbacks {

    @Inject
    lateinit var presenter: HandpickedContract.Presenter

    @BindView(R.id.opprotunityRecyclerView)
    lateinit var mRecyclerViewList : OpportunityListView

    /**
     * Opportunity that was clicked but not yet opened; submitPendingOpportunity uses it and then
     * clears it.
     */
    private var pendingOpportunity: HandpickedOpportunity? = null

    @Inject
    lateinit var mContext: Context
    private var callbacks: HandpickCallbacks? = null

    @Inject
    lateinit var localStorageManager: LocalStorageManager

    private var adapter: HandpickedAdapter? = null

    /**
     * Backing list given to the adapter in setupRecyclerView; it outlives view recreation, so
     * onViewCreated fetches only while it is still empty.
     */
    private val opportunities = ArrayList<HandpickedOpportunity>()
    /**
     * Next page to request; starts at 1 and goes up on every showOpportunities call, including
     * calls with a null result.
     */
    private var page = 1
    /**
     * Set when the scroll listener requests a page and cleared only when a non-null page arrives,
     * so no second request goes out while one is pending.
     */
    private var loading = false
    /**
     * Running total of items received across all pages, used to tell whether the last page was
     * full.
     */
    private var loadedCount = 0

    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // These casts rely on setupRecyclerView having installed a LinearLayoutManager
                // before it adds this listener.
                val visibleItemCount = mRecyclerViewList.layoutManager?.childCount as Int
                var totalItemCount = mRecyclerViewList.layoutManager?.itemCount as Int
                val firstVisibleItemPosition = (mRecyclerViewList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Paging only continues when the loaded count is a positive multiple of 50, so a short
                // last page stops further loads.
                if (loadedCount % 50 == 0 && loadedCount >= 50) {
                    totalItemCount -= 3 // -3 items until infinity scrolling is triggered
                    // Example: with 50 items, totalItemCount becomes 47, so a first visible
                    // position of 40 with 7 rows visible (40 + 7 = 47) requests page 2; a
                    // loadedCount of 73 skips this block entirely.
                    if (firstVisibleItemPosition + visibleItemCount >= totalItemCount && !loading) {
                        presenter.loadOpportunities(page)
                        loading = true
                    }
                }
            }
        }
    }


    /**
     * Contract the host must implement; onAttach casts the context to it, so any other host fails
     * with ClassCastException.
     */
    interface HandpickCallbacks {
        fun onOpportunitySaved(handpickedOpportunity: HandpickedOpportunity, count: Int)
        fun onFeedbackCleared()
        fun onListRefreshed()
    }


    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.callbacks = context as HandpickCallbacks
    }

    /**
     * Deprecated overload kept next to the Context one; both set callbacks with the same cast.
     */
    @Suppress("DEPRECATION")
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        this.callbacks = context as HandpickCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomNavigationVisible(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.handpick_jobs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with presenter.attach(this) in onViewCreated.
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.showHamburgerToolbar()
        // Must run before attach, setup and the first load, because mRecyclerViewList is a
        // lateinit field that ButterKnife fills.
        ButterKnife.bind(this, view)
        presenter.attach(this)
        setupRecyclerView(view)
        if (opportunities.isEmpty())
            presenter.loadOpportunities(page)
    }

    override fun showOpportunities(result: ArrayList<HandpickedOpportunity>?) {
        page++
        if (result != null) {
            loading = false
            // The size before appending is the start of the inserted range: 50 existing items plus
            // 20 new ones notifies positions 50 to 69.
            val amountOfInsertedItems = opportunities.size
            opportunities.addAll(result)
            loadedCount += result.size
            if (opportunities.isEmpty()) {
                mRecyclerViewList.onHandpickedListEmpty()
            } else {
                adapter?.notifyItemRangeInserted(amountOfInsertedItems, result.size)
            }
        }
    }

    /**
     * Stores the feedback action on the item, switches it to view type 1, then redraws that row
     * and scrolls to it; position must be a valid index into opportunities.
     */
    override fun showOpportunityRange(position: Int, action: Int) {
        opportunities[position].getmFeedback().action = action
        opportunities[position].viewType = 1
        adapter?.notifyItemChanged(position)
        mRecyclerViewList.scrollToPosition(position)
    }

    override fun showOpportunityLoading() {
        // The retry action requests whatever page is current when it runs.
        showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_query_opportunities), Runnable {
            presenter.loadOpportunities(page)
        }, null)
    }

    fun setupRecyclerView(view: View) {
        this.mRecyclerViewList?.layoutManager = LinearLayoutManager(activity)
        this.mRecyclerViewList?.setHasFixedSize(true)
        this.mRecyclerViewList?.addItemDecoration(
                DividerItemDecoration(
                        mContext,
                        DividerItemDecoration.VERTICAL
                )
        )
        this.mRecyclerViewList?.addOnScrollListener(scrollListener)
        // The adapter gets this fragment as its callback target and the shared list, so later
        // appends only need range notifications.
        adapter = HandpickedAdapter(this.mContext, this)
        this.mRecyclerViewList?.adapter = adapter
        adapter?.setItems(opportunities)
    }


    override fun onPositionChanged(toPosition: Int) {
        adapter?.removeItem(toPosition)
    }


    override fun hideOpportunityLoading() {
        EventBus.getDefault().post(ShowBatchFeedbackDialog(true, 3))
    }

    override fun showRefreshIndicator() {
        this.callbacks?.onFeedbackCleared()
    }

    override fun showOpportunityError() {
        mRecyclerViewList.onHandpickedListEmpty()
    }

    override fun onOpportunityDismissed(handpickedOpportunity: HandpickedOpportunity, position: Int) {
        if(localStorageManager.isLoggedIn())
            // The feedback event is posted only for logged-in users whose stored index for the
            // opportunity's DETAIL key exceeds 3; the host is told in every case, with the
            // position passed as the count.
            if (localStorageManager.getIndexOf(handpickedOpportunity.getOpportunityId().toString() + "DETAIL") > 3) {
                EventBus.getDefault().post(ShowBatchFeedbackDialog(false, 3))
            }
        this.callbacks?.onOpportunitySaved(handpickedOpportunity, position)
    }

    override fun onOpportunityClicked(handpickedOpportunity: HandpickedOpportunity) {
        pendingOpportunity = handpickedOpportunity
        (parentFragment as OpportunitiesFragment).hideExpiredOverlay(false)
    }

    override fun onOpportunitySaved(handpickedOpportunity: HandpickedOpportunity, position: Int) {
        presenter.openOpportunity(handpickedOpportunity, position)
    }


    override fun onOpportunityApplied(handpickedOpportunity: HandpickedOpportunity, i: Int) {
        presenter.removeOpportunity(handpickedOpportunity, i)
    }



    /**
     * Opens the remembered opportunity at its current index, which is -1 if it has left the list,
     * and always clears it afterwards.
     */
    fun submitPendingOpportunity() {
        when (pendingOpportunity != null) {
            true -> presenter.openOpportunity(pendingOpportunity!!, indexOfOpportunity(pendingOpportunity!!))
            else -> {}
        }
        pendingOpportunity = null
    }

    fun indexOfOpportunity(opportunity: HandpickedOpportunity): Int {
        return opportunities.indexOf(opportunity)
    }


    override fun showOpportunityAdded() {
        showToast(localStorageManager.getStringAt(R.string.unable_to_save_opportunity))
    }

    override fun showEmptyOpportunities() {
        EventBus.getDefault().post(ShowBatchFeedbackDialog(false, 3))
    }

    override fun showNoMoreOpportunities() {
        if (activity != null && view != null)
            ViewUtils.hideKeyboard(activity, view)
        showToast(localStorageManager.getStringAt(R.string.unable_to_submit_opportunity_feedback))
    }






    /**
     * Removes the row, hides the keyboard while a view is attached, and in two-pane layouts asks
     * the host to refresh.
     */
    override fun scrollToOpportunity(position: Int) {
        adapter?.removeItem(position)
        if (activity != null && view != null)
            ViewUtils.hideKeyboard(activity, view)
        if (hasTwoPanes())
            callbacks?.onListRefreshed()
    }
}
