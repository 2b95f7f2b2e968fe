/*
 * Shows the list of coaching categories for one ResourcesCategory passed in through the fragment
 * arguments. newInstance stores the category in a Bundle, and onCreate reads it back and adjusts
 * the host's navigation. onCreateView inflates the layout and binds the views, then onViewCreated
 * sets up the list, attaches the presenter and asks it to open the category. The presenter answers
 * through the view contract, either with showCategories, which fills the list, or with
 * hideProgress4, which shows the empty message instead.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.AllCategoryListAdapter;
import com.garlenor.searchlight.contract.CategoryContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.CategoryWithCounter;
import com.garlenor.searchlight.dto.ResourcesCategory;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.List;

import javax.inject.Inject;

public class CategoryFragment extends BaseFragment implements CategoryContract.View {

  /**
   * newInstance and readArguments must use this same key, or the category is read back as null.
   */
  private static String categoryArgKey = "CategoryObject";
  @BindView(R.id.category_recycler_view)
  RecyclerView mCategoryRecyclerView;
  @BindView(R.id.no_category_found)
  MuseoSansTextView mNoCategoryFound;
  @Inject CategoryContract.Presenter presenter;
  @Inject LocalStorageManager localStorageManager;
  @Inject FireBaseTrackingImpl fireBaseTracking;
  @Inject SearchlightApplication application;
  @Inject Context context;
  Unbinder unbinder;
  private ResourcesCategory category = null;

  public static CategoryFragment newInstance(ResourcesCategory category) {
    CategoryFragment fragment = new CategoryFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(categoryArgKey, category);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Leaves category null when no arguments were set, and presenter.openCategory then receives that
   * null.
   */
  public void readArguments() {
    if (getArguments() != null) {
      category = getArguments().getParcelable(categoryArgKey);
    }
  }

  /**
   * The host must be a MainActivity, since the cast throws ClassCastException for any other
   * activity.
   */
  public void hideMainNavigation() {
    if (getActivity() != null) {
      ((MainActivity) getActivity()).setTutorialVisible(false);
    }
  }

  public void trackScreenView() {
    if (getActivity() != null && fireBaseTracking != null) {
      fireBaseTracking.trackScreen(getActivity(), "Coaching Category List Screen");
    }
  }

  @Override
  public void hideProgress4() {
    mCategoryRecyclerView.setVisibility(View.GONE);
    mNoCategoryFound.setVisibility(View.VISIBLE);
    mNoCategoryFound.setText(localStorageManager.getStringAt(R.string.no_coaching_category_found));
  }

  @Override
  public String getScreenName() {
    // Returns an empty name if this is asked for before injection has filled localStorageManager.
    if (localStorageManager == null) {
      return "";
    }
    return localStorageManager.getStringAt(R.string.coaching_content_title);
  }

  @Override
  public void showCategories(List<CategoryWithCounter> categoryModelList, int articlesCount) {
    mCategoryRecyclerView.setVisibility(View.VISIBLE);
    mNoCategoryFound.setVisibility(View.GONE);
    // The header row goes in at index 0 of the caller's own list, and only when that list has
    // entries. So 3 categories give 4 rows with the header first, while an empty list gives an
    // empty adapter with no header. The list passed in must accept add.
    if (categoryModelList.size() > 0) {
      // Header row with the list title and the total count
      categoryModelList.add(0,new CategoryWithCounter(true, localStorageManager.getStringAt(R.string.coaching_list_title),articlesCount));
    }
    AllCategoryListAdapter adapter = new AllCategoryListAdapter(getActivity(), categoryModelList, this);
    mCategoryRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MainActivity.isArticleDetailVisible(this);
    readArguments();
    hideMainNavigation();
    setBottomNavigationVisible(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    trackScreenView();
    View view = inflater.inflate(R.layout.fragment_category, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is set in onCreateView. Unbinding clears the bound view fields, and a second unbind
    // throws IllegalStateException.
    unbinder.unbind();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mNoCategoryFound.setText(localStorageManager.getStringAt(R.string.no_coaching_category_found));
    mNoCategoryFound.setVisibility(View.GONE);
    // Both stay hidden until the presenter calls showCategories or hideProgress4.
    mCategoryRecyclerView.setVisibility(View.GONE);
    mCategoryRecyclerView.setHasFixedSize(true);
    LinearLayoutManager llm = new LinearLayoutManager(context);
    mCategoryRecyclerView.setLayoutManager(llm);
    // attach must come before openCategory so the presenter has a view to report back to. category
    // was already read in onCreate.
    presenter.attach(this);
    presenter.openCategory(category);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  protected void injectComponent(AppComponent component) {
    component.inject(this);
  }
}
