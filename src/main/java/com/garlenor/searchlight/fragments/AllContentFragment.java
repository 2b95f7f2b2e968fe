/*
 * Shows a searchable list of articles for one category. The presenter fills the list through
 * showArticles or showEmptyState, and typing in the search box filters the held list by title
 * without asking the presenter again. onCreate reads the category from the arguments, and
 * onViewCreated builds the list and search icon, then attaches the presenter and asks it to load
 * that category. While started, the fragment receives category picks from the default EventBus,
 * which clear the search and reload through the presenter. Tapping an article logs the search
 * string if it is new, then hands the article to the host activity.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.AllArticlesListAdapter;
import com.garlenor.searchlight.contract.AllContentContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.dto.ResourcesCategory;
import com.garlenor.searchlight.eventbus.OnCategorySelected;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.TextDrawable;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllContentFragment extends BaseFragment implements AllContentContract.View, AllArticlesListAdapter.OnArticleClickEvent {

    /**
     * The host activity must implement this. Both onAttach overloads cast the host to it, so
     * attaching to an activity without it throws ClassCastException.
     */
    public interface ArticlesMainActivityCallbacks {
        void openArticle(Article article);
    }

    @BindView(R.id.articles_search) MuseoSansEditText articlesSearch;
    @BindView(R.id.clear_search) TextView close;
    @BindView(R.id.articles_recycler_view) RecyclerView recyclerAllArticlesView;
    @BindView(R.id.txt_no_articles) MuseoSansTextView txt_no_articles;
    @BindView(R.id.conclose) RelativeLayout conclose;
    /**
     * Set by the members injector and read without a null check everywhere except getScreenName.
     * It supplies the texts for hints and empty-state messages, looked up by string resource id.
     */
    LocalStorageManager localStorage;
    FireBaseTrackingImpl tracker;
    AllContentContract.Presenter presenter;
    SearchlightApplication application;

    /**
     * Set in onAttach and used by onArticleClick to open the tapped article.
     */
    private ArticlesMainActivityCallbacks callbacks;
    private AllArticlesListAdapter articlesAdapter;
    /**
     * The full, unfiltered list from the last showArticles call. This instance is passed to the
     * adapter's constructor, and filterArticles always searches it rather than a previous filtered
     * result.
     */
    private List<Article> articles;
    /**
     * The last search string sent to the tracker; empty means none has been sent since the box was
     * cleared. trackSearchString compares against it so the same query is not logged twice in a
     * row.
     */
    private String lastSearchText = "";
    Unbinder unbinder;
    /**
     * Stays null unless the arguments hold a category. It is passed to both presenter load calls.
     */
    private ResourcesCategory category = null;
    /**
     * The bundle key under which newInstance stores the category and loadCategoryArgument reads it
     * back.
     */
    private static String resourcesKey = "ResourcesObject";

    public AllContentFragment() {
        // Created here so filterArticles and showArticles never see a null list, even before any
        // data arrives.
        articles = new ArrayList<>();
    }

    /**
     * The category travels in the arguments bundle rather than a constructor parameter, because
     * Android recreates fragments through the no-argument constructor and restores only their
     * arguments.
     */
    public static AllContentFragment newInstance(ResourcesCategory category) {
        Bundle args = new Bundle();
        args.putParcelable(resourcesKey,category);
        AllContentFragment fragment = new AllContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filters the articles whose title contains the search text
     */
    private void filterArticles(String search) {
        // The match is case-insensitive and on a substring. For example, the search "TIP"
        // lower-cases to "tip" and matches the title "Top Tips".
        ArrayList<Article> all = new ArrayList<>();
        for (Article article : articles) {
            if (article.getTitle().toLowerCase().contains(search.toLowerCase()))
                all.add(article);
        }

        // Only the adapter gets the filtered list; the held list keeps every article, so widening
        // the search brings earlier matches back.
        articlesAdapter.setArticles(all);

        // No matches shows the search-specific message from showSearchEmpty, not the general empty
        // state.
        if (all.size() == 0)
            showSearchEmpty();
        else {
            recyclerAllArticlesView.setVisibility(View.VISIBLE);
            txt_no_articles.setVisibility(View.GONE);
        }
    }

    public void clearSearch() {
        // Setting the text fires the search box's text watcher, so afterEditTextChanged runs at
        // once: it hides the clear controls and refilters the list.
        articlesSearch.setText("");
        lastSearchText = "";
    }

    public String getSearchText() {
        return articlesSearch.getText().toString();
    }

    /**
     * Without arguments, category keeps its null value.
     */
    public void loadCategoryArgument(){
        if(getArguments()!= null) {
            category = getArguments().getParcelable(resourcesKey);
        }
    }

    /**
     * Casts the host to MainActivity, so any other host activity throws ClassCastException here.
     */
    public void hideToolbar(){
        if(getActivity()!= null) {
            ((MainActivity)getActivity()).setTutorialVisible(false);
        }
    }
    @Override
    public String getScreenName() {
        // Returns "" when called before injection has set localStorage.
        return localStorage == null ? "" : localStorage.getStringAt(R.string.coaching_list_title);
    }

    public void showSearchEmpty() {
        recyclerAllArticlesView.setVisibility(View.GONE);
        txt_no_articles.setVisibility(View.VISIBLE);
        txt_no_articles.setText(localStorage.getStringAt(R.string.search_no_coaching_articles_found));
    }

    @Override
    public void showArticles(List<Article> coachingArticles) {
        recyclerAllArticlesView.setVisibility(View.VISIBLE);
        txt_no_articles.setVisibility(View.GONE);

        // The held list is cleared and refilled in place rather than replaced, so the instance
        // given to the adapter at construction stays the one being updated.
        articles.clear();
        articles.addAll(coachingArticles);
        articlesAdapter.setArticles(articles);

        if (getActivity() != null)
        {
            // "articlesId" in the "articles" preferences is a one-shot scroll target. It is
            // removed as soon as it is read so that it applies to one load only, and 0 or a
            // missing key means no target.
            SharedPreferences sharedPref = getActivity().getSharedPreferences("articles", 0);
            int articlesId = sharedPref.getInt("articlesId", 0);
            sharedPref.edit().remove("articlesId").apply();
            if (articlesId > 0)
            {
                for (Article articles : coachingArticles)
                {
                    // Article ids are parsed as integers, so each id must be a numeric string. For
                    // example, a stored 42 matches the article whose id is "42".
                    if (Integer.parseInt(articles.getId()) == articlesId)
                    {
                        // The article was just copied into the held list, so indexOf gives its row
                        // there and the list scrolls to it.
                        if (this.articles.size() > this.articles.indexOf(articles)) {
                            recyclerAllArticlesView.scrollToPosition(this.articles.indexOf(articles));
                        }
                    }
                }
            }
        }
    }

    /**
     * The binding's text watcher calls this on every change, both while the user types and when
     * clearSearch sets the text.
     */
    @OnTextChanged(R.id.articles_search)
    public void afterEditTextChanged(Editable editable) {
        // An empty box hides both clear controls and resets lastSearchText, so the next non-empty
        // query counts as new for tracking.
        if (getSearchText().length() == 0) {
            lastSearchText = "";
            close.setVisibility(View.GONE);
            conclose.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
            conclose.setVisibility(View.VISIBLE);
        }
        filterArticles(getSearchText());
    }

    /**
     * The event is logged only when the box is not empty and its text differs from the last logged
     * string. Whitespace becomes "_" and "CC_" is prepended, so "sleep tips" is sent as
     * "CC_sleep_tips". Any exception is caught, which lets onArticleClick go on to open the
     * article.
     */
    public void trackSearchString(){
        try {
            if (articlesSearch != null && articlesSearch.getText() != null && articlesSearch.getText().length() > 0) {
                // This branch covers a query that differs from the one logged before.
                if(lastSearchText.length() > 0 && !lastSearchText.equals(articlesSearch.getText().toString())) {
                    lastSearchText = articlesSearch.getText().toString();
                    String searchLabelTr = articlesSearch.getText().toString().replaceAll("\\s","_");
                    tracker.trackEvent("Coaching_Content", "Coaching_Content_Search_String_Entering", "CC_" + searchLabelTr);
                }
                else if(lastSearchText.length() == 0 && articlesSearch != null && articlesSearch.getText() != null && articlesSearch.getText().length() > 0){
                    lastSearchText = articlesSearch.getText().toString();
                    String searchLabelTr = articlesSearch.getText().toString().replaceAll("\\s","_");
                    tracker.trackEvent("Coaching_Content", "Coaching_Content_Search_String_Entering", "CC_" + searchLabelTr);
                }
            }
        }catch(Exception e){}

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() != null) {
            // Reports the list screen to the tracker once each time the host activity is created.
            tracker.trackScreen(getActivity(), "Coaching Articles List Screen");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (ArticlesMainActivityCallbacks) context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected(final OnCategorySelected event) {
        // Clearing first stops the box from keeping an old query while the new category's list is
        // shown.
        clearSearch();
        // The presenter gets both the picked category and the category from the arguments, which
        // may be null.
        presenter.loadCategoryContent(event.getCategory(),category);
        HashMap<String,String> screenNameParams = new HashMap<>();
        // With a null name the event is sent without the Content_Category parameter. Otherwise
        // spaces in the name become "_".
        if(event.getCategory().getName()!=null){
            screenNameParams.put("Content_Category",event.getCategory().getName().replaceAll("\\s","_"));
        }
        tracker.trackEventWithParams("Coaching_Content","CC_Category_Selected","CC_Category_Selected", screenNameParams);
        // In either case, the hint becomes the "search in" text formatted with the picked
        // category's name.
        if(event.getCategory().isDefaultAllCategory()){
            articlesSearch.setHint(String.format(localStorage.getStringAt(R.string.coaching_articles_search_in),event.getCategory().getName()));
        }
        else {
            articlesSearch.setHint(String.format(localStorage.getStringAt(R.string.coaching_articles_search_in),event.getCategory().getName()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        MainActivity.isArticleDetailVisible(this);
        // Must run before onViewCreated, which passes category to presenter.loadCategory.
        loadCategoryArgument();
        setBottomNavigationVisible(true);
        hideToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_articles_list, container, false);
        // The unbinder is kept for onDestroyView. After unbinding, the bound view fields are null
        // until the next onCreateView, so view-touching methods must not run in that gap.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means this fragment does not receive
        // category events posted while it is stopped. MAIN delivery lets the handler touch views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerAllArticlesView.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recyclerAllArticlesView.setLayoutManager(linearLayout);
        // The adapter is built over the held list, with this fragment as its click listener.
        articlesAdapter = new AllArticlesListAdapter(getActivity(), articles, this);
        recyclerAllArticlesView.setAdapter(articlesAdapter);
        close.setTypeface(FontAwesomeManager.getTypeface(getActivity()));

        if(getActivity() != null) {
            close.setText(getActivity().getResources().getString(R.string.fa_close));
            articlesSearch.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.Gray));
            // The search icon is a font glyph drawn as text, shown as the box's left compound
            // drawable.
            TextDrawable iconDrawable = new TextDrawable(getActivity());
            iconDrawable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            iconDrawable.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
            iconDrawable.setTypeface(FontAwesomeManager.getTypeface(getActivity()));
            iconDrawable.setText(getActivity().getResources().getString(R.string.fa_search));
            iconDrawable.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
            articlesSearch.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        }
        // This default hint stays until a category event replaces it.
        articlesSearch.setHint(localStorage.getStringAt(R.string.action_search));
        presenter.attach(this);
        // category may be null here when the fragment was created without arguments.
        presenter.loadCategory(category);
    }

    @OnClick(R.id.conclose)
    public void submit() {
        // A tap on the clear area empties the box, and through the text watcher the full list is
        // shown again.
        clearSearch();
    }

    @Override
    public void showEmptyState() {
        recyclerAllArticlesView.setVisibility(View.GONE);
        txt_no_articles.setVisibility(View.VISIBLE);
        // Shows the general no-articles message, unlike showSearchEmpty, which reports an empty
        // search result.
        txt_no_articles.setText(localStorage.getStringAt(R.string.no_coaching_articles_found));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This deprecated overload also sets callbacks, from getActivity() rather than a context
        // argument, with the same cast.
        callbacks = (ArticlesMainActivityCallbacks) getActivity();
    }

    @Override
    public void onArticleClick(Article article) {
        // Logging happens before the article opens, so the query that led to this tap is recorded.
        trackSearchString();
        callbacks.openArticle(article);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
