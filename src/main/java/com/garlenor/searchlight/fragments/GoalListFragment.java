/*
 * Shows a dialog that cannot be cancelled, lists goals supplied by a presenter, and saves the one
 * the user picks. onCreateDialog inflates and binds the layout, then setUp attaches the presenter,
 * wires an adapter to the shared goals list and asks for goals. The presenter answers through the
 * view methods here: goals, empty list or error. A goal chosen in the list arrives as an EventBus
 * OnGoalSelected event, delivered only between onStart and onStop; it enables the save button,
 * whose click hands the goal to the presenter.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.adapters.GoalListAdapter;
import com.garlenor.searchlight.contract.GoalSelectionContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.GoalDTO;
import com.garlenor.searchlight.eventbus.OnGoalSelected;
import com.garlenor.searchlight.presenter.GoalSelectionPresenter;
import com.garlenor.searchlight.views.RobotoTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host context must implement GoalListCallbacks, or the cast in onAttach throws
 * ClassCastException.
 */
public class GoalListFragment extends SearchlightDialogFragment implements GoalSelectionContract.View {
    @BindView(R.id.goal_recyclerList)
    RecyclerView mGoalListView;
    @BindView(R.id.button_save)
    RobotoTextView buttonSave;
    @BindView(R.id.save_text)
    RobotoTextView saveGoalText;
    /**
     * Package-private so GoalListFragment_MembersInjector can assign it directly; the same holds
     * for localStorageManager.
     */
    GoalSelectionPresenter presenter;
    /**
     * The adapter keeps this exact list instance, so updates must change its contents rather than
     * replace the reference.
     */
    private List<GoalDTO> goals = new ArrayList<>();
    private GoalListAdapter adapter;
    /**
     * Stays null until an OnGoalSelected event arrives; save clicks are ignored while it is null.
     */
    private GoalDTO selectedGoal;
    private GoalListCallbacks callbacks;
    LocalStorageManager localStorageManager;


    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    public static GoalListFragment newInstance() {
        GoalListFragment frag = new GoalListFragment();
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set the callback, so it is available whichever one the platform
        // calls.
        callbacks = (GoalListCallbacks) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (GoalListCallbacks) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        usesInlineProgress = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // No parent is given because the AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.save_goal_layout, null);
        // Binding must happen before setUp, which reads mGoalListView, saveGoalText and
        // buttonSave.
        ButterKnife.bind(this, view);
        setUp(view);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Consume the back key so the dialog can only be closed by saving a goal
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP);
        dialog.setCancelable(false);
        return dialog;
    }

    private void setUp(View view) {
        super.bindProgressView(view);
        // Attach before loadGoals so the presenter has a view to report results to.
        presenter.attach(this);
        // The adapter exists before loadGoals, so goals that arrive immediately still trigger a
        // refresh in showGoals.
        adapter = new GoalListAdapter(getActivity(), goals, this);
        mGoalListView.setAdapter(adapter);
        presenter.loadGoals();
        mGoalListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        saveGoalText.setText(localStorageManager.getStringAt(R.string.save_goal));
        buttonSave.setText(localStorageManager.getStringAt(R.string.done));
        // Save starts disabled and is enabled only by onGoalSelected.
        buttonSave.setEnabled(false);
    }

    @Override
    public void showGoalSaveError(Exception e) {
        showToast(localStorageManager.getStringAt(R.string.profile_not_saved_error));
    }

    @Override
    public void showGoals(List<? extends GoalDTO> goals) {
        // Clear then add keeps the adapter's list in sync; for example, three old goals replaced
        // by two new ones leaves exactly two. The null check covers results arriving before setUp
        // creates the adapter.
        this.goals.clear();
        this.goals.addAll(goals);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGoalsEmpty() {
        // With no goals there is nothing to choose, so the host is told the save succeeded and the
        // dialog closes.
        callbacks.onSaveSuccess();
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoalSelected(OnGoalSelected event) {
        // Runs on the main thread because of ThreadMode.MAIN, so touching the button here is
        // allowed.
        buttonSave.setEnabled(true);
        selectedGoal = event.getSelectedGoal();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop; events posted while stopped are not
        // delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.button_save)
    public void onViewClicked() {
        if (selectedGoal != null) {
            presenter.saveGoal(selectedGoal);
        }
    }

    @Override
    public void showGoalsError(Exception e) {
        // The retry action reloads the goals, giving the user a way forward from a non-cancellable
        // dialog.
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error),
                () -> {
                    presenter.loadGoals();
                }, null);
    }

    @Override
    public void showProgress() {
        showProgress4();
    }

    @Override
    public void hideProgress() {
        hideProgress5();
    }

    /**
     * Implemented by the hosting context and called when the dialog finishes, including when there
     * are no goals.
     */
    public interface GoalListCallbacks {
        void onSaveSuccess();
    }
}
