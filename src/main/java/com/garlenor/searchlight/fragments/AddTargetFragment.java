/*
 * Shows a form for adding a job, company or contact target, either inside an AlertDialog built in
 * onCreateDialog or as a plain view hosted by AddTargetActivity, and picks one of three layouts
 * from the Target passed to newInstance. Typing in the required fields switches the Save action on
 * or off. Save validates the fields of the active type, copies the form into the same Target
 * object and hands it to the presenter, which answers through the AddTargetContract.View methods.
 * A contact can also carry a photo picked from the gallery after a storage-permission check; the
 * decoded bitmap is kept until the presenter supplies an image count, then compressed and
 * uploaded. The host context must implement AddTargetCallbacks and is told about loading, saving
 * and cancelling.
 */
package com.garlenor.searchlight.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.AddTargetActivity;
import com.garlenor.searchlight.contract.AddTargetContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.utils.PhotoUtils;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.FormEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.OnSingleClickListener;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own TextWatcher for the required inputs and as its own click listener for the
 * posted-date field, so onTextChanged and onClick below serve only those registrations.
 */
public class AddTargetFragment extends SearchlightDialogFragment implements AddTargetContract.View, TextWatcher, View.OnClickListener {

    /**
     * Request code for the gallery chooser; onActivityResult reacts only to this value.
     */
    private static final int ACTION_GET_CONTENT = 1;
    /**
     * Bundle key under which newInstance stores the Target and readTargetArgument reads it back.
     */
    private static final String ARG_TARGET = "target";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1007;

    /**
     * Every view field is optional: a view not found in the inflated layout stays null, and the
     * methods below reach the type-specific fields only inside the branch for that target type.
     */
    @BindView(R.id.title)
    @Nullable
    MuseoSansTextView mTitleView;

    @BindView(R.id.job_url)
    @Nullable
    FormEditText mJobUrlView;

    @BindView(R.id.job_title)
    @Nullable
    FormEditText mJobTitleView;

    @BindView(R.id.company_name)
    @Nullable
    FormEditText mJobCompanyView;

    @BindView(R.id.location)
    @Nullable
    PlacesAutoCompleteTextView mLocationView;

    @BindView(R.id.date_posted)
    @Nullable
    MuseoSansTextView mJobPostedDateView;

    @BindView(R.id.job_description)
    @Nullable
    FormEditText mJobDescriptionView;

    @BindView(R.id.company_name_contact)
    @Nullable
    FormEditText mCompanyNameView;

    @BindView(R.id.contact_photo)
    @Nullable
    ImageView mContactPhoto;

    @BindView(R.id.first_name)
    @Nullable
    FormEditText mContactFNameView;

    @BindView(R.id.last_name)
    @Nullable
    FormEditText mContactLNameView;

    @BindView(R.id.contact_title)
    @Nullable
    FormEditText mContactTitleView;

    @BindView(R.id.contact_company)
    @Nullable
    FormEditText mContactCompanyView;

    @BindView(R.id.contact_email)
    @Nullable
    FormEditText mContactEmailView;

    @BindView(R.id.contact_phone)
    @Nullable
    FormEditText mContactPhoneView;

    @BindView(R.id.scan_business_card)
    @Nullable
    MuseoSansTextView mScanBusinessCardView;

    /**
     * These three fields have no initializer and are left package-private so
     * AddTargetFragment_MembersInjector can write them directly.
     */
    FireBaseTrackingImpl firebaseTracking;

    AddTargetContract.Presenter presenter;

    LocalStorageManager localStorageManager;

    /**
     * Target being edited; set from the arguments in onAttach and changed in place by
     * readFormFields before it goes to the presenter.
     */
    private Target target;
    /**
     * Date picked in the date dialog; stays null until OK is pressed, and while it is null
     * readFormFields leaves the target's existing posted date untouched.
     */
    private Date postedDate = null;
    /**
     * Host context cast in onAttach and cleared in onDetach, so every use checks it for null
     * first.
     */
    private AddTargetCallbacks callbacks = null;
    /**
     * Gallery image chosen for a contact; null until a picture comes back, which is exactly what
     * isTargetValid tests.
     */
    private Bitmap photoBitmap;

    /**
     * Both callers run this only after isFormValid passes. readFormFields must come before
     * saveTarget, or the presenter would receive the target without the user's input.
     */
    final void save() {
        ViewUtils.hideKeyboard(getActivity(), getView());
        readFormFields();
        setLoading(true);
        trackTargetAdded();
        presenter.saveTarget(target);
    }

    /**
     * Opens a chooser for any image type; the picked content comes back to onActivityResult under
     * the request code of the same name.
     */
    private void launchPhotoPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                localStorageManager.getStringAt(R.string.choose_contact_photo)), ACTION_GET_CONTENT);
    }

    /**
     * Copies only the fields of the active target type, so values for the other types already in
     * the target keep their previous contents.
     */
    private void readFormFields() {
        if (target.isJob()) {
            target.setJobUrl(mJobUrlView.getText());
            target.setJobTitle(mJobTitleView.getText());
            target.setJobCompany(mJobCompanyView.getText());
            // A location counts only when chosen from the suggestions; isFormValid rejects typed
            // text with no selection, so after validation this is either a suggestion's
            // description or null for an empty field.
            final PlacesAutoCompleteTextView.LocationResult selectedLocation = mLocationView.getSelectedLocation();
            target.setLocation(selectedLocation != null ? selectedLocation.getDescription() : null);
            target.setJobDescription(mJobDescriptionView.getText());
            if (postedDate != null) {
                target.setJobPostedDate(postedDate.getTime());
            }
        } else if (target.isCompany()) {
            target.setCompanyName(mCompanyNameView.getText());
            final PlacesAutoCompleteTextView.LocationResult selectedLocation = mLocationView.getSelectedLocation();
            target.setLocation(selectedLocation != null ? selectedLocation.getDescription() : null);
        } else if (target.isContact()) {
            target.setContactFName(mContactFNameView.getText());
            target.setContactLName(mContactLNameView.getText());
            target.setContactTitle(mContactTitleView.getText());
            target.setContactCompany(mContactCompanyView.getText());
            target.setContactEmail(mContactEmailView.getText());
            target.setContactPhone(mContactPhoneView.getText());
        }
    }

    /**
     * Calendar.getInstance starts at the current moment and set(year, month, day) replaces only
     * the date, so the result keeps the current time of day; the month is zero-based, as
     * DatePicker returns it.
     */
    private long getDateMillis(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth());
        return calendar.getTimeInMillis();
    }

    /**
     * Closes the dialog if there is one and tells the host the add was cancelled; the dialog's
     * Cancel button and onCancelClicked both end here.
     */
    private void dismissWithCancel() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (callbacks != null) {
            callbacks.onCancel();
        }
    }

    /**
     * Runtime permission checks apply only above API 22, so older devices get the picker at once.
     * Without the grant, a rationale alert comes first when the system says one is due, and its
     * positive button sends the same request; the answer arrives in onRequestPermissionsResult.
     */
    private void checkPhotoPermission() {
        if (Build.VERSION.SDK_INT > 22) {
            final int result =
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(localStorageManager.getStringAt(R.string.permission_alert));
                    alertDialog.setMessage(localStorageManager.getStringAt(R.string.permission_request));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, localStorageManager.getStringAt(R.string.permission_enabled), (dialog, which) -> {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_CODE_PERMISSIONS);
                    });
                    alertDialog.show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_CODE_PERMISSIONS);
                }
            } else {
                launchPhotoPicker();
            }
        } else {
            launchPhotoPicker();
        }
    }

    /**
     * A null bitmap brings back the gallery placeholder, centred and unscaled; a real photo is
     * scaled to fit. Returns early when the layout has no photo view.
     */
    private void showContactPhoto(Bitmap bitmap) {
        if (mContactPhoto == null) {
            return;
        }
        if (bitmap != null) {
            mContactPhoto.setImageBitmap(bitmap);
            mContactPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            mContactPhoto.setImageResource(R.drawable.ic_gallery);
            mContactPhoto.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    private void setLoading(boolean loading) {
        if (callbacks != null) {
            callbacks.showLoading(loading);
        }
    }

    /**
     * Logs one event per target type; a target of none of the three types logs nothing.
     */
    private void trackTargetAdded() {
        if (target.isJob()) {
            firebaseTracking.trackEvent("Target", "Add_Own_Job_Target", "TR_Added_Own_Job_Target");
        } else if (target.isCompany()) {
            firebaseTracking.trackEvent("Target", "Add_Own_Company_Target", "TR_Added_Own_Company_Target");
        } else if (target.isContact()) {
            firebaseTracking.trackEvent("Target", "Add_Own_Contact_Target", "TR_Added_Own_Contact_Target");
        }
    }

    /**
     * Counts failures instead of returning at the first one, so validate() runs on every listed
     * field of the active type. Example: for a job where the title and company fail validate() and
     * the location holds text with no selected suggestion, errors reaches 3 and the result is
     * false.
     */
    final boolean isFormValid() {
        int errors = 0;
        if (target.isJob()) {
            if (!mJobUrlView.validate()) errors++;
            if (!mJobTitleView.validate()) errors++;
            if (!mJobCompanyView.validate()) errors++;
            if (!mJobDescriptionView.validate()) errors++;
            // Typed text without a chosen suggestion is an error; an empty location field passes.
            if (mLocationView.hasText() && mLocationView.getSelectedLocation() == null) {
                mLocationView.setError(localStorageManager.getStringAt(R.string.select_from_suggestions));
                errors++;
            }
        } else if (target.isCompany()) {
            if (!mCompanyNameView.validate()) errors++;
            if (mLocationView.hasText() && mLocationView.getSelectedLocation() == null) {
                mLocationView.setError(localStorageManager.getStringAt(R.string.select_from_suggestions));
                errors++;
            }
        } else if (target.isContact()) {
            if (!mContactFNameView.validate()) errors++;
            if (!mContactLNameView.validate()) errors++;
            if (!mContactTitleView.validate()) errors++;
            if (!mContactCompanyView.validate()) errors++;
            if (!mContactEmailView.validate()) errors++;
            if (!mContactPhoneView.validate()) errors++;
        }
        return errors == 0;
    }

    /**
     * Any target that is neither a job nor a company falls through to the contact layout.
     */
    @LayoutRes
    private int getLayoutId() {
        if (target.isJob()) {
            return R.layout.add_target_job;
        } else if (target.isCompany()) {
            return R.layout.add_target_company;
        } else {
            return R.layout.add_target_contact;
        }
    }

    /**
     * Leaves target null when no arguments were set; newInstance is the path that supplies them.
     */
    private void readTargetArgument() {
        if (getArguments() != null) {
            target = getArguments().getParcelable(ARG_TARGET);
        }
    }

    /**
     * Formats with the pattern from the app's date configuration and the default locale; callers
     * set postedDate first, because it is formatted directly.
     */
    private void updatePostedDateText() {
        String dateFormat = getApp().getConfigurationBundle().getDateFormatConfig().getMobTargetJobPostedDateFormat();
        mJobPostedDateView.setText(new SimpleDateFormat(dateFormat).format(postedDate));
    }

    /**
     * Puts the target in the arguments bundle so it survives fragment recreation and is read back
     * in onAttach.
     */
    public static AddTargetFragment newInstance(@NonNull Target target) {
        AddTargetFragment fragment = new AddTargetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TARGET, target);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * In a two-pane layout with the inline dialog, the dialog's own positive button is switched;
     * otherwise the host must be an AddTargetActivity, and its positive action is switched
     * instead.
     */
    private void setSaveEnabled(boolean enabled) {
        if (hasTwoPanes() && usesInlineProgress) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
        } else {
            ((AddTargetActivity) getActivity()).setPositiveActionEnabled(enabled);
        }
    }

    /**
     * Hands this fragment to the component so the injected fields get assigned.
     */
    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    /**
     * Binding runs first because every view field is null until then. The title is shown only in
     * inline-dialog mode. Each type gets its title and hints, and text watchers are added to the
     * fields that onTextChanged checks (and also to the contact last name), so Save follows their
     * contents.
     */
    @Override
    protected void bindProgressView(View view) {
        ButterKnife.bind(this, view);
        super.bindProgressView(view);
        mTitleView.setVisibility(usesInlineProgress ? View.VISIBLE : View.GONE);
        if (target.isJob()) {
            mTitleView.setText(localStorageManager.getStringAt(R.string.add_job));
            mJobUrlView.setHint(localStorageManager.getStringAt(R.string.url));
            mJobTitleView.setHint(localStorageManager.getStringAt(R.string.job_title));
            mJobCompanyView.setHint(localStorageManager.getStringAt(R.string.company_name));
            mJobPostedDateView.setHint(localStorageManager.getStringAt(R.string.date_posted));
            mJobPostedDateView.setOnClickListener(this);
            mJobDescriptionView.setHint(localStorageManager.getStringAt(R.string.job_description));
            mJobTitleView.getEditText().addTextChangedListener(this);
            mJobCompanyView.getEditText().addTextChangedListener(this);
        } else if (target.isCompany()) {
            mTitleView.setText(localStorageManager.getStringAt(R.string.add_company));
            mCompanyNameView.setHint(localStorageManager.getStringAt(R.string.company_name));
            mCompanyNameView.getEditText().addTextChangedListener(this);
        } else if (target.isContact()) {
            mTitleView.setText(localStorageManager.getStringAt(R.string.add_contact));
            // Tapping the photo starts the permission check, which ends in the gallery picker once
            // access is granted.
            mContactPhoto.setOnClickListener(v -> checkPhotoPermission());
            mContactFNameView.setHint(localStorageManager.getStringAt(R.string.first_name));
            mContactLNameView.setHint(localStorageManager.getStringAt(R.string.last_name));
            mContactTitleView.setHint(localStorageManager.getStringAt(R.string.title));
            mContactCompanyView.setHint(localStorageManager.getStringAt(R.string.company));
            mContactEmailView.setHint(localStorageManager.getStringAt(R.string.email_address));
            mContactPhoneView.setHint(localStorageManager.getStringAt(R.string.phone_number));
            mScanBusinessCardView.setText(localStorageManager.getStringAt(R.string.scan_business_card));
            mContactFNameView.getEditText().addTextChangedListener(this);
            mContactLNameView.getEditText().addTextChangedListener(this);
            mContactCompanyView.getEditText().addTextChangedListener(this);
            mContactEmailView.getEditText().addTextChangedListener(this);
        }
    }

    //region Implementation of AddTargetContract.View

    @Override
    public boolean isTargetValid() {
        // Reports only whether a contact photo has been picked; the form fields play no part.
        return photoBitmap != null;
    }

    /**
     * Ignores the key; it switches the dialog's Save button back on and clears the host's loading
     * state.
     */
    @Override
    public void showTargetImage(String imageKey) {
        // The cast holds for the AlertDialog built in onCreateDialog.
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
        setLoading(false);
    }

    /**
     * Stops the loading state and shows targetName as the message of an error dialog, handing
     * showLoading, which reports the target saved and dismisses, to showErrorDialog as its action.
     */
    @Override
    public void showTargetName(@NonNull String targetName) {
        setLoading(false);
        showErrorDialog(targetName, this::showLoading);
    }

    /**
     * Compresses the bitmap stored by onActivityResult and uploads it together with the count the
     * presenter supplied.
     */
    @Override
    public void showImageCount(int imageCount) {
        byte[] bitmap = PhotoUtils.compressBitmap(photoBitmap);
        presenter.uploadTargetImage(imageCount, bitmap);
    }

    /**
     * Despite its name this ends the flow: it clears loading, tells the host the target was saved
     * and dismisses the dialog.
     */
    @Override
    public void showLoading() {
        if (callbacks != null) {
            callbacks.showLoading(false);
            callbacks.onTargetSaved();
        }
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    //endregion

    public void onCancelClicked() {
        // Cancel driven by the host, with the same effect as the dialog's Cancel button.
        dismissWithCancel();
    }

    /**
     * Entry point for the host's save action; invalid input leaves the form open and nothing is
     * sent to the presenter.
     */
    public void trySave() {
        if (isFormValid()) {
            save();
        }
    }

    //region Implementation of Activity/Fragment interface

    @Override
    public void onAttach(Context context) {
        // The target is read here, before any view or dialog exists, because getLayoutId and
        // bindProgressView both depend on it.
        super.onAttach(context);
        readTargetArgument();
        // The cast throws ClassCastException unless the host context implements
        // AddTargetCallbacks.
        this.callbacks = (AddTargetCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks that arrive after detaching do not reach the old host.
        callbacks = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getLong returns 0 for a missing key, so the > 0 test skips restoring a date when none
        // was saved.
        if (savedInstanceState != null) {
            long postedDateMillis = savedInstanceState.getLong("date");
            if (postedDateMillis > 0) {
                this.postedDate = new Date(postedDateMillis);
                updatePostedDateText();
            }
            PlacesAutoCompleteTextView.LocationResult result =
                    savedInstanceState.getParcelable("location");
            // mLocationView is null when the layout has no location field.
            if (result != null && mLocationView != null) {
                mLocationView.setSelectedLocation(result);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs the screen view, then lets the superclass build the view in inline-dialog mode, or
        // otherwise inflates the layout for the target's type directly.
        firebaseTracking.trackScreen(getActivity(), "Add Target Screen");
        return (usesInlineProgress ? super.onCreateView(inflater, container, savedInstanceState) :
                inflater.inflate(getLayoutId(), container, false));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the presenter before the views are bound, so its later callbacks land on this
        // fragment.
        presenter.attach(this);
        bindProgressView(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Marks inline-dialog mode before inflating, so onCreateView and bindProgressView see the
        // flag.
        usesInlineProgress = true;
        View contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        bindProgressView(contentView);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        builder.setView(contentView);
        // Save and Cancel get null listeners here and real ones once shown, because clicks handled
        // through the builder's listeners dismiss the dialog automatically; setting the buttons'
        // own click listeners keeps it open when validation fails.
        builder.setPositiveButton(localStorageManager.getStringAt(R.string.save), null /* set in OnShowListener */);
        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null /* set in OnShowListener */);
        AlertDialog dialog = builder.create();
        // getButton returns the buttons only once the dialog is shown, hence the show listener.
        dialog.setOnShowListener(di -> {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            positive.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (isFormValid()) {
                        save();
                    } else {
                        // On invalid input reset() runs and the dialog stays open.
                        reset();
                    }
                }
            });
            negative.setOnClickListener(v -> dismissWithCancel());
        });
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The date is stored only when one was picked, matching the > 0 check on restore; the
        // location may be stored as null.
        if (postedDate != null) {
            outState.putLong("date", postedDate.getTime());
        }
        if (mLocationView != null) {
            outState.putParcelable("location", mLocationView.getSelectedLocation());
        }
    }

    //endregion

    //region Implementation of TextWatcher

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputes Save's state on every keystroke: a job needs title and company, a company
        // needs its name, a contact needs first name, company and email. Example: a contact with
        // first name and email filled but company empty keeps Save disabled.
        if (target.isJob()) {
            setSaveEnabled(
                    mJobTitleView.getEditText().getText().length() > 0 &&
                            mJobCompanyView.getEditText().getText().length() > 0);
        } else if (target.isCompany()) {
            setSaveEnabled(mCompanyNameView.getEditText().getText().length() > 0);
        } else if (target.isContact()) {
            setSaveEnabled(
                    mContactFNameView.getEditText().getText().length() > 0 &&
                            mContactCompanyView.getEditText().getText().length() > 0 &&
                            mContactEmailView.getEditText().getText().length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    //endregion

    //region Implementation of View.OnClickListener

    @Override
    public void onClick(View v) {
        // Only the posted-date field registers this listener, so any click opens the date picker,
        // starting on the previously picked date or on today.
        final Calendar c = Calendar.getInstance();
        if (postedDate != null) {
            c.setTime(postedDate);
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The picker's own date-set callback is left empty; the replaced OK button below reads the
        // picker instead.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_HOLO_DARK, (view, year1, monthOfYear, dayOfMonth) -> {
            // The date is read from the picker when OK is pressed
        }, year, month, day);
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                localStorageManager.getStringAt(R.string.ok), (dialog1, which) -> {
                    postedDate = new Date(getDateMillis(dialog.getDatePicker()));
                    updatePostedDateText();
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                localStorageManager.getStringAt(R.string.cancel), (dialog1, which) -> {
                });
        // Caps the picker just under the current time, so future days cannot be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    //endregion

    //region Implementation of onActivityResult

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only gallery results are handled; a cancelled pick leaves the previous photo and preview
        // as they were.
        switch (requestCode) {
            case ACTION_GET_CONTENT:
                if (resultCode == Activity.RESULT_OK) {
                    // The bitmap is kept for isTargetValid and for the upload in showImageCount.
                    photoBitmap = PhotoUtils.getPhotoBitmapFromActivityResult(getActivity(), data);
                    showContactPhoto(photoBitmap);
                }
                break;
            default:
                break;
        }
    }

    //endregion

    //region Implementation of onRequestPermissionsResult

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_CODE_PERMISSIONS) {

            // An empty grantResults, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                launchPhotoPicker();
            } else {
                // Permission Denied
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(localStorageManager.getStringAt(R.string.permission_alert));
                alertDialog.setMessage(localStorageManager.getStringAt(R.string.permission_enabled_settings));
                // The positive button opens this app's system settings page, where the permission
                // can be granted by hand; the flags start it in a new task kept out of history and
                // recents.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, localStorageManager.getStringAt(R.string.permission_enabled), (dialog, which) -> {
                    Intent i = new Intent();
                    i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    i.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(i);
                });
                alertDialog.show();
            }
        }
    }

    //endregion

    //region Callback interface definition

    public interface AddTargetCallbacks {
        /**
         * Called when the user cancels through the Cancel button or onCancelClicked.
         */
        void onCancel();

        /**
         * Called by showLoading once saving is reported done, just before the dialog is dismissed.
         */
        void onTargetSaved();

        /**
         * Receives true when saving starts and false when the presenter answers.
         */
        void showLoading(boolean loading);
    }

    //endregion
}
