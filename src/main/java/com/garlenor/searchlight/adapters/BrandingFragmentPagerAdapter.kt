/*
 * Pages through a caller-supplied list of fragments. Tab titles come from the injected
 * LocalStorageManager, which is filled in during init through the application component. Only
 * positions 0 and 1 have their own titles.
 */
package com.garlenor.searchlight.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.fragments.BaseFragment
import javax.inject.Inject

class BrandingFragmentPagerAdapter(private val fragments: ArrayList<BaseFragment>, fm: FragmentManager, application: SearchlightApplication?) : FragmentPagerAdapter(fm) {
    @Inject
    internal lateinit var mLocalStorageManager: LocalStorageManager

    /**
     * Injection runs at construction so mLocalStorageManager is set before getPageTitle reads it.
     * Reading the lateinit field before this would throw.
     */
    init {
        SearchlightApplication.appComponent.inject(this)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {

        // Position 0 takes the document string and 1 takes the pvp string. Any fragment past index
        // 1 gets an empty title.
        when(position) {
            0 -> return mLocalStorageManager.getStringAt(R.string.document)
            1 -> return mLocalStorageManager.getStringAt(R.string.pvp)
            else -> return ""
        }
    }
}
