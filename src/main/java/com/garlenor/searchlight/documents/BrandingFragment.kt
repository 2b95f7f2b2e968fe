/*
 * Hosts a tab strip over a two-page pager, with the document list first and PVP second.
 * onCreateView inflates the layout and binds the tab layout and pager. onActivityCreated then
 * fills the shared fragments list once and wires the adapter and tab listener, so that list stays
 * empty until then. Tab changes toggle the activity's tutorial, report the shown page to
 * MainActivity and log an analytics event. Outside callers reach the document page through
 * fragments[0] via the add, delete and loading helpers.
 */
package com.garlenor.searchlight.documents

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.TutorialTour
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.adapters.BrandingFragmentPagerAdapter
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.Document
import com.garlenor.searchlight.fragments.BaseFragment
import com.garlenor.searchlight.fragments.DocumentListFragment
import com.garlenor.searchlight.fragments.PVPFragment
import com.garlenor.searchlight.view.ProfileViewPager
import javax.inject.Inject

class BrandingFragment : BaseFragment() {

    private var tabLayout: TabLayout? = null
    private var viewPager: ProfileViewPager? = null

    /**
     * Set through the component's inject call in injectComponent; reading it before that throws,
     * as it is lateinit.
     */
    @set:Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    @set:Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    /**
     * Index 0 holds the DocumentListFragment and index 1 the PVPFragment once setupTabs has run;
     * the indexed helpers below throw while it is still empty.
     */
    val fragments = ArrayList<BaseFragment>()

    override fun getScreenName(): String {
        return mLocalStorageManager.getStringAt(R.string.branding)
    }

    /**
     * Either field stays null if the view is null or lacks the id; later uses are safe calls, so
     * setup is then silently skipped.
     */
    fun bindViews(view: View?) {
        tabLayout = view?.findViewById(R.id.tabLayout)
        viewPager = view?.findViewById(R.id.viewPager)
    }

    private fun setupTabs() {
        // The view is built again when the tour is replayed; the pager keeps the two pages it has.
        if (fragments.isEmpty()) {
            fragments.add(DocumentListFragment())
            fragments.add(PVPFragment())
        }
        // A new adapter is built on each setup but reuses the same page instances, held by
        // childFragmentManager as children of this fragment.
        viewPager?.adapter =
            BrandingFragmentPagerAdapter(fragments, childFragmentManager, app())
        // Tabs are created from the adapter's pages, so the adapter must be set first.
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.position == 1) { // PVP Tab
                    // Tutorial and recycler setup run only once the PVP page reports its content
                    // loaded; the page report and analytics event below run either way.
                    if (fragments.size == 2 && (fragments[1] as PVPFragment).isContentLoaded()) {
                        (activity as MainActivity).setTutorialVisible(true)
                        if (TutorialTour(activity).isPvpTutorialShown())
                            // Handler() binds to the current thread's looper, so setupRecyclerView
                            // runs there after 500 ms.
                            Handler().postDelayed({
                                (fragments[1] as PVPFragment).setupRecyclerView()
                            }, 500)
                    }
                    MainActivity.isArticleDetailVisible(fragments[1])
                    mFireBaseTrackingImpl.trackEvent("Branding", "PVP", "BD_PVP");
                } else if (tab != null && tab.position == 0) { // Document Center Tab
                    (activity as MainActivity).setTutorialVisible(false)
                    MainActivity.isArticleDetailVisible(fragments[0])
                    mFireBaseTrackingImpl.trackEvent("Branding", "BD_Document_Center", "BD_Document_Center");
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Returns the first page's loading state, or false if that page is not a DocumentListFragment.
     */
    fun isDocumentListSelected(): Boolean = if (fragments[0] is DocumentListFragment)
        (fragments[0] as DocumentListFragment).isLoading()
    else
        false

    /**
     * Does nothing unless the first page is a DocumentListFragment.
     */
    fun addDocument(document: Document) {
        if (fragments[0] is DocumentListFragment)
            (fragments[0] as DocumentListFragment).downloadDocument(document)
    }

    fun deleteDocument(document: Document) {
        if (fragments[0] is DocumentListFragment)
            (fragments[0] as DocumentListFragment).viewDocument(document)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomNavigationVisible(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the root is not attached to container and its layout
        // params are not resolved against it.
        val view = inflater.inflate(R.layout.document_list_fragment, null)
        bindViews(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reports this fragment itself to MainActivity; once a tab is selected, the chosen page is
        // reported instead.
        MainActivity.isArticleDetailVisible(this@BrandingFragment)
        // Must follow bindViews in onCreateView, since setupTabs uses the bound tabLayout and
        // viewPager.
        setupTabs()
    }

    override fun onDetach() {
        super.onDetach()
        (activity as MainActivity).refreshToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

}
