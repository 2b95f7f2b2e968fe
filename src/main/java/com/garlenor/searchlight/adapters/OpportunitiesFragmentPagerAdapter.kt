/*
 * Feeds a fragment pager from a list of title and fragment pairs appended by addFragment. The page
 * count, the page fragments and the page titles all read that list by index. addFragment does not
 * call notifyDataSetChanged, so pages are expected to be added before the pager reads the adapter.
 */
package com.garlenor.searchlight.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.garlenor.searchlight.dto.OpportunityDto
import com.garlenor.searchlight.fragments.BaseFragment

class OpportunitiesFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val opportunities = ArrayList<OpportunityDto>()

    fun addFragment(title: String, fragment: BaseFragment) {
        opportunities.add(OpportunityDto(title, fragment))
    }

    override fun getCount(): Int {
        return opportunities.size
    }

    /**
     * Returns the same fragment instance that was stored when the page was added.
     */
    override fun getItem(position: Int): Fragment {
        return opportunities[position].fragment
    }

    override fun getPageTitle(position: Int) : CharSequence {
        return opportunities[position].opportunityTitle
    }

}
