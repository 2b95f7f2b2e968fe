/*
 * Serves each step presenter's already-built view as a ViewPager page, in the order the presenters
 * were added. instantiateItem returns that view without adding it to the container, and
 * isViewFromObject matches by identity, so each page's key object is its own view.
 */
package com.garlenor.searchlight.selfschduling;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

class ViewPagerAdapter extends PagerAdapter {

    private final List<Presenter> presenters = new ArrayList<>();


    public void addPresenter(final Presenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public int getCount() {
        return presenters.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return presenters.get(position).getView2();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Page views are not added in instantiateItem, so they are not removed here.
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
