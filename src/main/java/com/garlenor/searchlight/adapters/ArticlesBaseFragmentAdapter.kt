/*
 * Serves pager pages and tab titles from addFragment calls. Each call appends to both lists, so
 * the fragment and title at any position always belong together.
 */
package com.garlenor.searchlight.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The manager must not be null, because the !! throws a NullPointerException on null when the
 * adapter is built.
 */
class ArticlesBaseFragmentAdapter(manager: FragmentManager?) : FragmentStatePagerAdapter(manager!!) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
