/*
 * Pager adapter whose pages and tab titles come from addFragment calls. Each call appends to both
 * lists together, so they stay index-aligned.
 */
package com.garlenor.searchlight.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class EventListPageAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * The order of calls decides the tab order. Calls should finish before the pager reads
     * getCount, because nothing here notifies it of later additions.
     */
    fun addFragment(fragment: Fragment, title: String){
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence?{
        return titles[position]
    }

}
