/*
 * A text field with an inline error message. The constructor inflates form_edit_text, reads the
 * hint, the required flag and the input kind from FormEditText attributes, and sets the keyboard
 * type for that kind. validate() checks the trimmed text against the rules for its kind. It then
 * either shows a localized error below the field on an error background or restores the normal
 * look, and it reports whether the text passed. Any edit clears the error through the text
 * watcher. The typed text survives state restores only through this view's SavedState.
 */
package com.garlenor.searchlight.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.ViewUtils;

public class FormEditText extends RelativeLayout {
  /**
   * Assigned by SearchlightApplication.appComponent.inject(this) in register(). It is
   * package-private, which lets FormEditText_MembersInjector set it.
   */
  LocalStorageManager localStorageManager;

  private enum Type {
    STANDARD_TEXT, URL, EMAIL_ADDRESS, PHONE_NUMBER;
    private static Type[] VALUES = values();
    /**
     * Maps the attribute integer to a Type by declaration order, so 0 is STANDARD_TEXT and 3 is
     * PHONE_NUMBER; an index outside 0–3 throws. VALUES caches values() because each call to
     * values() copies the array.
     */
    public static Type fromOrdinal(int ordinal) {
      return VALUES[ordinal];
    }
  }

  private final EditText editText;
  private final TextView errorView;
  private final Type type;
  private final boolean required;
  private Activity activity;

  public FormEditText(Context context) {
    this(context, null);
    register();
  }

  public FormEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    register();
  }

  public FormEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    register();

    LayoutInflater.from(context).inflate(R.layout.form_edit_text, this, true);

    // The context must be an Activity; any other context makes this cast throw ClassCastException.
    activity = (Activity) context;
    SearchlightApplication app = (SearchlightApplication) activity.getApplication();

    editText = findViewById(R.id.formEditText);
    editText.addTextChangedListener(textWatcher);
    errorView = findViewById(R.id.errorView);

    // Attributes are read by index: 0 is the hint, 1 the required flag (default false) and 2 the
    // type (default 0, STANDARD_TEXT).
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormEditText);

    try {
      editText.setHint(a.getString(0));
      type = Type.fromOrdinal(a.getInt(2, 0));
      required = a.getBoolean(1, false);

      switch (type) {
        case STANDARD_TEXT:
          editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
          break;

        case URL:
          editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
          break;

        case EMAIL_ADDRESS:
          editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
          break;

        case PHONE_NUMBER:
          // The cap comes from the phone_number_length resource and counts every character typed;
          // validation below counts digits only.
          int maxLen = getResources().getInteger(R.integer.phone_number_length);
          editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
          editText.setInputType(InputType.TYPE_CLASS_PHONE);
          break;
      }
    } finally {
      a.recycle();
    }

    setErrorState("");
  }

  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    // Freezing and thawing only this view stops the inner EditText from saving its own state by
    // id. Every FormEditText shares R.id.formEditText, so several in one layout would otherwise
    // restore each other's text. The text travels in SavedState instead.
    super.dispatchThawSelfOnly(container);
  }

  @Override
  protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    super.dispatchFreezeSelfOnly(container);
  }

  public EditText getEditText() {
    return editText;
  }

  public String getHint() {
    return editText.getHint().toString().trim();
  }

  public String getText() {
    return editText.getText().toString().trim();
  }

  private void register() {
    SearchlightApplication.appComponent.inject(this);
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    SavedState oldState = (SavedState) state;
    super.onRestoreInstanceState(oldState.getSuperState());
    // Setting the text fires the text watcher, so a restored field comes back with no error shown.
    editText.setText(oldState.getText());
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    return new SavedState(superState, editText.getText().toString());
  }

  public void setHint(String hint) {
    editText.setHint(hint);
  }

  private void setErrorState(String text) {
    if (StringUtils.isNullOrEmpty(text)) {
      ViewUtils.setBackground(editText, ContextCompat.getDrawable(getContext(), R.drawable.edit_text_background));
      errorView.setVisibility(GONE);
    } else {
      ViewUtils.setBackground(editText, ContextCompat.getDrawable(getContext(), R.drawable.edit_text_error_background));
      errorView.setText(text);
      errorView.setVisibility(VISIBLE);
    }
  }

  public void setText(String text) {
    editText.setText(text);
  }

  /**
   * Writes the parent state first and then the text. The Parcel constructor reads them back in
   * that same order, which Parcel requires.
   */
  protected static class SavedState extends BaseSavedState {
    private final String text;

    public String getText() {
      return text;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeString(text);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    private SavedState(Parcelable superState, String text) {
      super(superState);
      this.text = text;
    }

    private SavedState(Parcel in) {
      super(in);
      this.text = in.readString();
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) {
      // Any edit hides a shown error until validate() runs again.
      setErrorState("");
    }
  };

  public boolean validate() {
    String text = getText();
    String errorText = "";

    // An empty field fails only when required. An empty optional field skips the type checks and
    // counts as valid.
    if (required && text.length() == 0)
      errorText = localStorageManager.getStringAt(R.string.required_field_message);
    else if (text.length() > 0)
      switch (type) {
        case URL:
          if (!text.startsWith("http://") && !text.startsWith("https://"))
            text = "http://" + text;

          if (!text.matches("^(https?)://.+\\..+"))
            errorText = localStorageManager.getStringAt(R.string.invalid_url_message);
          break;

        case EMAIL_ADDRESS:
          if (!text.matches(".+@.+\\..+"))
            errorText = localStorageManager.getStringAt(R.string.invalid_email_message);

          break;

        case PHONE_NUMBER:
          // Only digits count: "(555) 123-4567" gives exactly ten digits and is accepted with no
          // further check.
          String phoneNumberString = text.toString().trim().replaceAll("[^\\d]", "");

          if (phoneNumberString.length() != 10) {
            // A longer number is split into its last ten digits as the local number and the
            // leading digits as a country calling code. For "+44 20 7946 0958" that gives code 44
            // and local part 2079460958, which must then parse for that code's region. Fewer than
            // ten digits fail outright.
            if (phoneNumberString.length() > 10) {
              String countryCode = phoneNumberString.substring(0, phoneNumberString.length() - 10);
              String phone = phoneNumberString.substring(phoneNumberString.length() - 10);

              PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
              String numberCountry = phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
              try {
                // Only a parse failure marks the number invalid; the parsed result is not checked
                // further.
                phoneNumberUtil.parse(phone, numberCountry);
              } catch (Exception e) {
                errorText = localStorageManager.getStringAt(R.string.invalid_phone_message);
              }
            } else
              errorText = localStorageManager.getStringAt(R.string.invalid_phone_message);
          }
          break;
      }

    setErrorState(errorText);

    return errorText.length() == 0;
  }
}
