/*
 * Fetches the user's coach from RestManager on a background thread and fills a small header with
 * the coach's name and photo. It then replaces the optionFragmentSlot container with a
 * CareerCoachFragment carrying the coach and the keyboard flag. Loading starts in
 * onActivityCreated, after onCreateView has bound the views. A response without a first name still
 * opens CareerCoachFragment, with coach unset, so that fragment shows its no-coach state. A
 * network error only shows a toast and opens nothing.
 */
package com.garlenor.searchlight.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Coach;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.PhotoUtils;
import com.garlenor.searchlight.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CareerCoachHeaderFragment extends BaseFragment {
    /**
     * Same key string that CareerCoachFragment reads, and the flag is passed on unchanged through
     * newInstance.
     */
    private static String SHOW_KEYBOARD_KEY = "showKeyBoard";
    @Inject
    RestManager restManager;
    @Inject
    LocalStorageManager localStorageManager;
    private boolean showKeyboard;
    @Inject
    FireBaseTrackingImpl firebaseTracking;
    private Coach coach;
    @BindView(R.id.coach_description)
    public CircleImageView mCoachImage;
    @BindView(R.id.coach_name)
    public TextView mCoachNameLabel;
    @BindView(R.id.coach_header_label)
    public TextView careerCoachLabel;

    private void initViews() {
        app();
        careerCoachLabel.setText(localStorageManager.getStringAt(R.string.career_coach));
        // The photo stays hidden until showCoachPhoto receives a non-null coach.
        mCoachImage.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app().getAppComponent().inject(this);
        readArguments();
        if (hasTwoPanes())
            setBottomNavigationVisible(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_career_coach_header, container, false);
        ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * The request runs on the io scheduler, and results are delivered on the main thread, where
     * the callbacks update views.
     */
    private void loadCoach() {
        showActivityProgress();
        app();
        restManager.getCoach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<Coach>() {
                    @Override
                    protected void onValue(Coach coachResponse) {
                        // Progress is hidden on both the value and the error path.
                        hideActivityProgress();
                        // A null response or an empty first name counts as no coach.
                        if (coachResponse != null && !StringUtils.isNullOrEmpty(coachResponse.getFirstName())) {
                            CareerCoachHeaderFragment.this.coach = coachResponse;
                            showCoachDetails(coachResponse);
                            openCareerCoachFragment();
                        } else {
                            showNoCoach();
                        }
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException error) {
                        hideActivityProgress();
                        showToast(localStorageManager.getStringAt(R.string.unable_to_load_coach_details));
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                        // The subscription is handed to addDisposable as soon as it starts.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess() {
                    }
                });
    }

    private void showNoCoach() {
        mCoachImage.setVisibility(View.GONE);
        openCareerCoachFragment();
    }

    /**
     * Name format matches CareerCoachFragment.showCoach, so both headers show the same label.
     */
    private void showCoachDetails(Coach coach) {
        String coachName = StringUtils.buildDisplayName(coach.getFirstName(), coach.getLastName(),
                localStorageManager.getStringAt(R.string.career_coach_name_format));
        mCoachNameLabel.setText(coachName);

        showCoachPhoto(coach);
    }

    public static CareerCoachHeaderFragment newInstance(boolean showKeyboard) {
        CareerCoachHeaderFragment frag = new CareerCoachHeaderFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_KEYBOARD_KEY, showKeyboard);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Does nothing without an activity. Otherwise it swaps in the message fragment under the tag
     * "FRAGMENT_CAREER_COACH", passing whatever coach is stored, possibly null.
     */
    private void openCareerCoachFragment() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.optionFragmentSlot, CareerCoachFragment.newInstance(coach, showKeyboard), "FRAGMENT_CAREER_COACH")
                    .commit();
            if (hasTwoPanes()) {
                firebaseTracking.trackScreen(getActivity(), "Coach_screen");
            }
        }
    }

    protected void readArguments() {
        if (getArguments() != null) {
            // A missing key reads as false.
            showKeyboard = getArguments().getBoolean(SHOW_KEYBOARD_KEY);
        }
    }

    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.career_coach);
    }

    /**
     * The image becomes visible only for a non-null coach, with the launcher icon as the fallback.
     */
    public void showCoachPhoto(Coach coach) {
        if (coach != null) {
            mCoachImage.setVisibility(View.VISIBLE);
            Bitmap bitmap = PhotoUtils.getPhotoBitmap(coach);
            if (bitmap != null) {
                mCoachImage.setImageBitmap(bitmap);
            } else {
                mCoachImage.setImageResource(R.mipmap.ic_launcher);
            }
        } else {
            mCoachImage.setImageResource(R.mipmap.ic_launcher);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the load here, after the views exist, because the callbacks write to them.
        loadCoach();
    }

}
