/*
 * Base fragment for profile screens. It gets local storage injected in onCreate from the
 * application's static component and offers a helper that hides the soft keyboard. Subclasses can
 * use localStorage only after super.onCreate has run.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProfileBaseFragment extends Fragment {

    protected LocalStorageManager localStorage;

    public ProfileBaseFragment() {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
    }

    /**
     * Needs an attached activity. HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
     */
    protected void hideKeyboard(AutoCompleteTextView editText) {
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchlightApplication.appComponent.inject(this);
    }
}
