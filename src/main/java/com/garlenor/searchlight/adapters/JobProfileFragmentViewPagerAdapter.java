/*
 * Pages through a four-step profile flow, with one fragment per step. getItem returns the fragment
 * cached at that index if there is one. Otherwise it builds the matching step fragment and inserts
 * it at that index for later calls.
 */
package com.garlenor.searchlight.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlenor.searchlight.fragments.ProfileStep1Fragment;
import com.garlenor.searchlight.fragments.ProfileStep2Fragment;
import com.garlenor.searchlight.fragments.ProfileStep3Fragment;
import com.garlenor.searchlight.fragments.ProfileStep4Fragment;

import java.util.ArrayList;

public class JobProfileFragmentViewPagerAdapter extends FragmentPagerAdapter {

  /**
   * The page count stays at four, however many fragments are cached.
   */
  private static int pageCount = 4;
  private ArrayList<Fragment> fragments;

  public JobProfileFragmentViewPagerAdapter(FragmentManager fm) {
    super(fm);
    fragments = new ArrayList<Fragment>();

  }

  /**
   * Exceptions are swallowed: ArrayList.add throws when index is past the current size. So if page
   * 2 is requested while the list is empty, the new fragment is returned but not cached.
   */
  public void addFragment(int index, Fragment fragment) {
    try {
      fragments.add(index, fragment);
    } catch (Exception e) {

    }
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment frag = null;

    if (fragments.size() > position)
      frag = fragments.get(position);

    // Positions outside 0 to 3 match no case and return null.
    if (frag == null) {
      switch (position) {
        case 0:
          frag = ProfileStep1Fragment.newInstance();
          addFragment(0, frag);
          break;
        case 1:
          frag = ProfileStep2Fragment.newInstance();
          addFragment(1, frag);
          break;
        case 2:
          frag = ProfileStep3Fragment.newInstance();
          addFragment(2, frag);
          break;
        case 3:
          frag = ProfileStep4Fragment.newInstance();
          addFragment(3, frag);
          break;
      }
    }

    return frag;
  }

  /**
   * @param position The position of the title requested
   * @return A title for the requested page
   */
  @Override
  public CharSequence getPageTitle(int position) {
    return "Page " + position;
  }
}
