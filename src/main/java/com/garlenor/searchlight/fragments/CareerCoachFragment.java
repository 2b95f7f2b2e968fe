/*
 * Shows the message thread with a career coach and a form for sending new messages, acting as the
 * view side of CareerCoachMessageContract. Once the view exists it binds the layout, attaches the
 * presenter and then takes one of two paths. In two-pane mode it loads messages for the coach
 * passed in arguments. Otherwise it asks the presenter for the coach first, and showCoachTitle
 * then starts the message load. Loaded messages arrive in showMessageList, which stores the array
 * and rebuilds the list through showMessages. A successful send clears the input and reloads the
 * thread. Attachment clicks from the adapter go to the host activity.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.MessagesListAdapter;
import com.garlenor.searchlight.contract.CareerCoachMessageContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Coach;
import com.garlenor.searchlight.dto.Message;
import com.garlenor.searchlight.dto.MessageAttachmentList;
import com.garlenor.searchlight.utils.PhotoUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TrackOpportunityScreen;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareerCoachFragment extends BaseFragment implements MessagesListAdapter.CoachArticleLinkClickFromAdapter, CareerCoachMessageContract.View {
    @BindView(R.id.coach_description)
    public CircleImageView mCoachImage;

    @BindView(R.id.coach_header_label)
    public TextView careerCoachLabel;
    @BindView(R.id.coach_name)
    public TextView mCoachNameLabel;
    @BindView(R.id.messages_list)
    public ListView mMessagesList;
    /**
     * Container shown in place of the list when there are no messages or no coach;
     * noMessagesTextView inside it carries the explanatory text.
     */
    @BindView(R.id.empty_messages_throttle)
    public View mNoMessages;
    @BindView(R.id.prompt_container)
    public RelativeLayout mPromptLayout;
    @BindView(R.id.form_group)
    public LinearLayout mFormLayout;
    @BindView(R.id.opportunity_header)
    public View mCoachHeader;
    @BindView(R.id.message_input)
    public MuseoSansEditText mMessageInput;
    @BindView(R.id.messaage_loading_progress)
    public ProgressBar messageLoadProgress;

    @BindView(R.id.empty_messages)
    public TextView noMessagesTextView;

    @BindView(R.id.message_text_field)
    public TextView messagePrompt;

    @Inject
    RestManager restManager;
    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    CareerCoachMessageContract.Presenter presenter;

    @BindView(R.id.send_coach_message_button)
    View sendMessageButton;

    /**
     * Comes from the "Coach" argument or from showCoachTitle. showMessages and showNoMessages read
     * its first name for the prompt.
     */
    private Coach coach;
    private CoachArticleLinkClickFromFragment listener;
    /**
     * One-shot flag. It is read from arguments, and the first showMessages call clears it, so
     * later reloads do not reopen the keyboard.
     */
    private boolean showKeyboard;
    /**
     * Null until showMessageList stores a result. showMessages reads its length, so it must only
     * run after that.
     */
    private Message[] messages;
    @Inject
    FireBaseTrackingImpl firebaseTracking;

    /**
     * Puts the views in their pre-load state. The form stays hidden and the send button stays
     * disabled until the input has text.
     */
    private void initViews() {
        mCoachHeader.setVisibility(hasTwoPanes() ? View.GONE : View.VISIBLE);
        mFormLayout.setVisibility(View.GONE);
        noMessagesTextView.setText(localStorageManager.getStringAt(R.string.there_are_no_messages));
        // NORMAL transcript mode scrolls to the bottom on a data change only when the last item is
        // already visible.
        mMessagesList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        careerCoachLabel.setText(localStorageManager.getStringAt(R.string.career_coach));
        sendMessageButton.setEnabled(false);
        mMessageInput.setHint(localStorageManager.getStringAt(R.string.message_input_hint));

        // Recomputes the enabled state on every text change, so the button is disabled whenever
        // the input has no text.
        mMessageInput.setOnTextChangedListener(() -> {
            boolean toBeEnable = ViewUtils.hasText(mMessageInput);
            sendMessageButton.setEnabled(toBeEnable);
        });

        // Whatever the pane mode, the header stays hidden here; showCoach and showCoachTitle
        // reveal it once a coach is known.
        mCoachHeader.setVisibility(View.GONE);
    }

    /**
     * Creates the fragment without a coach. In two-pane mode onViewCreated then shows the no-coach
     * state, because coach stays null.
     */
    public static CareerCoachFragment newInstanceShowKeyboard(boolean showKeyboard) {
        CareerCoachFragment frag = new CareerCoachFragment();
        Bundle args = new Bundle();
        args.putBoolean("showKeyBoard", showKeyboard);
        frag.setArguments(args);

        return frag;
    }

    /**
     * The "Coach" and "showKeyBoard" keys must match those read in readArguments.
     */
    public static CareerCoachFragment newInstance(Coach coach, boolean showKeyboard) {
        CareerCoachFragment frag = new CareerCoachFragment();
        Bundle args = new Bundle();
        args.putParcelable("Coach", coach);
        args.putBoolean("showKeyBoard", showKeyboard);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Runs from both onAttach(Activity) and onCreate, and each call overwrites both fields from
     * the same bundle. A missing key gives a null coach and false.
     */
    private void readArguments() {
        if (getArguments() != null) {
            coach = getArguments().getParcelable("Coach");
            showKeyboard = getArguments().getBoolean("showKeyBoard", false);
        }
    }

    /**
     * Makes the form visible, then either fills the list or shows the empty state. The list path
     * needs a non-empty array and an attached activity.
     */
    private void showMessages() {
        mFormLayout.setVisibility(View.VISIBLE);
        if (!(messages.length <= 0) && getActivity2() != null) {
            MessagesListAdapter adapter = new MessagesListAdapter(getActivity2(), this, messages);
            mMessagesList.setAdapter(adapter);
            if (adapter.getCount() > 0) {
                SharedPreferences preferences = getActivity2().getSharedPreferences("coachMessagePreferences", Context.MODE_PRIVATE);

                // get value
                final int position = preferences.getInt("coachMessagePosition", 0);

                // now remove the value
                preferences.edit().remove("coachMessagePosition").apply();

                // use the position if it is set
                if (position > 0) {
                    mMessagesList.postDelayed(() ->
                            mMessagesList.setSelection(adapter.getCount() - position), 100 /* ms */);
                } else {
                    mMessagesList.setSelection(adapter.getCount() - 1);
                }
            }
            mMessagesList.setVisibility(View.VISIBLE);
            mNoMessages.setVisibility(View.GONE);

        } else {
            mMessagesList.setVisibility(View.GONE);
            mNoMessages.setVisibility(View.VISIBLE);
            if (hasTwoPanes() && coach != null && coach.getFirstName() != null) {
                messagePrompt.setText(String.format(localStorageManager.getStringAt(R.string.empty_message_prompt_format),
                        coach.getFirstName()));
            }
        }

        // Focuses the input and clears the flag, so the keyboard opens only on the first display.
        if (showKeyboard) {
            focusMessageInput();
            showKeyboard = false;
        }
        TrackOpportunityScreen.getInstance().setmUpdateDashBoard(true);
    }

    @Override
    public void showCoachError() {
        showToast(localStorageManager.getStringAt(R.string.unable_to_load_coach_details));
    }

    @Override
    public void showMessagesError() {
        // Passes showCoachDetails to the dialog; it simply calls presenter.loadMessages again.
        showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_query_messages),
                this::showCoachDetails, null);
    }

    @Override
    public void setLoading(boolean isLoading) {
        messageLoadProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes focus at once and shows the soft keyboard 200 ms later. It re-fetches the activity
     * inside the delayed task because the fragment may have been detached by then.
     */
    public void focusMessageInput() {
        if (mMessageInput != null && getActivity2() != null) {
            mMessageInput.requestFocus();
            mMessageInput.postDelayed(() -> {
                Activity activity = getActivity2();
                if (activity != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mMessageInput, 0);
                }
            }, 200L);
        }
    }

    /**
     * Unlike showNoCoachState, this also hides the message list and resets the photo to the
     * launcher icon.
     */
    @Override
    public void showNoCoach() {
        noMessagesTextView.setText(localStorageManager.getStringAt(R.string.no_career_coach));
        mNoMessages.setVisibility(View.VISIBLE);
        mMessagesList.setVisibility(View.GONE);
        mCoachHeader.setVisibility(View.GONE);
        mPromptLayout.setVisibility(View.GONE);
        mFormLayout.setVisibility(View.GONE);
        mCoachImage.setImageResource(R.mipmap.ic_launcher);
    }

    public void showNoCoachState() {
        mNoMessages.setVisibility(View.VISIBLE);
        noMessagesTextView.setText(localStorageManager.getStringAt(R.string.no_career_coach));
        mCoachHeader.setVisibility(View.GONE);
        mPromptLayout.setVisibility(View.GONE);
        mFormLayout.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.career_coach);
    }

    @Override
    public void showCoachPhoto(Coach coach) {
        // Falls back to the launcher icon when the coach has no decodable photo.
        Bitmap bitmap = PhotoUtils.getPhotoBitmap(coach);
        if (bitmap != null) {
            mCoachImage.setImageBitmap(bitmap);
        } else {
            mCoachImage.setImageResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * Left empty; the name label is filled by showCoach instead.
     */
    @Override
    public void showCoachName(Coach coach) {

    }

    /**
     * A coach with a non-empty first name is stored, shown, and then used to start loading
     * messages. The coach argument must be non-null, because getFirstName is called on it first.
     */
    @Override
    public void showCoachTitle(Coach coach) {
        if (!StringUtils.isNullOrEmpty(coach.getFirstName())) {
            this.coach = coach;
            mCoachHeader.setVisibility(View.VISIBLE);
            showCoach(coach);
            presenter.loadMessages();
        } else {
            showNoCoachState();
        }
    }

    /**
     * A null coach or a null first name resets the screen to the no-coach layout. Otherwise it
     * fills the name, prompt and photo from the coach.
     */
    private void showCoach(Coach coach) {
        if (coach == null || coach.getFirstName() == null) {
            noMessagesTextView.setText(localStorageManager.getStringAt(R.string.no_career_coach));
            mCoachHeader.setVisibility(View.GONE);
            mPromptLayout.setVisibility(View.GONE);
            mFormLayout.setVisibility(View.GONE);
            mCoachImage.setImageResource(R.mipmap.ic_launcher);
        } else {
            // In two-pane mode the header stays hidden.
            if (!hasTwoPanes()) {
                mCoachHeader.setVisibility(View.VISIBLE);
            }
            mPromptLayout.setVisibility(View.VISIBLE);
            mFormLayout.setVisibility(View.VISIBLE);
            // Builds the label from the first name, last name and a localized format string.
            String coachName = StringUtils.buildDisplayName(coach.getFirstName(), coach.getLastName(),
                    localStorageManager.getStringAt(R.string.career_coach_name_format));
            mCoachNameLabel.setText(coachName);
            messagePrompt.setText(String.format(localStorageManager.getStringAt(R.string.empty_message_prompt_format),
                    coach.getFirstName()));
            showCoachPhoto(coach);
        }
    }

    @Override
    public void showNoMessages() {
        mNoMessages.setVisibility(View.VISIBLE);
        mMessagesList.setVisibility(View.GONE);
        noMessagesTextView.setText(localStorageManager.getStringAt(R.string.there_are_no_messages));
        noMessagesTextView.setVisibility(View.VISIBLE);
        // coach must have been set by arguments or showCoachTitle, because its first name is read
        // without a null check.
        messagePrompt.setText(String.format(localStorageManager.getStringAt(R.string.empty_message_prompt_format),
                coach.getFirstName()));
        messagePrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendError() {
        showToast(localStorageManager.getStringAt(R.string.unable_to_send_message));
    }

    @Override
    public void showSendSuccess() {
        // Clearing the text also disables the send button through the text-changed listener; then
        // the thread is reloaded.
        mMessageInput.getEditableText().clear();
        showCoachDetails();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casts the host to MainActivity, so this fragment only works inside MainActivity.
        MainActivity.isArticleDetailVisible(this);
        if (getActivity2() != null) {
            ((MainActivity) getActivity2()).setTutorialVisible(false);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CoachArticleLinkClickFromFragment or this cast throws. The
        // Activity overload below assigns the same listener.
        listener = (CoachArticleLinkClickFromFragment) (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity2() != null) {
            // firebaseTracking must already be injected by this point.
            firebaseTracking.trackScreen(getActivity2(), "Coach_screen");
        }
        readArguments();
        if (hasTwoPanes())
            setBottomNavigationVisible(true);
        openMainActivityDrawer();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_career_coach, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, because initViews and the presenter callbacks write to the bound
        // views.
        ButterKnife.bind(this, view);
        presenter.attach(this);
        initViews();
        if (hasTwoPanes()) {
            if (coach == null || StringUtils.isNullOrEmpty(coach.getFirstName())) {
                showNoCoachState();
            } else {
                presenter.loadMessages();
            }
        } else {
            presenter.loadCoach();
        }
    }

    /**
     * The input is cleared only in showSendSuccess, so a failed send leaves the typed text in
     * place.
     */
    @OnClick({R.id.send_coach_message_button})
    public void sentMessages() {
        if (getActivity2() != null) {
            ViewUtils.hideKeyboard(getActivity2(), mMessageInput);
        }
        firebaseTracking.trackEvent("Coach", "Coach_Message_Send_Button", "CH_Coach_Message_Send_Button");
        presenter.sendMessage(new Message(mMessageInput.getText().toString()));
    }

    @Override
    public void showCoachDetails() {
        presenter.loadMessages();
    }

    /**
     * Older lifecycle overload; it sets the listener and also reads the arguments.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (CoachArticleLinkClickFromFragment) activity;
        readArguments();
    }

    @Override
    public void onArticleLinkClick(MessageAttachmentList messageAttachmentList) {
        // Forwards the adapter's attachment click to the host activity set in onAttach.
        listener.onAttachmentClick(messageAttachmentList);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showMessageList(Message.List messageList) {
        messages = messageList.getMessages();
        showMessages();
    }

    /**
     * Host activities implement this to handle attachment links tapped in coach messages.
     */
    public interface CoachArticleLinkClickFromFragment {
        void onAttachmentClick(MessageAttachmentList messageAttachmentList);
    }

}
