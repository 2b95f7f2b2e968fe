/*
 * Presents a form for adding or editing one contact, either as its own alert dialog or as a view
 * hosted by a screen, and passes the edited contact to the injected presenter, which answers
 * through the AddContactContract.View methods. The contact is read from the "contact" argument in
 * onAttach and onCreate. onCreateDialog or onCreateView inflates and binds the layout, and
 * bindProgressView fills the fields from that contact. Saving validates all six fields, copies
 * them into the contact, turns on loading through the host's AddContactCallbacks, then calls
 * addContact for an id of 0 or less and updateContact otherwise. A picked photo is kept in
 * photoBitmap and compressed for upload in later presenter callbacks.
 */
package com.garlenor.searchlight.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.TutorialTour;
import com.garlenor.searchlight.activities.AddContactActivity;
import com.garlenor.searchlight.contract.AddContactContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.AddContactPresenter;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.PhotoUtils;
import com.garlenor.searchlight.views.FormEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class AddContactFragment extends SearchlightDialogFragment
    implements AddContactContract.View, TextWatcher {

  /**
   * Positive button of the dialog, captured only when the dialog is shown; it stays null when the
   * layout comes from onCreateView, which is why setSaveEnabled checks it.
   */
  private Button saveButton;

  @BindView(R.id.photo)
  public ImageView mPhoto;

  @BindView(R.id.first_name)
  public FormEditText mFirstName;

  @BindView(R.id.last_name)
  public FormEditText mLastName;

  @BindView(R.id.title)
  public FormEditText mTitle;

  @BindView(R.id.company)
  public FormEditText mCompany;

  @BindView(R.id.email)
  public FormEditText mEmail;

  @BindView(R.id.phone)
  public FormEditText mPhone;

  @BindView(R.id.scan_business_card)
  public MuseoSansTextView mButtonScanCard;

  @Inject RestManager restManager;

  @Inject LocalStorageManager localStorageManager;

  @Inject FireBaseTrackingImpl fireBaseTracking;

  /**
   * Host set by the cast in onAttach and cleared in onDetach; every use checks for null because
   * presenter results can arrive after the fragment has detached.
   */
  private AddContactCallbacks callbacks;

  /**
   * Contact being edited; an id of 0 or less marks a new contact. The form code dereferences it
   * without checks, so newInstance needs a non-null contact.
   */
  private UserContact contact;

  /**
   * Request code that onActivityResult matches for the image chooser result.
   */
  private static final int REQUEST_CONTACT_PHOTO = 1;
  /**
   * Request code that onRequestPermissionsResult matches for the storage permission answer.
   */
  private static final int REQUEST_STORAGE_PERMISSION = 1006;
  /**
   * Photo picked in this session; it stays null until the user picks one, and isFormValid and
   * showContactEmail use that to decide whether there is anything to upload.
   */
  private Bitmap photoBitmap;

  @Inject AddContactPresenter addContactPresenter;

  /**
   * Dialog built in onCreateDialog; the success callbacks dismiss it when it exists.
   */
  private AlertDialog dialog;

  /**
   * Contract the host activity must implement, since onAttach casts the host to it and would throw
   * a ClassCastException otherwise.
   */
  public interface AddContactCallbacks {
    void onLoadingChanged(boolean loading);

    void onContactAdded(UserContact userContact, int totalNumberOfContacts);

    void onContactEdited(UserContact contact);

    void onDialogDismissed();
  }

  @Override
  public void showErrorMessage(String message) {
    showToast(localStorageManager.getStringAt(R.string.unable_to_add_contact));
  }

  /**
   * Puts back only the gallery placeholder, centred unscaled; the text fields keep their contents.
   */
  @Override
  public void clearForm() {
    mPhoto.setImageResource(R.drawable.ic_gallery);
    mPhoto.setScaleType(ImageView.ScaleType.CENTER);
  }

  /**
   * Ends loading and reports this fragment's own contact to the host with a count of 1, then
   * closes the dialog if one was built.
   */
  @Override
  public void showContactAtPosition(UserContact userContact, int totalNumberOfContacts) {
    if (callbacks != null) {
      callbacks.onLoadingChanged(false);
      callbacks.onContactAdded(contact, 1);
    }

    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void showSaveSuccess() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void showNoConnection() {
    onNoConnection();
  }

  @Override
  public void showContactName(UserContact userContact) {
    // Compresses the picked photo and sends the bytes with the contact that the presenter passed
    // in.
    byte[] photoData = PhotoUtils.compressBitmap(photoBitmap);
    addContactPresenter.uploadContactPhoto(userContact, photoData);
  }

  @Override
  public void showContactTitle(UserContact userContact) {
    showToast(localStorageManager.getStringAt(R.string.unable_to_add_contact));
  }

  @Override
  public void showContactCompany(UserContact userContact) {
    if (callbacks != null) {
      // An id of 0 or less counts as new: id 0 leads to onContactAdded(contact, 1), while id 42
      // leads to onContactEdited. Loading is not switched off on this path.
      if (contact.getUserContactId() <= 0) {
        callbacks.onContactAdded(contact, 1);
      } else {
        callbacks.onContactEdited(contact);
      }
    }
  }

  @Override
  public void showContactEmail(UserContact userContact) {
    // Stores the tutorial flag first, then either uploads the picked photo or, with no photo, ends
    // loading and reports the edit at once.
    TutorialTour tutorialTour = new TutorialTour(getActivity());
    tutorialTour.setContactDetailTutorialAfterEmailEdit(true);

    if (photoBitmap != null) {
      byte[] photoData = PhotoUtils.compressBitmap(photoBitmap);
      addContactPresenter.uploadContactPhoto(contact, photoData);
    } else {
      if (callbacks != null) {
        callbacks.onLoadingChanged(false);
        callbacks.onContactEdited(contact);
      }
    }
  }

  @Override
  public void showContactPhone(UserContact userContact) {
    // Shows a photo upload error; the runnable passed with it ends loading and reports the contact
    // as added or edited by the same id rule as showContactCompany.
    showErrorDialog(
        localStorageManager.getStringAt(R.string.unable_to_upload_contact_photo),
        new Runnable() {
          @Override
          public void run() {
            if (callbacks != null) {
              callbacks.onLoadingChanged(false);

              if (contact.getUserContactId() <= 0) {
                callbacks.onContactAdded(contact, 1);
              } else {
                callbacks.onContactEdited(contact);
              }
            }
          }
        });
  }

  @Override
  public void showContactPhoto(Bitmap photoBitmap) {
    mPhoto.setImageBitmap(photoBitmap);
    // FIT_CENTER scales a real photo into the view, while clearForm uses CENTER for the small
    // placeholder icon.
    mPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
  }

  @Override
  public boolean isFormValid() {
    // True only once a photo has been picked in this session; the text fields play no part here.
    return photoBitmap != null;
  }

  /**
   * First name, company and email are the required fields, the same three that onTextChanged
   * checks.
   */
  public boolean isFormFilled() {
    return mFirstName.getEditText().getText().length() > 0
        && mCompany.getEditText().getText().length() > 0
        && mEmail.getEditText().getText().length() > 0;
  }

  @Override
  public void setLoading(boolean loading) {
    if (callbacks != null) callbacks.onLoadingChanged(loading);
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    if (saveButton != null) saveButton.setEnabled(enabled);
  }

  private void launchPhotoPicker() {

    Intent intent = new Intent();
    // Show only images, no videos or anything else
    intent.setType("image/*");
    // The result comes back to onActivityResult under REQUEST_CONTACT_PHOTO.
    intent.setAction(Intent.ACTION_GET_CONTENT);

    // Always show the chooser (if there are multiple options available)
    startActivityForResult(
        Intent.createChooser(intent, localStorageManager.getStringAt(R.string.choose_contact_photo)),
        REQUEST_CONTACT_PHOTO);
  }

  private void checkStoragePermissionAndPick() {

    // Runtime permissions exist only from API 23; below that the install-time grant is enough and
    // the chooser opens at once.
    if (Build.VERSION.SDK_INT > 22) { // Android M

      if (ContextCompat.checkSelfPermission(getActivity2(), Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {

        // Should we show an explanation?

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity2(),
            Manifest.permission.READ_EXTERNAL_STORAGE)) {

          // Show an explanation to the user *asynchronously* -- don't block
          // this thread waiting for the user's response! After the user
          // sees the explanation, try again to request the permission.
          android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
          dialog.setTitle(localStorageManager.getStringAt(R.string.permission_alert));
          dialog.setMessage(localStorageManager.getStringAt(R.string.permission_request));
          // This local dialog shadows the dialog field, so showSaveSuccess and showContactAtPosition
          // never close it.
          dialog.setButton(
              android.app.AlertDialog.BUTTON_POSITIVE,
              localStorageManager.getStringAt(R.string.permission_enabled),
              new DialogInterface.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onClick(DialogInterface dialog, int which) {
                  // The user's answer arrives in onRequestPermissionsResult under
                  // REQUEST_STORAGE_PERMISSION.
                  requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                      REQUEST_STORAGE_PERMISSION);
                }
              });
          dialog.show();

        } else {

          // No explanation needed, we can request the permission.

          requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
              REQUEST_STORAGE_PERMISSION);
        }

        // REQUEST_STORAGE_PERMISSION is an
        // app-defined int constant. The callback method gets the
        // result of the request.
      } else {

        launchPhotoPicker();
      }
    } else {

      launchPhotoPicker();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Check which request we're responding to
    if (requestCode == REQUEST_CONTACT_PHOTO) {
      // Make sure the request was successful
      if (resultCode == Activity.RESULT_OK) {

        // Decodes the chosen image from the returned intent and keeps it for a later upload.
        photoBitmap = PhotoUtils.getPhotoBitmapFromActivityResult(getActivity(), data);

        // In single-pane layouts a photo pick with the required fields filled enables the host
        // activity's save action; two-pane dialogs toggle their own button in onTextChanged.
        if (!hasTwoPanes() && isFormFilled() && getActivity() != null) {
          ((AddContactActivity) getActivity()).setPositiveActionEnabled(true);
        }

        showContactPhoto(photoBitmap);
      }
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // Both onAttach overloads load the argument and cast the host, so whichever one the platform
    // calls, contact and callbacks end up set.
    super.onAttach(activity);

    loadContactArgument();

    callbacks = (AddContactCallbacks) activity;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    loadContactArgument();

    callbacks = (AddContactCallbacks) context;
  }

  private void loadContactArgument() {
    // Called from onAttach and onCreate; with no arguments the current contact is left as it is.
    if (getArguments() != null) {
      contact = getArguments().getParcelable("contact");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadContactArgument();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Marks dialog mode so that onCreateView hands off to the superclass instead of inflating the
    // layout a second time.
    usesInlineProgress = true;

    View layout = getActivity2().getLayoutInflater().inflate(R.layout.fragment_add_contact, null);

    ButterKnife.bind(this, layout);

    bindProgressView(layout);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());

    // The add title appears only for an id of exactly 0; a null contact or any other id, negative
    // included, gets the edit title, although saving treats any id of 0 or less as new.
    if (contact != null && contact.getUserContactId() == 0) {

      builder.setTitle(localStorageManager.getStringAt(R.string.add_contact));
    } else {

      builder.setTitle(localStorageManager.getStringAt(R.string.action_edit_contact));
    }

    builder.setView(layout);
    // Null listeners are passed here and real handlers are attached on show, because AlertDialog's
    // own button handling closes the dialog after a click, even when validation fails.
    builder.setPositiveButton(localStorageManager.getStringAt(R.string.save), null);
    builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);

    dialog = builder.create();

    // Dialog buttons exist only after the dialog is shown, so they are looked up in the show
    // listener.
    dialog.setOnShowListener(
        dialogInterface -> {
          saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
          Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

          saveButton.setOnClickListener(
              view -> {
                if (validateFields()) {
                  // Disabling the button blocks repeat submissions while the request runs; the
                  // presenter can enable it again through setSaveEnabled.
                  saveButton.setEnabled(false);

                  if (contact.getUserContactId() <= 0) {

                    // show loading spinner
                    contact.setFirstName(mFirstName.getText());
                    contact.setLastName(mLastName.getText());
                    contact.setJobTitle(mTitle.getText());
                    contact.setCompanyName(mCompany.getText());
                    contact.setEmail(mEmail.getText());
                    contact.setPhoneNumber(mPhone.getText());

                    if (callbacks != null) {
                      callbacks.onLoadingChanged(true);
                    }

                    addContactPresenter.addContact(contact);
                  } else {

                    // Edits are tracked as an analytics event; new contacts are not.
                    fireBaseTracking.trackEvent("Contact", "Contact_Edited", "CT_Contact_Edited");

                    // show loading spinner
                    contact.setFirstName(mFirstName.getText());
                    contact.setLastName(mLastName.getText());
                    contact.setJobTitle(mTitle.getText());
                    contact.setCompanyName(mCompany.getText());
                    contact.setEmail(mEmail.getText());
                    contact.setPhoneNumber(mPhone.getText());

                    if (callbacks != null) {
                      callbacks.onLoadingChanged(true);
                    }

                    addContactPresenter.updateContact(contact);
                  }
                }
              });

          cancelButton.setOnClickListener(button -> dismissAndNotify(dialog));
        });

    // Keeps the soft keyboard hidden when the dialog first opens.
    if (dialog.getWindow() != null)
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The presenter is attached before anything else so that its later view calls reach this
    // fragment in either mode.
    addContactPresenter.attach(this);

    if (usesInlineProgress) {
      return super.onCreateView(inflater, container, savedInstanceState);
    }

    View v = inflater.inflate(R.layout.fragment_add_contact, container, false);
    ButterKnife.bind(this, v);

    bindProgressView(v);

    return v;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    callbacks = null;
  }

  /**
   * Same save flow as the dialog button, but for callers outside the dialog; no button is disabled
   * here.
   */
  public void saveContact() {
    if (validateFields()) {
      if (contact.getUserContactId() <= 0) {
        updateContactFromFields(false);

        if (callbacks != null) {
          callbacks.onLoadingChanged(true);
        }

        addContactPresenter.addContact(contact);
      } else {
        fireBaseTracking.trackEvent("Contact", "Contact_Edited", "CT_Contact_Edited");
        updateContactFromFields(false);

        if (callbacks != null) {
          callbacks.onLoadingChanged(true);
        }

        addContactPresenter.updateContact(contact);
      }
    }
  }

  /**
   * Uses &= rather than && so every field's validate() runs and each can show its own error, even
   * after an earlier failure.
   */
  public boolean validateFields() {

    boolean validation = true;

    validation &= mFirstName.validate();

    validation &= mLastName.validate();

    validation &= mTitle.validate();

    validation &= mCompany.validate();

    validation &= mEmail.validate();

    validation &= mPhone.validate();

    return validation;
  }

  @Override
  protected void injectComponent(AppComponent appComponent) {
    appComponent.inject(this);
  }

  public void updateContactFromFields(boolean saveOnline) {
    // Copies all six field texts into the shared contact; the boolean argument does not affect
    // what is copied.
    contact.setFirstName(mFirstName.getText());
    contact.setLastName(mLastName.getText());
    contact.setJobTitle(mTitle.getText());
    contact.setCompanyName(mCompany.getText());
    contact.setEmail(mEmail.getText());
    contact.setPhoneNumber(mPhone.getText());
  }

  @Override
  protected void bindProgressView(View view) {
    super.bindProgressView(view);
    // Click Listener
    mPhoto.setOnClickListener(v -> checkStoragePermissionAndPick());

    mFirstName.setHint(localStorageManager.getStringAt(R.string.first_name));
    // Each field is filled before its watcher is added, so loading the existing values does not
    // fire onTextChanged.
    mFirstName.setText(contact.getFirstName());
    mFirstName.getEditText().addTextChangedListener(this);

    mLastName.setHint(localStorageManager.getStringAt(R.string.last_name));
    mLastName.setText(contact.getLastName());
    mLastName.getEditText().addTextChangedListener(this);

    mTitle.setHint(localStorageManager.getStringAt(R.string.title));
    mTitle.setText(contact.getJobTitle());
    mTitle.getEditText().addTextChangedListener(this);

    mCompany.setHint(localStorageManager.getStringAt(R.string.company));
    mCompany.setText(contact.getCompanyName());
    mCompany.getEditText().addTextChangedListener(this);

    mEmail.setHint(localStorageManager.getStringAt(R.string.email_address));
    mEmail.setText(contact.getEmail());
    mEmail.getEditText().addTextChangedListener(this);

    mPhone.setHint(localStorageManager.getStringAt(R.string.phone_number));
    mPhone.setText(contact.getPhoneNumber());
    mPhone.getEditText().addTextChangedListener(this);

    mButtonScanCard.setText(localStorageManager.getStringAt(R.string.scan_business_card));

    // load contact image
    if (contact.getUserContactId() > 0) {
      addContactPresenter.loadContactPhoto(contact);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    // If request is cancelled, the result arrays are empty.
    if (requestCode == REQUEST_STORAGE_PERMISSION) {

      // Access granted opens the chooser; denial shows a dialog that can send the user to the
      // app's settings.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        launchPhotoPicker();
      } else {

        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
        dialog.setTitle(localStorageManager.getStringAt(R.string.permission_alert));
        dialog.setMessage(localStorageManager.getStringAt(R.string.permission_enabled_settings));
        dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, localStorageManager.getStringAt(R.string.permission_enabled),
            (dialogInterface, i) -> {
              if (null != getActivity2()) {
                Intent intent = new Intent();
                // Opens this app's details page in system settings; the package URI picks the app,
                // and the flags keep that page out of recents and history.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity2().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
              }
            });
        dialog.show();
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    LogUtils.Companion.debug(AddContactFragment.class.getName(), "empty");
  }

  /**
   * Any change in any of the six fields re-checks the three required ones; for example first name
   * "A", company "B" and an empty email disables saving.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    // Tablets
    if (mFirstName.getEditText().getText().length() > 0
        && mCompany.getEditText().getText().length() > 0
        && mEmail.getEditText().getText().length() > 0) {
      // The dialog's own button is toggled only for a two-pane layout in dialog mode; otherwise
      // the host is cast to AddContactActivity.
      if (hasTwoPanes() && usesInlineProgress) {
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
      }
      // Phones
      else if (getActivity() != null) {
        ((AddContactActivity) getActivity()).setPositiveActionEnabled(true);
      }
    } else {
      if (hasTwoPanes() && usesInlineProgress) {
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
      }
      // Phones
      else if (getActivity() != null) {
        ((AddContactActivity) getActivity()).setPositiveActionEnabled(false);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    LogUtils.Companion.debug(AddContactFragment.class.getName(), "empty");
  }

  /**
   * A null dialog skips the dismiss, but the host is still notified.
   */
  private void dismissAndNotify(AlertDialog dialog) {

    if (dialog != null) {
      dialog.dismiss();
    }

    if (callbacks != null) {
      callbacks.onDialogDismissed();
    }
  }

  public void closeDialogSilently() {

    // Passes null, so nothing is dismissed here and only the host's onDialogDismissed runs.
    dismissAndNotify(null);
  }

  public static AddContactFragment newInstance(UserContact contact) {
    AddContactFragment addContactFragment = new AddContactFragment();

    Bundle args = new Bundle();
    // Stored under the same "contact" key that loadContactArgument reads back.
    args.putParcelable("contact", contact);
    addContactFragment.setArguments(args);

    return addContactFragment;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Logs the screen view only while an activity is attached.
    if (getActivity2() != null) {
      fireBaseTracking.trackScreen(getActivity2(), "Add Contact Screen");
    }
  }
}
