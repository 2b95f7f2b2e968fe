package com.garlenor.searchlight.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Defines a tab to be displayed that is represented by its own Fragment.
 */
public class TabDefinition {

    /**
     * All ids are Android resource ids, and the definition never changes after construction.
     */
    private final String mFragmentClassName;
    private final int mTabContentViewId;
    private final int mTabLayoutId;
    private final int mTabTitleResourceId;
    private final int mTabTitleViewId;

    public TabDefinition(int tabContentViewId, int tabLayoutId, int tabTitleResourceId, int tabTitleViewId, String fragmentClassName) {
        mTabContentViewId = tabContentViewId;
        mTabLayoutId = tabLayoutId;
        mTabTitleResourceId = tabTitleResourceId;
        mTabTitleViewId = tabTitleViewId;
        mFragmentClassName = fragmentClassName;
    }

    /**
     * Each call creates a new instance, which needs a public no-argument constructor.
     */
    public Fragment createFragment() {
        try {
            // Dynamically instantiate the fragment class from the fully qualified class name
            return (Fragment) Class.forName(mFragmentClassName).newInstance();
        } catch (Exception e) {
            // A missing class, a failed instantiation or a class that is not a Fragment is logged,
            // and null is returned. Callers must handle null.
            LogUtils.Companion.debug("", e.toString());
            return null;
        }
    }

    /**
     * Inflate view from layout resource defined for the tab and set the tab name.
     *
     * @param inflater  inflater to use
     * @param container parent view group
     * @return inflated view
     */
    public View createTabView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the caller is responsible for adding the view to the
        // container.
        View tab = inflater.inflate(mTabLayoutId, container, false);
        // mTabTitleViewId must identify a TextView inside the inflated layout.
        TextView titleView = tab.findViewById(mTabTitleViewId);
        titleView.setText(mTabTitleResourceId);
        return tab;
    }

    /**
     * ID of content view into which the tab fragment is created.
     *
     * @return tab content view id
     */
    public int getTabContentViewId() {
        return mTabContentViewId;
    }

    /**
     * String resource id of the tab name.
     *
     * @return tab title resource id
     */
    public int getTabTitleResourceId() {
        return mTabTitleResourceId;
    }

    /**
     * ID of view on which the tab name is to be set.
     *
     * @return tab title view id
     */
    public int getTabTitleViewId() {
        return mTabTitleViewId;
    }
}
