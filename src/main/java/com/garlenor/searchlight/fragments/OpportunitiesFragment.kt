/*
 * Hosts a pager of opportunity sub-tabs and an overlay for expired opportunities. Once the view
 * exists, ButterKnife binds it, the presenter is attached and asked to load the list. Its results
 * come back through showOpportunityIds, which builds the pages and requests details for the
 * selected tab, and showOpportunityCount, which picks the current page before page-change tracking
 * starts. The selected tab starts from the fragment arguments, changes on page selection and is
 * exposed through getSelectedTab. Dismissing the overlay notifies the host through
 * OpportunityCallbacks and forwards the dismissal to the page currently shown.
 */
package com.garlenor.searchlight.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.adapters.OpportunitiesFragmentPagerAdapter
import com.garlenor.searchlight.contract.OpportunityContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.eventbus.ShowBatchFeedbackDialog
import com.garlenor.searchlight.view.ProfileViewPager

import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class OpportunitiesFragment : BaseFragment(), OpportunityContract.View, ViewPager.OnPageChangeListener {
    companion object OpportunitiesInstance {
        private val TAB_POSITION_KEY = "current_tab_pos"
        /**
         * The starting tab goes into the arguments bundle so that onAttach can read it back
         * whenever the fragment is attached.
         */
        fun newInstance(selectedPos: Int): OpportunitiesFragment {
            val fragment = OpportunitiesFragment()
            val bundle = Bundle()
            bundle.putInt(TAB_POSITION_KEY, selectedPos)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var mIPreferenceManager: LocalStorageManager

    @Inject
    lateinit var mOpportunityListPresenter: OpportunityContract.Presenter
    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    @BindView(R.id.mViewPager)
    lateinit var mViewPager: ProfileViewPager
    @BindView(R.id.expired_overlay)
    lateinit var mExpiredOverlay: ConstraintLayout
    @BindView(R.id.expired_dismiss_button)
    lateinit var mExpiredDismissButton: TextView
    @BindView(R.id.expired_message)
    lateinit var mExpiredMessage: TextView
    @BindView(R.id.expired_layout_title)
    lateinit var mExpiredLayoutTitle: TextView

    private var pagerAdapter: OpportunitiesFragmentPagerAdapter? = null

    private var unbinder: Unbinder? = null

    /**
     * Holds the index of the pager page to show: 0 for the first page and 1 for the second.
     */
    private var selectedTab:Int = 0;

    interface OpportunityCallbacks {
        fun onExpiredOverlayToggled(isHidden: Boolean)
    }

    private var callbacks: OpportunityCallbacks? = null

    override fun getScreenName(): String {
        return mIPreferenceManager.getStringAt(R.string.opportunities)
    }

    fun bindExpiredTexts() {
        mExpiredLayoutTitle.text = mIPreferenceManager.getStringAt(R.string.expired_job_opps)
        mExpiredMessage.text = mIPreferenceManager.getStringAt(R.string.expired_job_message)
        mExpiredDismissButton.text = mIPreferenceManager.getStringAt(R.string.expired_job_dismiss)
    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        MainActivity.setCurrentFragment(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt returns 0 when the key is absent, and the elvis operator covers a fragment with
        // no arguments, so both cases start on the first tab.
        selectedTab = arguments?.getInt(TAB_POSITION_KEY) ?: 0
        // A host that does not implement OpportunityCallbacks leaves this null, and overlay
        // toggles then skip the notification.
        callbacks = context as? OpportunityCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomNavigationVisible(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.opportunities_layout, container, false)
    }

    override fun onDestroyView() {
        // The presenter is detached and the views are unbound before super, so later presenter
        // results cannot reach views that are being torn down. Clearing unbinder makes a repeated
        // call a no-op.
        mOpportunityListPresenter.onDetach()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        if (activity != null && activity is MainActivity) (activity as? MainActivity)?.refreshToolbar()
    }

    // The pager registers its pages under the "android:switcher:<pager id>:<position>" tag
    private fun getCurrentFragment(): Fragment? {
        // This returns null when the page at currentItem has not been created yet.
        val tag = "android:switcher:${R.id.mViewPager}:${mViewPager.currentItem}"
        return childFragmentManager.findFragmentByTag(tag)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The branch is chosen from mViewPager.currentItem, not the position argument. Any index
        // other than 0 or 1 changes nothing.
        if (mViewPager.currentItem == 0) {
            (activity as? MainActivity)?.setTutorialVisible(true)
            selectedTab = 0;
            if(mIPreferenceManager.isLoggedIn()) {
                // The batch feedback event is posted only for logged-in users.
                EventBus.getDefault().post(ShowBatchFeedbackDialog(false, 1))
            }
            activity?.let {
                mFireBaseTrackingImpl.trackScreen(it, "Opportunities List Screen - Automated")
            }
            mFireBaseTrackingImpl.trackEvent("Opportunities_Menu",
                    "Automated_Opportunities_SubTab",
                    "OM_Automated_Opportunities_SubTab")
        } else if (mViewPager.currentItem == 1) {
            (activity as? MainActivity)?.setTutorialVisible(false)
            selectedTab = 1;
            activity?.let {
                mFireBaseTrackingImpl.trackScreen(it, "Opportunities List Screen - Handpicked")
            }
            mFireBaseTrackingImpl.trackEvent("Opportunities_Menu",
                    "Handpicked_Opportunities_SubTab",
                    "OM_Handpicked_Opportunities_SubTab")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        mOpportunityListPresenter.attach(this)

        bindExpiredTexts()

        mOpportunityListPresenter.loadOpportunityList()
    }

    override fun showOpportunityCount(count: Int) {
        // The count is used as a page index. A count of 1 selects the second page and hides the
        // tutorial.
        mViewPager.currentItem = count
        if (mViewPager.currentItem == 0) {
            (activity as? MainActivity)?.setTutorialVisible(true)
        } else {
            (activity as? MainActivity)?.setTutorialVisible(false)
        }
        // The listener is registered after the item is set, so this programmatic selection does
        // not run the tracking in onPageSelected.
        mViewPager.addOnPageChangeListener(this)
    }

    override fun showOpportunityIds(ids: ArrayList<Int>) {
        // Each call builds a fresh adapter. Pages are added in id order, so if ids holds only 1,
        // the handpicked page sits at index 0.
        pagerAdapter = OpportunitiesFragmentPagerAdapter(childFragmentManager)
        if(ids.contains(0)) {
            pagerAdapter?.addFragment(mIPreferenceManager.getStringAt(R.string.automated), AutomatedFragment())
        }
        if(ids.contains(1)) {
            pagerAdapter?.addFragment(mIPreferenceManager.getStringAt(R.string.handpicked), HandpickFragment())
        }
        mViewPager.adapter = pagerAdapter
        // Details are requested only after the adapter is set, so the pager already has its pages
        // when the response arrives.
        mOpportunityListPresenter.loadOpportunityDetails(selectedTab)
    }

    fun getSelectedTab(): Int  {
        return selectedTab
    }

    fun getViewPager(): ProfileViewPager {
        return mViewPager
    }

    fun isExpiredOverlayVisible(): Boolean {
        // Only GONE counts as hidden. An INVISIBLE overlay is still reported as visible.
        return mExpiredOverlay.visibility != View.GONE
    }

    override fun onAttach(context: Activity) {
        // This sets the same state as the Context overload, so running both leaves the same
        // result.
        super.onAttach(context)
        selectedTab = arguments?.getInt(TAB_POSITION_KEY) ?: 0
        callbacks = context as? OpportunityCallbacks
    }

    @OnClick(R.id.expired_dismiss_button)
    fun dismissExpiredOverlay() {
        // The overlay is hidden first. The visible page is then told to finish its pending work. A
        // null page or any other fragment type is left untouched.
        hideExpiredOverlay(true)
        val fragment = getCurrentFragment()
        if (fragment is AutomatedFragment) {
            fragment.onFeedbackComplete()
        } else if (fragment is HandpickFragment) {
            fragment.submitPendingOpportunity()
        }
    }

    fun hideExpiredOverlay(shouldHide: Boolean) {
        // The host learns of the change before the visibility is applied and receives true when
        // the overlay is being hidden.
        callbacks?.onExpiredOverlayToggled(shouldHide)
        mExpiredOverlay.visibility = if (shouldHide) View.GONE else View.VISIBLE
    }
}
