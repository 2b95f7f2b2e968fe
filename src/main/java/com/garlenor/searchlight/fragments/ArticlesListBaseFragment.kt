/*
 * Hosts a two-tab pager of coaching content, which is filled once the presenter delivers the
 * categories. onViewCreated attaches the presenter and asks it to load. The presenter answers with
 * showCategory, which builds the tabs and records the categories, or with showEmptyList, which
 * shows a toast. While the fragment is started it listens on EventBus for category selections and
 * jumps back to the first tab. In two-pane layouts, when the fragment was created with empty set
 * to true, each page change swaps an empty-state message into the host's right container.
 */
package com.garlenor.searchlight.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.adapters.ArticlesBaseFragmentAdapter
import com.garlenor.searchlight.contract.ArticleListBaseContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.CategoryList
import com.garlenor.searchlight.dto.ResourcesCategory
import com.garlenor.searchlight.eventbus.OnCategorySelected
import com.garlenor.searchlight.view.ProfileViewPager

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticlesListBaseFragment : BaseFragment(), ArticleListBaseContract.View {

    companion object {
        @JvmStatic
        fun create(empty: Boolean): ArticlesListBaseFragment {
            val fragment = ArticlesListBaseFragment()
            val args = Bundle()
            args.putBoolean("emptyfrag", empty)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * True only when the fragment was created with empty = true; it gates the right-pane updates
     * in onPageSelected.
     */
    private var emptyFragment = false

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    @Inject
    lateinit var mArticleListBaseFragmentPresenter: ArticleListBaseContract.Presenter

    @Inject
    lateinit var application: SearchlightApplication

    private fun loadArguments() {
        val args = arguments
        if (args != null) {
            // With no arguments the flag stays false.
            emptyFragment = args.getBoolean("emptyfrag")
        }
    }

    /**
     * Holds the categories appended by showCategory; its size decides which empty-state text the
     * right pane gets.
     */
    private var categoryList: ArrayList<CategoryList>? = ArrayList()

    fun getCategoryList(): ArrayList<CategoryList>? {
        return categoryList
    }

    override fun getScreenName(): String {
        return mLocalStorageManager.getStringAt(R.string.coaching_content_title)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategorySelected(categorySelected: OnCategorySelected) {
        val pager: ProfileViewPager = requireView().findViewById(R.id.pager_layout)
        pager.currentItem = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        loadArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.article_list_base, container, false)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attach comes before loadArticles so the presenter has a view to report its results to.
        mArticleListBaseFragmentPresenter.attach(this)
        mArticleListBaseFragmentPresenter.loadArticles()
        activity?.let { mFireBaseTrackingImpl.trackScreen(it, "Coaching Content Screen") }
    }

    override fun showEmptyList() {
        showToast(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error))
    }

    /**
     * Appends to categoryList without clearing it, and builds nothing when the fragment has no
     * activity. Tab order matters: index 0 is all content and index 1 is categories, and
     * onPageSelected and onCategorySelected both rely on that order.
     */
    override fun showCategory(resourcesCategory: ResourcesCategory) {
        categoryList?.addAll(resourcesCategory.categoryList)
        if (activity != null) {
            val mAdapter = ArticlesBaseFragmentAdapter(childFragmentManager)
            val allContentFragment = AllContentFragment.newInstance(resourcesCategory)
            mAdapter.addFragment(
                allContentFragment,
                mLocalStorageManager.getStringAt(R.string.coaching_content)
            )
            val categoryFragment = CategoryFragment.newInstance(resourcesCategory)
            mAdapter.addFragment(
                categoryFragment,
                mLocalStorageManager.getStringAt(R.string.coaching_categories)
            )
            val pager: ProfileViewPager = requireView().findViewById(R.id.pager_layout)
            pager.adapter = mAdapter
            val tabLayout: TabLayout = requireView().findViewById(R.id.tab_layout)
            // Links the tabs to the pager so the adapter's titles become the tab labels.
            tabLayout.setupWithViewPager(requireView().findViewById(R.id.pager_layout))
            requireView().findViewById<ProfileViewPager>(R.id.pager_layout).addOnPageChangeListener(
                    object : ViewPager.OnPageChangeListener {

                        override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int
                        ) {

                        }

                        override fun onPageSelected(position: Int) {
                            // Example: with 4 categories, selecting page 1 shows the category
                            // empty text and page 0 shows the articles text; with no categories,
                            // either page gets the plain EmptyStateFragment.
                            if (hasTwoPanes() && emptyFragment) {
                                if (position == 1 && (getCategoryList()?.size ?: 0) > 0) {
                                    // Uses fragmentManager rather than childFragmentManager
                                    // because the right container lives in the host layout;
                                    // commitAllowingStateLoss avoids an exception if this fires
                                    // after state has been saved.
                                    fragmentManager?.beginTransaction()?.replace(
                                        R.id.right_fragment_container,
                                        EmptyStateFragment.newInstanceWithText(
                                            mLocalStorageManager.getStringAt(R.string.category_empty_notification_state)
                                        )
                                    )?.commitAllowingStateLoss()
                                } else if (position == 0 && (getCategoryList()?.size ?: 0) > 0) {
                                    fragmentManager?.beginTransaction()?.replace(
                                        R.id.right_fragment_container,
                                        EmptyStateFragment.newInstanceWithText(
                                            mLocalStorageManager.getStringAt(R.string.articles_empty_notification_state)
                                        )
                                    )?.commitAllowingStateLoss()
                                } else {
                                    fragmentManager?.beginTransaction()?.replace(
                                        R.id.right_fragment_container, EmptyStateFragment.newInstance()
                                    )?.commitAllowingStateLoss()
                                }
                            }

                        }

                        override fun onPageScrollStateChanged(state: Int) {

                        }
                    })
        }
    }

    override fun injectComponent(daggerComponent: AppComponent?) {
        // A null component leaves the @Inject fields unset.
        if (daggerComponent != null) daggerComponent.inject(this)
    }
}
