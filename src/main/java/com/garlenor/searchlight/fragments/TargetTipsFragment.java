/*
 * Shows the tips for one saved target as sorted rows, each with an icon and a line of text. The
 * target comes from the fragment arguments. The presenter, attached in onViewCreated, loads the
 * tips and calls back either showTargetTip or one of two failure callbacks, both of which offer a
 * retry that reloads the same target. Loaded tips are cached in a field, so a recreated view
 * redraws them without another load. The title depends on the target's kind, and each row's icon
 * depends on its tip key.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.contract.TargetTipsContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetTips;

import java.util.Arrays;
import java.util.Map;

public class TargetTipsFragment extends BaseFragment implements TargetTipsContract.View {

    LocalStorageManager localStorageManager;

    FireBaseTrackingImpl fireBaseTracking;

    @BindView(R.id.tipsContainer)
    ViewGroup mTipsContainerView;

    @BindView(2131297417)
    TextView mTitleTextView;

    TargetTipsContract.Presenter presenter;

    /**
     * This is the injected Context, not the attach context; it supplies the row inflater and the
     * drawables.
     */
    Context context;

    /**
     * Stays null until readArguments finds arguments. onViewCreated and the retry lambdas
     * dereference it.
     */
    private Target target = null;

    /**
     * Caches the last loaded tips. A non-null value skips the presenter call in onViewCreated.
     */
    private TargetTips tips = null;

    public static TargetTipsFragment newInstance(Target target_) {
        TargetTipsFragment fragment = new TargetTipsFragment();

        Bundle args = new Bundle();
        args.putParcelable("target", target_);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows the load-error message with a retry that asks the presenter to load the same target id
     * again.
     */
    @Override
    public void hideTargetTip() {
        showAlertDialog(
                this.localStorageManager.getStringAt(R.string.unable_to_load_target_tips),
                () -> {
                    presenter.loadTargetTip(target.getTargetId());
                },
                null
        );
    }

    protected void readArguments() {
        if (getArguments() != null) {
            this.target = getArguments().getParcelable("target");
        }
    }

    @Override
    public String getScreenName() {
        if (this.target == null) {
            return null;
        }

        // Zero means no kind matched. A target that is not a company, job or contact gets a null
        // title, so setText leaves the title empty.
        int resId = 0;
        // Kinds are checked in this order, so a target that reports several kinds takes the first
        // match.
        if (this.target.isCompany()) {
            resId = R.string.target_tip_title_company;
        } else if (this.target.isJob()) {
            resId = R.string.target_tip_title_job;
        } else if (this.target.isContact()) {
            resId = R.string.target_tip_title_contact;
        }

        if (resId != 0) {
            return this.localStorageManager.getStringAt(resId);
        }

        return null;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Shows the same message and retry as hideTargetTip.
     */
    @Override
    public void showTargetTipsEmpty() {
        showAlertDialog(
            this.localStorageManager.getStringAt(R.string.unable_to_load_target_tips),
            () -> {
                presenter.loadTargetTip(target.getTargetId());
            },
            null
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the arguments are read again. onAttach has already read them once.
        app().getAppComponent().inject(this);
        readArguments();

        MainActivity.isArticleDetailVisible(this);
        // When getActivity2 returns a host, it is cast to MainActivity and
        // setTutorialVisible(false) is called on it.
        if (getActivity2() != null) {
            ((MainActivity) getActivity2()).setTutorialVisible(false);
        }

        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.empty_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and loading are deferred to onViewCreated.
        View view = inflater.inflate(R.layout.fragment_target_tips, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The host is cast to MainActivity to refresh its toolbar.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshToolbar();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null){
            fireBaseTracking.trackScreen(getActivity(), "Target Tips Screen");
        }

        // Views are bound before the presenter is attached, because the presenter's callbacks into
        // showTargetTip use mTitleTextView and mTipsContainerView.
        ButterKnife.bind(this, view);

        presenter.attach(this);

        // The first view creation asks for the target's tips; later view creations reuse the
        // cached tips. A null target throws here.
        if (this.tips == null) {
            presenter.loadTargetTip(this.target.getTargetId());
        } else {
            showTargetTip(this.tips);
        }
    }

    /**
     * Maps a tip key to an icon. Keys "1" to "5" each pick a drawable. Any other key, or a null
     * injected context, gives null, and that row shows no icon. A null key throws in the switch.
     */
    public Drawable getTipIcon(final String key) {
        String keyCase = key;

        int resId = 0;
        switch (keyCase) {
            case "1":
                resId = R.drawable.ic_exclamation;
                break;
            case "2":
                resId = R.drawable.ic_user;
                break;
            case "4":
                resId = R.drawable.ic_envelope;
                break;
            case "3":
                resId = R.drawable.ic_clock;
                break;
            case "5":
                resId = R.drawable.ic_exchange;
                break;
            default:
                break;
        }
        if (resId != 0 && this.context != null) {
            return ContextCompat.getDrawable(this.context, resId);
        }

        return null;
    }

    @Override
    public void showTargetTip(TargetTips tipsVal) {
        // Caching here lets onViewCreated redraw the tips after the view is recreated.
        this.tips = tipsVal;

        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The title is shown only in the two-pane layout.
        if (hasTwoPanes()) {
            mTitleTextView.setText(getScreenName());
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        // A null map adds no rows, though the title may already be set.
        Map<String, String> tipsMap = this.tips.getTipsMap();
        if (tipsMap != null) {
            String[] keys = new String[tipsMap.size()];
            keys = tipsMap.keySet().toArray(keys);
            // Keys are sorted as strings. For example, keys "3", "1", "2" give rows in the order
            // 1, 2, 3, but "10" would sort before "2".
            Arrays.sort(keys);

            for (String key : keys) {
                String value = tipsMap.get(key);
                Drawable icon = getTipIcon(key);

                // Inflated without a parent, so the row root's layout attributes are not resolved
                // against mTipsContainerView.
                View vi = inflator.inflate(R.layout.target_tip, null);

                ImageView iconImageView = (ImageView) vi.findViewById(R.id.target_tip_icon);
                TextView labelTextView = (TextView) vi.findViewById(R.id.target_tip_label);

                iconImageView.setImageDrawable(icon);
                labelTextView.setText(value);

                // Rows are appended and the container is never cleared first, so each call adds to
                // any rows already shown.
                mTipsContainerView.addView(vi);
            }
        }
    }

    /**
     * Like the Activity overload, this only reads the arguments.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readArguments();
    }
}
