/*
 * Feeds the dashboard's RecyclerView with one card per dashboard block. Each block object's
 * runtime type, and for some blocks a flag, maps to a numeric view type; that number picks the
 * layout to inflate, and the card is then filled from the block's data. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree, because the bind step re-checks the item's
 * type and casts the holder to the class chosen at creation. Labels come from LocalStorageManager
 * by string resource id, display rules from the application's configuration bundle, and icon
 * glyphs from a shared typeface. Taps and call actions go to the hosting fragment through
 * OnDashBoardClick, and some are also sent to tracking.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.DashBoardAutomated;
import com.garlenor.searchlight.dto.DashBoardBaseObject;
import com.garlenor.searchlight.dto.DashBoardCall;
import com.garlenor.searchlight.dto.DashBoardCoachMessages;
import com.garlenor.searchlight.dto.DashBoardEvent;
import com.garlenor.searchlight.dto.DashBoardHandpicked;
import com.garlenor.searchlight.dto.DashBoardTargets;
import com.garlenor.searchlight.dto.DashBoardTrack;
import com.garlenor.searchlight.dto.DashBoardTrendingContent;
import com.garlenor.searchlight.dto.DashBoardWelcome;
import com.garlenor.searchlight.dto.DashboardTrendingSubObject;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.utils.DateJavaConverter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * RecyclerView adapter with a general ViewHolder type, because each block kind has its own holder
 * class; every bind branch casts to the class its view type produced.
 */
public class DashBoardBlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor, so the caller's later edits to this list show up in
     * getItemCount and binding, and only once the adapter is told to refresh.
     */
    private List<DashBoardBaseObject> items;
    private Context context;
    /**
     * Chosen by the caller and used only to decide which DashBoardTargets flag picks the full or
     * vertical targets layout; the handpicked layouts instead use the has_two_panes resource.
     */
    private boolean tablet;
    /**
     * Typeface loaded once in the constructor and applied to text views that show icon glyph
     * strings such as fa_plus, fa_calendar and fa_trash, so those strings render as icons.
     */
    private Typeface iconTypeface;
    private DashBoardFragment fragment;
    /**
     * Receiver of every user action from the cards; it is the same object as fragment, stored
     * under the interface type.
     */
    private OnDashBoardClick clickListener;
    /**
     * The application object cast from the context, read for the configuration bundle and server
     * time alongside the injected application field.
     */
    private SearchlightApplication applicationContext;
    /**
     * Filled by the injection call in the constructor; used only inside click handlers to log
     * scheduling and profile-completion events.
     */
    @Inject
    FireBaseTrackingImpl tracking;
    @Inject
    SearchlightApplication application;
    /**
     * Source of every card label, looked up by string resource id through getStringAt; icons, by
     * contrast, are read from the context's resources.
     */
    @Inject
    LocalStorageManager localStorage;

    /**
     * Expects the fragment to implement OnDashBoardClick, since it is assigned to clickListener;
     * isTab feeds only the targets layout choice.
     */
    public DashBoardBlockAdapter(Context c, List<DashBoardBaseObject> items, DashBoardFragment dashBoardFragment, boolean isTab) {
        // Runs before the fields are set so tracking, application and localStorage are populated;
        // the bind code reads them directly and never checks them for null.
        SearchlightApplication.appComponent.inject(this);
        this.items = items;
        this.context = c;
        this.fragment = dashBoardFragment;
        clickListener = dashBoardFragment;
        this.tablet = isTab;
        applicationContext = (SearchlightApplication) c.getApplicationContext();
        iconTypeface = FontAwesomeManager.getTypeface(c);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tests the item's class in order and returns the first match, so a new block class needs a
     * branch here, a case in onCreateViewHolder and a branch in onBindViewHolder using the same
     * number and holder class.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof DashBoardCall) {
            // A call whose not-available flag is set gets the schedule-a-call block (10); a booked
            // call gets the call card (1), and the bind step uses the same flag to pick the holder
            // cast.
            if (items.get(position) instanceof DashBoardCall && ((DashBoardCall) items.get(position)).getCallNotAvaliable()) {
                return 10;
            } else {
                return 1;
            }

        } else if (items.get(position) instanceof DashBoardCoachMessages) {
            return 2;
        } else if (items.get(position) instanceof DashBoardEvent) {
            return 3;
        } else if (items.get(position) instanceof DashBoardTargets) {

            // Both targets types use DashBoardTargetsHolder and differ only in layout. The flags
            // are read as static members, so one value applies to every targets item. On a tablet
            // with isFullTablet true the result is 4 (dashboard_target_item); otherwise it is 5
            // (the vertical layout). Phones use isFull the same way.
            if (tablet) {
                if (DashBoardTargets.isFullTablet) {
                    return 4;
                } else {
                    return 5;
                }
            } else {
                if (DashBoardTargets.isFull) {
                    return 4;
                } else {
                    return 5;
                }
            }
        } else if (items.get(position) instanceof DashBoardTrendingContent) {
            return 8;
        } else if (items.get(position) instanceof DashBoardHandpicked) {
            return 6;
        } else if (items.get(position) instanceof DashBoardAutomated) {
            return 7;
        } else if (items.get(position) instanceof DashBoardWelcome) {
            return 9;
        } else if (items.get(position) instanceof DashBoardTrack){
            return 11;
        } else {
            // Any other item class gets -1, which matches no case in onCreateViewHolder.
            return -1;
        }

    }

    /**
     * Re-tests the item's class with the same checks as getItemViewType and casts the holder to
     * the class that view type created. Because holders are reused, most branches set visibility
     * on both sides of each condition instead of relying on the layout's defaults.
     * DashBoardWelcome items match no branch, so their card keeps whatever it had when inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (items.get(position) instanceof DashBoardCall) {
            final DashBoardCall call = (DashBoardCall) items.get(position);
            // Same flag that made getItemViewType return 10, so the holder here is a
            // DashBoardSchduleCallViewHolder.
            if (call.getCallNotAvaliable()) {
                DashBoardSchduleCallViewHolder viewHolder = (DashBoardSchduleCallViewHolder) holder;
                viewHolder.titleText.setText(localStorage.getStringAt(R.string.call_schdule_title));
                // Both the plus icon and the whole card start scheduling, and both log the same
                // start event, so either tap counts as one scheduling attempt.
                viewHolder.timeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onScheduleClick();
                        tracking.trackEvent("Self_Scheduling", "Schedule_Call_Start", "SS_Schedule_Call_Start");
                    }
                });

                viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onScheduleClick();
                        tracking.trackEvent("Self_Scheduling", "Schedule_Call_Start", "SS_Schedule_Call_Start");
                    }
                });

                // The text is an icon glyph string, so it shows as a plus icon only once the icon
                // typeface is set on the view.
                viewHolder.timeText.setTypeface(iconTypeface);
                viewHolder.timeText.setText(context.getResources().getString(R.string.fa_plus));

                // With a dedicated coach the action line names that coach through the coach_name
                // format string; under group scheduling it is hidden because there is no single
                // coach to name.
                if (!application.getConfigurationBundle().isCoachGroupScheduling()) {
                    viewHolder.actionText.setVisibility(View.VISIBLE);
                    viewHolder.actionText.setText(String.format(localStorage.getStringAt(R.string.coach_name), call.getDedicatedCoachName()));
                } else {
                    viewHolder.actionText.setVisibility(View.GONE);
                }
            } else {

                // Runs before the schedule-date check, so a booked call with no positive date
                // still gets this line setting and nothing else bound.
                if (!application.getConfigurationBundle().isCoachGroupScheduling()) {
                    ((CoachCallCardViewHolder) holder).titleText.setMinLines(1);
                }
                // Everything below is bound only for a call with a positive schedule date.
                if (call.getScheduleDate() > 0) {

                    String dateFormat = applicationContext.getConfigurationBundle().getMobileMessageAndReminderDateFormat();
                    SimpleDateFormat dataFormat = null;
                    // The configured date pattern is wrapped with a weekday and a time. A value of
                    // 1 gives a 24-hour clock ("EEE, <pattern> - HH:mm"); any other value gives a
                    // 12-hour clock with marker ("hh:mma"). A call at 14:30 shows 14:30 in the
                    // first form and 02:30PM in the second.
                    if (applicationContext.getConfigurationBundle().getDateFormatAsPerMilitary() == 1) {
                        dataFormat = new SimpleDateFormat("EEE, " + dateFormat + " - HH:mm");
                    } else {
                        dataFormat = new SimpleDateFormat("EEE, " + dateFormat + " - hh:mma");
                    }
                    // Formats in the user's configured zone rather than the device zone, so the
                    // shown time matches the user's account setting.
                    dataFormat.setTimeZone(TimeZone.getTimeZone(applicationContext.getConfigurationBundle().getUserTimeZoneId()));
                    // The scheduled time is passed as a long, which SimpleDateFormat formats as
                    // epoch milliseconds.
                    String date = dataFormat.format(call.getScheduledDateTime());
                    ((CoachCallCardViewHolder) holder).detailText.setVisibility(View.GONE);
                    ((CoachCallCardViewHolder) holder).detailText.setOnClickListener(null);

                    // The join-link view was just hidden and its listener cleared, so a reused
                    // holder never keeps a link from another call. It is shown again only when
                    // video calling is enabled, the call's location preference equals 2, and the
                    // time check below passes.
                    if(application.getConfigurationBundle().isVideoCallingService()&& call.getLocationPreference()==2){
                        // When DateJavaConverter reports true for the scheduled time against the
                        // server time, the title becomes "join now" and the link opens the call
                        // through onCallClick; otherwise the formatted date is shown as usual.
                        if(DateJavaConverter.getTimeDifference(call.getScheduledDateTime(), applicationContext.getServerTime())==true){
                            ((CoachCallCardViewHolder) holder).titleText.setText(localStorage.getStringAt(R.string.join_call_now) + " - ");
                            ((CoachCallCardViewHolder) holder).detailText.setText(localStorage.getStringAt(R.string.join_meeting_link));
                            ((CoachCallCardViewHolder) holder).detailText.setVisibility(View.VISIBLE);
                            ((CoachCallCardViewHolder) holder).detailText.setOnClickListener((v)->clickListener.onCallClick(call));
                        }else{
                            ((CoachCallCardViewHolder) holder).titleText.setText(date);
                            // Fires each time this card is bound in this state, not on a tap, so
                            // the fragment hears about the call time on every scroll or refresh
                            // that rebinds it.
                            clickListener.onCallTimeSelected(call.getScheduledDateTime());
                        }
                    }
                    else{
                        ((CoachCallCardViewHolder) holder).titleText.setText(date);
                    }

                    // The call name line is set only when a name exists; with null it keeps its
                    // previous text.
                    if(call.getCoachingCallName() != null) {
                        ((CoachCallCardViewHolder) holder).dateText.setText(call.getCoachingCallName());
                    }

                    // The "scheduled with" line uses the dedicated coach's name when the user has
                    // one, and the call's own coach name under group scheduling.
                    if (!application.getConfigurationBundle().isCoachGroupScheduling()) {
                        ((CoachCallCardViewHolder) holder).statusText.setText(String.format(localStorage.getStringAt(R.string.call_schdule_with_coach), call.getDedicatedCoachName()));

                    } else {
                        ((CoachCallCardViewHolder) holder).statusText.setText(String.format(localStorage.getStringAt(R.string.call_schdule_with_coach), call.getCoachName()));
                    }


                    // The action row with reschedule and cancel icons appears only if
                    // self-scheduling is allowed or group scheduling is on; otherwise the card is
                    // read-only apart from its whole-card tap.
                    if (applicationContext.getConfigurationBundle().isSelfScheduledAllowed() || application.getConfigurationBundle().isCoachGroupScheduling()) {
                        ((CoachCallCardViewHolder) holder).containerLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((CoachCallCardViewHolder) holder).containerLayout.setVisibility(View.GONE);
                    }

                    ((CoachCallCardViewHolder) holder).durationText.setTypeface(iconTypeface);
                    ((CoachCallCardViewHolder) holder).durationText.setText(context.getResources().getString(R.string.fa_calendar));

                    ((CoachCallCardViewHolder) holder).actionText.setTypeface(iconTypeface);
                    ((CoachCallCardViewHolder) holder).actionText.setText(context.getResources().getString(R.string.fa_trash));

                    ((CoachCallCardViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap on the card opens the call itself; reschedule and cancel have
                            // their own icon targets below.
                            clickListener.onItemClick(call);
                        }
                    });


                    ((CoachCallCardViewHolder) holder).actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel and reschedule only hand the call to the fragment and log the
                            // start event; any confirmation or server call happens there.
                            clickListener.onCancelCall(call);
                            tracking.trackEvent("Self_Scheduling", "Cancel_Call_Start", "SS_Cancel_Call_Start");
                        }
                    });

                    ((CoachCallCardViewHolder) holder).durationText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onRescheduleCall(call);
                            tracking.trackEvent("Self_Scheduling", "Reschedule_Call_Start", "SS_Reschedule_Call_Start");
                        }
                    });
                }
            }


        } else if (items.get(position) instanceof DashBoardCoachMessages) {
            // The card shows a loading state, a zero state or the latest unread message, chosen
            // from isProgress and the unread count.
            final DashBoardCoachMessages messages = (DashBoardCoachMessages) items.get(position);
            ((CoachMessagesCardViewHolder) holder).titleText.setText(localStorage.getStringAt(R.string.dashboard_messages));

            // The content is set only when not loading; the loading block further down runs
            // afterwards, so its GONE settings win whenever isProgress is true.
            if (!messages.isProgress()) {
                // With zero unread the left container shows "0" and the no-messages text;
                // otherwise the right container shows the count, a relative time and the message.
                if (messages.getUnreadMessageCount() == 0) {
                    ((CoachMessagesCardViewHolder) holder).rightContainer.setVisibility(View.GONE);
                    ((CoachMessagesCardViewHolder) holder).leftContainer.setVisibility(View.VISIBLE);
                    ((CoachMessagesCardViewHolder) holder).senderText.setVisibility(View.VISIBLE);
                    ((CoachMessagesCardViewHolder) holder).senderText.setText("0");
                    ((CoachMessagesCardViewHolder) holder).badgeText.setText(localStorage.getStringAt(R.string.dashboard_coach));
                    ((CoachMessagesCardViewHolder) holder).countText.setText(localStorage.getStringAt(R.string.dashboard_no_coach_messages));

                } else {
                    ((CoachMessagesCardViewHolder) holder).rightContainer.setVisibility(View.VISIBLE);
                    ((CoachMessagesCardViewHolder) holder).leftContainer.setVisibility(View.GONE);
                    ((CoachMessagesCardViewHolder) holder).senderText.setVisibility(View.VISIBLE);
                    ((CoachMessagesCardViewHolder) holder).senderText.setText( messages.getUnreadMessageCount()+"");
                    // Formats the message time against the server date that came with the block,
                    // so the relative wording does not depend on the device clock.
                    String date = DateJavaConverter.getDateFormattedForCoachMessage(applicationContext,messages.getMessageDate(), messages.getServerDate());
                    ((CoachMessagesCardViewHolder) holder).timeText.setText(date);
                    ((CoachMessagesCardViewHolder) holder).messageText.setText(localStorage.getStringAt(R.string.dashboard_coach));
                    ((CoachMessagesCardViewHolder) holder).dateText.setText("\"" + messages.getMessage().replace("\n", "") + "\"");
                }
            }


            // Runs after the content block and re-hides both containers while loading, so the
            // loader is the only visible part.
            if (messages.isProgress()) {
                ((CoachMessagesCardViewHolder) holder).rightContainer.setVisibility(View.GONE);
                ((CoachMessagesCardViewHolder) holder).leftContainer.setVisibility(View.GONE);
                ((CoachMessagesCardViewHolder) holder).containerLayout.setVisibility(View.VISIBLE);
            } else {
                ((CoachMessagesCardViewHolder) holder).containerLayout.setVisibility(View.GONE);
            }


            ((CoachMessagesCardViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(messages);
                }
            });


            ((CoachMessagesCardViewHolder) holder).containerLayout.setOnClickListener(new View.OnClickListener() {
                // Registering a listener makes the loader view clickable, so taps on it are
                // consumed by this no-op and do not run the card's item click. The same pattern
                // appears on the other blocks' loader views.
                @Override
                public void onClick(View view) {

                }
            });

        } else if (items.get(position) instanceof DashBoardEvent) {


            // Laid out like the messages card: a loading state, a zero state when there is no
            // upcoming registered event, or the next event's details.
            final DashBoardEvent event = (DashBoardEvent) items.get(position);
            ((EventCardViewHolder) holder).titleText.setText(localStorage.getStringAt(R.string.events));

            if (!event.isProgress()) {
                // With no upcoming registered event the count shows "0" whatever getRegisterCount
                // holds, and the zero-events badge is used.
                if (event.getUpcomingRegisteredEvent() == null) {
                    ((EventCardViewHolder) holder).rightLayout.setVisibility(View.GONE);
                    ((EventCardViewHolder) holder).leftLayout.setVisibility(View.VISIBLE);
                    ((EventCardViewHolder) holder).subtitleText.setVisibility(View.VISIBLE);
                    ((EventCardViewHolder) holder).subtitleText.setText("0");
                    ((EventCardViewHolder) holder).badgeText.setText(localStorage.getStringAt(R.string.dashboard_events_zero));
                } else {
                    ((EventCardViewHolder) holder).rightLayout.setVisibility(View.VISIBLE);
                    ((EventCardViewHolder) holder).leftLayout.setVisibility(View.GONE);
                    ((EventCardViewHolder) holder).subtitleText.setVisibility(View.VISIBLE);
                    ((EventCardViewHolder) holder).subtitleText.setText(event.getRegisterCount() + "");
                    ((EventCardViewHolder) holder).dateText.setText(Utils.getDateFormatForEvents(event.getUpcomingRegisteredEvent().getEventDateEpoch(), applicationContext));
                    ((EventCardViewHolder) holder).timeText.setText(event.getUpcomingRegisteredEvent().getTitle());
                    // For type id 1 the location is set on locationText, but locationText and
                    // priceText both end up hidden. Any other id shows the virtual-event label in
                    // priceText.
                    if (event.getUpcomingRegisteredEvent().getEventTypeId() == 1) {
                        ((EventCardViewHolder) holder).locationText.setText(event.getUpcomingRegisteredEvent().getLocation());
                        ((EventCardViewHolder) holder).priceText.setVisibility(View.GONE);
                        ((EventCardViewHolder) holder).locationText.setVisibility(View.GONE);
                    } else {
                        ((EventCardViewHolder) holder).priceText.setText(localStorage.getStringAt(R.string.virtual_event));
                        ((EventCardViewHolder) holder).priceText.setVisibility(View.VISIBLE);
                        ((EventCardViewHolder) holder).locationText.setVisibility(View.GONE);
                    }
                }

            }

            // Applied after the content, so a loading event block hides both layouts regardless of
            // which one was shown above.
            if (event.isProgress()) {
                ((EventCardViewHolder) holder).container.setVisibility(View.VISIBLE);
                ((EventCardViewHolder) holder).rightLayout.setVisibility(View.GONE);
                ((EventCardViewHolder) holder).leftLayout.setVisibility(View.GONE);
            } else {
                ((EventCardViewHolder) holder).container.setVisibility(View.GONE);
            }


            ((EventCardViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(event);
                }
            });

            ((EventCardViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } else if (items.get(position) instanceof DashBoardTargets) {

            // The job, contact and company counts share one width so their digits line up in a
            // column; labels switch between singular and plural.
            final DashBoardTargets targets = (DashBoardTargets) items.get(position);

            String title = localStorage.getStringAt(R.string.dashboard_targets);
            // Digit counts of each number's decimal form: 12 jobs, 7 contacts and 305 companies
            // give 2, 1 and 3.
            int targetJobCount = String.valueOf(targets.getTargetJobCount()).length();
            int targetContactCount = String.valueOf(targets.getTargetContactCount()).length();
            int targetCompanyCount = String.valueOf(targets.getTargetCompanyCount()).length();

            // The largest digit count, 3 in the example, sets how many zeros are measured below.
            int maxLength = (targetJobCount > targetContactCount) ? targetJobCount : targetContactCount;
            maxLength = (maxLength > targetCompanyCount) ? maxLength : targetCompanyCount;

            // Size all count views to the width of the longest count so they line up
            String zero = "";
            for (int i = 0; i < maxLength; i++) {
                zero = zero + "0";
            }

            // Each count view is set to its padding plus the measured width of the zero string,
            // using that view's own paint. Zeros stand in for the widest digit, so every count up
            // to maxLength digits fits in the same column.
            float targetJobWidth = ((DashBoardTargetsHolder) holder).targetText.getPaint().measureText(zero);
            ((DashBoardTargetsHolder) holder).targetText.setWidth(((DashBoardTargetsHolder) holder).targetText.getPaddingLeft()
                    + ((DashBoardTargetsHolder) holder).targetText.getPaddingRight() + (int) targetJobWidth);

            float targetContactWidth = ((DashBoardTargetsHolder) holder).percentText.getPaint().measureText(zero);
            ((DashBoardTargetsHolder) holder).percentText.setWidth(((DashBoardTargetsHolder) holder).percentText.getPaddingLeft()
                    + ((DashBoardTargetsHolder) holder).percentText.getPaddingRight() + (int) targetContactWidth);

            float targetCompanyWidth = ((DashBoardTargetsHolder) holder).statusText.getPaint().measureText(zero);
            ((DashBoardTargetsHolder) holder).statusText.setWidth(((DashBoardTargetsHolder) holder).statusText.getPaddingLeft()
                    + ((DashBoardTargetsHolder) holder).statusText.getPaddingRight() + (int) targetCompanyWidth);

            ((DashBoardTargetsHolder) holder).subtitleText.setText(targets.getTotalTargetCount().toString());
            ((DashBoardTargetsHolder) holder).titleText.setText(title);
            ((DashBoardTargetsHolder) holder).targetText.setText(targets.getTargetJobCount() + "");
            ((DashBoardTargetsHolder) holder).percentText.setText(targets.getTargetContactCount() + "");
            ((DashBoardTargetsHolder) holder).statusText.setText(targets.getTargetCompanyCount() + "");
            ((DashBoardTargetsHolder) holder).subtitleText.setText(targets.getTotalTargetCount().toString());

            // Plural labels are used only for counts above 1, so both 0 and 1 take the singular
            // form. The contact and company labels below follow the same rule.
            if (targets.getTargetJobCount() > 1) {
                ((DashBoardTargetsHolder) holder).valueText.setText(localStorage.getStringAt(R.string.dashboard_targets_jobs));
            } else {
                ((DashBoardTargetsHolder) holder).valueText.setText(localStorage.getStringAt(R.string.job));
            }

            if (targets.getTargetContactCount() > 1) {
                ((DashBoardTargetsHolder) holder).labelText.setText(localStorage.getStringAt(R.string.dashboard_targets_contacts));
            } else {
                ((DashBoardTargetsHolder) holder).labelText.setText(localStorage.getStringAt(R.string.contact));
            }

            if (targets.getTargetCompanyCount() > 1) {
                ((DashBoardTargetsHolder) holder).amountText.setText(localStorage.getStringAt(R.string.dashboard_targets_companies));
            } else {
                ((DashBoardTargetsHolder) holder).amountText.setText(localStorage.getStringAt(R.string.company));
            }


            // The empty-state choice is made only when not loading; the loading block below
            // overrides block visibility while isShowProgress is true.
            if (!targets.isShowProgress()) {
                // The total is a boxed number, as the toString calls above show, so it is unboxed
                // here and must be non-null; with 0 the left block shows the no-targets text.
                if (targets.getTotalTargetCount() == 0) {
                    ((DashBoardTargetsHolder) holder).footerText.setText(localStorage.getStringAt(R.string.dashboard_no_targets));
                    ((DashBoardTargetsHolder) holder).leftBlock.setVisibility(View.VISIBLE);
                    ((DashBoardTargetsHolder) holder).rightBlock.setVisibility(View.GONE);
                } else {
                    ((DashBoardTargetsHolder) holder).leftBlock.setVisibility(View.GONE);
                    ((DashBoardTargetsHolder) holder).rightBlock.setVisibility(View.VISIBLE);
                }
            }

            if (targets.isShowProgress()) {
                ((DashBoardTargetsHolder) holder).containerLayout.setVisibility(View.VISIBLE);
                ((DashBoardTargetsHolder) holder).leftBlock.setVisibility(View.GONE);
                ((DashBoardTargetsHolder) holder).rightBlock.setVisibility(View.GONE);
            } else {
                ((DashBoardTargetsHolder) holder).containerLayout.setVisibility(View.GONE);
            }

            ((DashBoardTargetsHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(targets);
                }
            });

            ((DashBoardTargetsHolder) holder).containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } else if (items.get(position) instanceof DashBoardTrendingContent) {
            // Shows a horizontal strip of articles with a see-all label, or an empty message, or a
            // loader.
            final DashBoardTrendingContent trending = (DashBoardTrendingContent) items.get(position);
            String title = localStorage.getStringAt(R.string.dashboard_trending_content);

            // May be null or empty; both lead to the empty-message branch.
            List<DashboardTrendingSubObject> dataList = trending.getArticleList();

            ((TrendingContentHolder) holder).headerView.setText(title);

            // Loading shows only the footer loader and hides the list and empty header. The
            // content block below is skipped in this state.
            if (trending.isShowProgress()) {
                ((TrendingContentHolder) holder).footerLayout.setVisibility(View.VISIBLE);
                ((TrendingContentHolder) holder).recyclerView.setVisibility(View.GONE);
                ((TrendingContentHolder) holder).headerLayout.setVisibility(View.GONE);
            } else {
                ((TrendingContentHolder) holder).footerLayout.setVisibility(View.GONE);
            }

            if (!trending.isShowProgress()) {
                // A non-empty list gets a new horizontal adapter each bind, so rebinding rebuilds
                // the strip from the current article list.
                if (dataList != null && dataList.size() > 0) {

                    ((TrendingContentHolder) holder).labelView.setText(localStorage.getStringAt(R.string.dashboard_see_all));

                    // The nested adapter receives the fragment, so taps on articles are handled
                    // there, while the subtitle tap below sends the whole block to onItemClick.
                    DashBoardHoriListAdapter adapter = new DashBoardHoriListAdapter(context, dataList, fragment);
                    ((TrendingContentHolder) holder).recyclerView.setHasFixedSize(true);
                    ((TrendingContentHolder) holder).recyclerView.setNestedScrollingEnabled(false);
                    ((TrendingContentHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                    ((TrendingContentHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    ((TrendingContentHolder) holder).recyclerView.setAdapter(adapter);
                    ((TrendingContentHolder) holder).recyclerView.setNestedScrollingEnabled(false);
                    ((TrendingContentHolder) holder).subtitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onItemClick(trending);
                        }
                    });
                    ((TrendingContentHolder) holder).headerLayout.setVisibility(View.GONE);
                    ((TrendingContentHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                    ((TrendingContentHolder) holder).labelView.setVisibility(View.VISIBLE);
                } else {
                    ((TrendingContentHolder) holder).headerLayout.setVisibility(View.VISIBLE);
                    ((TrendingContentHolder) holder).recyclerView.setVisibility(View.GONE);
                    ((TrendingContentHolder) holder).labelView.setVisibility(View.GONE);
                    ((TrendingContentHolder) holder).countView.setText(localStorage.getStringAt(R.string.dashboard_trending_content_empty));
                }
            }
        } else if (items.get(position) instanceof DashBoardHandpicked) {
            // Two cases depend on whether the job profile is completed on the web app: the full
            // count card, or a prompt to complete the profile.
            final DashBoardHandpicked handpicked = (DashBoardHandpicked) items.get(position);
            String title = localStorage.getStringAt(R.string.handpicked);

            ((HandpickedViewHolder) holder).titleView.setText(title);
            ((HandpickedViewHolder) holder).subtitleView.setText(handpicked.getTotalHandPickedOpportunityCount() + "");

            // Only with a completed profile are counts, widths, loading and empty states bound;
            // otherwise the card becomes a single prompt.
            if (applicationContext.getConfigurationBundle().isJobProfileCompletedOnWebApp()) {

                // The new and unread counts share one column width from the longer of their digit
                // counts; for 3 new and 14 unread, two zeros are measured for both views.
                int newOpportunityCount = String.valueOf(handpicked.getNewHandPickedOpportunityCount()).length();
                int unreadOpportunityCount = String.valueOf(handpicked.getUnreadHandPickedOpportunityCount()).length();

                int maxLength = (newOpportunityCount > unreadOpportunityCount) ? newOpportunityCount :
                        unreadOpportunityCount;

                String zero = "";
                for (int i = 0; i < maxLength; i++) {
                    zero = zero + "0";
                }

                float newOppWidth = ((HandpickedViewHolder) holder).dateView.getPaint().measureText(zero);
                ((HandpickedViewHolder) holder).dateView.setWidth(((HandpickedViewHolder) holder).dateView.getPaddingLeft()
                        + ((HandpickedViewHolder) holder).dateView.getPaddingRight() + (int) newOppWidth);

                float unReadOppWidth = ((HandpickedViewHolder) holder).venueView.getPaint().measureText(zero);
                ((HandpickedViewHolder) holder).venueView.setWidth(((HandpickedViewHolder) holder).venueView.getPaddingLeft()
                        + ((HandpickedViewHolder) holder).venueView.getPaddingRight() + (int) unReadOppWidth);


                ((HandpickedViewHolder) holder).dateView.setText(handpicked.getNewHandPickedOpportunityCount() + "");
                // Above 1 selects the plural label; 0 or 1 selects the singular one. The unread
                // label below works the same way.
                if (handpicked.getNewHandPickedOpportunityCount() > 1) {

                    ((HandpickedViewHolder) holder).timeView.setText(localStorage.getStringAt(R.string.dashboard_opportunity_new));
                } else {
                    ((HandpickedViewHolder) holder).timeView.setText(localStorage.getStringAt(R.string.dashboard_opportunity_new_one));
                }
                ((HandpickedViewHolder) holder).venueView.setText(handpicked.getUnreadHandPickedOpportunityCount() + "");
                if (handpicked.getUnreadHandPickedOpportunityCount() > 1) {
                    ((HandpickedViewHolder) holder).priceView.setText(localStorage.getStringAt(R.string.dashboard_opportunity_unread));
                } else {
                    ((HandpickedViewHolder) holder).priceView.setText(localStorage.getStringAt(R.string.dashboard_opportunity_unread_one));
                }

                // Loading shows actionLayout as the loader and hides both content layouts; the
                // empty-state check below runs only when not loading.
                if (handpicked.isShowProgress()) {
                    ((HandpickedViewHolder) holder).actionLayout.setVisibility(View.VISIBLE);
                    ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.GONE);
                    ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.GONE);
                } else {
                    ((HandpickedViewHolder) holder).actionLayout.setVisibility(View.GONE);
                }


                if (!handpicked.isShowProgress()) {
                    // The empty message appears only when both new and unread counts are 0. If
                    // either is non-zero the footer with the two counts shows, even when the total
                    // shown above is 0.
                    if (handpicked.getNewHandPickedOpportunityCount() == 0 && handpicked.getUnreadHandPickedOpportunityCount() == 0) {
                        ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.GONE);
                        ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                        ((HandpickedViewHolder) holder).statusView.setText(localStorage.getStringAt(R.string.dashboard_handpicked_no_opportunity));
                    } else {
                        ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.VISIBLE);
                        ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.GONE);
                    }
                }

                ((HandpickedViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemClick(handpicked);
                    }
                });

                ((HandpickedViewHolder) holder).actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            } else {
                ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.GONE);
                ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                ((HandpickedViewHolder) holder).statusView.setText(localStorage.getStringAt(R.string.complete_job_profile));
                ((HandpickedViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The prompt tap logs a profile-not-completed event before the fragment
                        // opens profile completion.
                        tracking.trackEvent("Job_Profile_Not_Completed", "Handpicked_Block_No_Job_Profil)", "JPNC_Handpicked_Block_No_Job_Profile");
                        clickListener.onCompleteProfileClick();
                    }
                });
            }

        } else if (items.get(position) instanceof DashBoardAutomated) {
            // Must read the same as in onCreateViewHolder: with keyword search on, the holder was
            // built as AutomatedKeyboardSearchDashboardViewHolder; otherwise it is a
            // HandpickedViewHolder using the handpicked layout.
            if (applicationContext.getConfigurationBundle().isKeyWordSearch()) {

                final DashBoardAutomated automated = (DashBoardAutomated) items.get(position);
                String title = localStorage.getStringAt(R.string.automated);

                // One count is shown here, so its width comes from the total's digit count alone;
                // a total of 42 measures "00".
                int length1 = String.valueOf(automated.getTotalMatchCount()).length();

                String zero = "";
                for (int i = 0; i < length1; i++) {
                    zero = zero + "0";
                }


                float valueWidth = ((AutomatedKeyboardSearchDashboardViewHolder) holder).valueText.getPaint().measureText(zero);
                ((AutomatedKeyboardSearchDashboardViewHolder) holder).valueText.setWidth(((AutomatedKeyboardSearchDashboardViewHolder) holder).valueText.getPaddingLeft() + ((AutomatedKeyboardSearchDashboardViewHolder) holder).valueText.getPaddingRight() + (int) valueWidth);

                ((AutomatedKeyboardSearchDashboardViewHolder) holder).titleText.setText(title);
                ((AutomatedKeyboardSearchDashboardViewHolder) holder).subtitleText.setText(automated.getTotalMatchCount() + "");

                // Without a completed profile the top layout shows the complete-profile text and a
                // card tap goes to onCompleteProfileClick.
                if (applicationContext.getConfigurationBundle().isJobProfileCompletedOnWebApp()) {


                    // The single-opportunity label covers 0 and 1; larger totals use the plural
                    // label.
                    if (automated.getTotalMatchCount() > 1) {
                        ((AutomatedKeyboardSearchDashboardViewHolder) holder).unitText.setText(localStorage.getStringAt(R.string.opportunities));
                    } else {
                        ((AutomatedKeyboardSearchDashboardViewHolder) holder).unitText.setText(localStorage.getStringAt(R.string.dashboard_keyword_search_single_opportuntity));
                    }

                    ((AutomatedKeyboardSearchDashboardViewHolder) holder).valueText.setText(automated.getTotalMatchCount() + "");

                    // Loading shows contentLayout as the loader and hides the top and bottom
                    // layouts.
                    if (automated.isShowProgress()) {
                        ((AutomatedKeyboardSearchDashboardViewHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                        ((AutomatedKeyboardSearchDashboardViewHolder) holder).bottomLayout.setVisibility(View.GONE);
                        ((AutomatedKeyboardSearchDashboardViewHolder) holder).topLayout.setVisibility(View.GONE);
                    } else {
                        ((AutomatedKeyboardSearchDashboardViewHolder) holder).contentLayout.setVisibility(View.GONE);
                    }


                    if (!automated.isShowProgress()) {
                        // A total of 0 shows the no-opportunity text in the top layout; any
                        // positive total shows the bottom layout with the count.
                        if (automated.getTotalMatchCount() == 0) {
                            ((AutomatedKeyboardSearchDashboardViewHolder) holder).bottomLayout.setVisibility(View.GONE);
                            ((AutomatedKeyboardSearchDashboardViewHolder) holder).topLayout.setVisibility(View.VISIBLE);
                            ((AutomatedKeyboardSearchDashboardViewHolder) holder).footerText.setText(localStorage.getStringAt(R.string.dashboard_automated_no_opportunity));
                        } else {
                            ((AutomatedKeyboardSearchDashboardViewHolder) holder).bottomLayout.setVisibility(View.VISIBLE);
                            ((AutomatedKeyboardSearchDashboardViewHolder) holder).topLayout.setVisibility(View.GONE);
                        }
                    }

                    ((AutomatedKeyboardSearchDashboardViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onItemClick(automated);
                        }
                    });


                    ((AutomatedKeyboardSearchDashboardViewHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });


                } else {
                    ((AutomatedKeyboardSearchDashboardViewHolder) holder).bottomLayout.setVisibility(View.GONE);
                    ((AutomatedKeyboardSearchDashboardViewHolder) holder).topLayout.setVisibility(View.VISIBLE);
                    ((AutomatedKeyboardSearchDashboardViewHolder) holder).footerText.setText(localStorage.getStringAt(R.string.complete_job_profile));
                    ((AutomatedKeyboardSearchDashboardViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Logs the same event as the non-keyword automated prompt, so both
                            // layouts report one action name.
                            tracking.trackEvent("Job_Profile_Not_Completed", "Dashboard_Automated_Block_No_Job_Profile", "JPNC_Automated_Block_No_Job_Profile");
                            clickListener.onCompleteProfileClick();
                        }
                    });
                }

            } else {

                // Reuses the handpicked holder and layout, with great matches in the first count
                // slot and other matches in the second.
                final DashBoardAutomated automated = (DashBoardAutomated) items.get(position);
                String title = localStorage.getStringAt(R.string.automated);

                ((HandpickedViewHolder) holder).titleView.setText(title);
                ((HandpickedViewHolder) holder).subtitleView.setText(automated.getTotalMatchCount() + "");

                if (applicationContext.getConfigurationBundle().isJobProfileCompletedOnWebApp()) {
                    // Width comes from the longer of the great and other match counts, so the two
                    // numbers align as on the handpicked card.
                    int length1 = String.valueOf(automated.getGreatMatchCount()).length();
                    int length2 = String.valueOf(automated.getOtherMatchCount()).length();

                    int maxLength = (length1 > length2) ? length1 :
                            length2;

                    String zero = "";
                    for (int i = 0; i < maxLength; i++) {
                        zero = zero + "0";
                    }

                    float greatMatchWidth = ((HandpickedViewHolder) holder).dateView.getPaint().measureText(zero);
                    ((HandpickedViewHolder) holder).dateView.setWidth(((HandpickedViewHolder) holder).dateView.getPaddingLeft() + ((HandpickedViewHolder) holder).dateView.getPaddingRight() + (int) greatMatchWidth);

                    float othersMatchWidth = ((HandpickedViewHolder) holder).venueView.getPaint().measureText(zero);
                    ((HandpickedViewHolder) holder).venueView.setWidth(((HandpickedViewHolder) holder).venueView.getPaddingLeft() + ((HandpickedViewHolder) holder).venueView.getPaddingRight() + (int) othersMatchWidth);

                    ((HandpickedViewHolder) holder).dateView.setText(automated.getGreatMatchCount() + "");
                    // Plural labels only above 1, for both great matches and other matches.
                    if (automated.getGreatMatchCount() > 1) {
                        ((HandpickedViewHolder) holder).timeView.setText(localStorage.getStringAt(R.string.automated_dashboard_opportunity_great_matches));
                    } else {
                        ((HandpickedViewHolder) holder).timeView.setText(localStorage.getStringAt(R.string.automated_dashboard_opportunity_great_matches_one));
                    }
                    ((HandpickedViewHolder) holder).venueView.setText(automated.getOtherMatchCount() + "");
                    if (automated.getOtherMatchCount() > 1) {
                        ((HandpickedViewHolder) holder).priceView.setText(localStorage.getStringAt(R.string.automated_dashboard_opportunity_total_matches));
                    } else {
                        ((HandpickedViewHolder) holder).priceView.setText(localStorage.getStringAt(R.string.automated_dashboard_opportunity_total_matches_one));
                    }


                    // Loading uses actionLayout as the loader, as on the handpicked card.
                    if (automated.isShowProgress()) {
                        ((HandpickedViewHolder) holder).actionLayout.setVisibility(View.VISIBLE);
                        ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.GONE);
                        ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.GONE);
                    } else {
                        ((HandpickedViewHolder) holder).actionLayout.setVisibility(View.GONE);
                    }


                    if (!automated.isShowProgress()) {
                        // Unlike the handpicked card, the empty message here depends on the total
                        // match count, not on the two displayed counts.
                        if (automated.getTotalMatchCount() == 0) {
                            ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.GONE);
                            ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                            ((HandpickedViewHolder) holder).statusView.setText(localStorage.getStringAt(R.string.dashboard_automated_no_opportunity));
                        } else {
                            ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.VISIBLE);
                            ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.GONE);
                        }
                    }

                    ((HandpickedViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onItemClick(automated);
                        }
                    });

                    ((HandpickedViewHolder) holder).actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                } else {
                    ((HandpickedViewHolder) holder).footerLayout.setVisibility(View.GONE);
                    ((HandpickedViewHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                    ((HandpickedViewHolder) holder).statusView.setText(localStorage.getStringAt(R.string.complete_job_profile));
                    ((HandpickedViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Prompt tap for an incomplete profile: logs the event, then asks the
                            // fragment to start profile completion.
                            tracking.trackEvent("Job_Profile_Not_Completed", "Dashboard_Automated_Block_No_Job_Profile", "JPNC_Automated_Block_No_Job_Profile");
                            clickListener.onCompleteProfileClick();
                        }
                    });
                }
            }

        } else if (items.get(position) instanceof DashBoardTrack) {
            // Shows the user's track title and completion percentage, a loader, or a not-saved
            // message when there is no title.
            final DashBoardTrack dashBoardTrack = (DashBoardTrack) items.get(position);
            ((DashBoardTrackViewHolder) holder).titleText.setText(localStorage.getStringAt(R.string.your_track));
            ((DashBoardTrackViewHolder) holder).titleText.setVisibility(View.VISIBLE);


            ((DashBoardTrackViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(dashBoardTrack);
                }
            });


            // Loading shows the container loader and hides the progress bar and details. The
            // content block below runs only when not loading.
            if (dashBoardTrack.isProgress()) {
                ((DashBoardTrackViewHolder) holder).container.setVisibility(View.VISIBLE);
                ((DashBoardTrackViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((DashBoardTrackViewHolder) holder).detailsContainer.setVisibility(View.GONE);
            } else {
                ((DashBoardTrackViewHolder) holder).container.setVisibility(View.GONE);
            }


            if (!dashBoardTrack.isProgress()) {
                // A null title is treated as having no saved profile: date, status and progress
                // bar are hidden and the details container shows the not-saved error.
                if (dashBoardTrack.getTitle() == null) {
                    ((DashBoardTrackViewHolder) holder).dateText.setVisibility(View.GONE);
                    ((DashBoardTrackViewHolder) holder).statusText.setVisibility(View.GONE);
                    ((DashBoardTrackViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((DashBoardTrackViewHolder) holder).detailsContainer.setVisibility(View.VISIBLE);
                    ((DashBoardTrackViewHolder) holder).countText.setText(localStorage.getStringAt(R.string.profile_not_saved_error));
                } else {
                    ((DashBoardTrackViewHolder) holder).dateText.setVisibility(View.VISIBLE);
                    ((DashBoardTrackViewHolder) holder).statusText.setVisibility(View.VISIBLE);
                    ((DashBoardTrackViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((DashBoardTrackViewHolder) holder).detailsContainer.setVisibility(View.GONE);
                    ((DashBoardTrackViewHolder) holder).dateText.setText(dashBoardTrack.getTitle());
                    ((DashBoardTrackViewHolder) holder).statusText.setText(dashBoardTrack.getPercentage() + "%");
                    ((DashBoardTrackViewHolder) holder).progressBar.setProgress(dashBoardTrack.getPercentage());
                }
            }




            ((DashBoardTrackViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }

    }

    /**
     * Inflates the layout that matches the number from getItemViewType, without attaching it to
     * the parent, and wraps it in the holder class that onBindViewHolder will cast to.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cases cover 1 through 11; each returns directly, so no case falls through to the next.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.coaching_call_dashboard, parent, false);

                return new CoachCallCardViewHolder(view1);

            case 2:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_coach_messages, parent, false);

                return new CoachMessagesCardViewHolder(view2);

            case 3:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_reminders, parent, false);

                return new EventCardViewHolder(view3);

            case 4:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_target_item, parent, false);

                return new DashBoardTargetsHolder(view4);

            // Same holder class as case 4 with a vertical layout; the bind code uses identical
            // view fields for both, so both layouts must provide them.
            case 5:
                View view5 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_target_vertial_dashboard, parent, false);

                return new DashBoardTargetsHolder(view5);

            case 6:
                // The handpicked layout depends on the has_two_panes resource boolean, separately
                // from the tablet field passed to the constructor.
                if (context.getResources().getBoolean(R.bool.has_two_panes)) {
                    View view6 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.hand_tablet, parent, false);

                    return new HandpickedViewHolder(view6);
                } else {
                    View view6 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.dashboard_handpicked_item, parent, false);

                    return new HandpickedViewHolder(view6);
                }


            case 7:

                // Keyword search selects the keyword-search layout and holder; otherwise automated
                // blocks share the handpicked layouts, matching the holder casts in
                // onBindViewHolder.
                if (applicationContext.getConfigurationBundle().isKeyWordSearch()) {
                    View view3_automated_keyword_search = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.dashboard_automated_keyword_search_item, parent, false);
                    return new AutomatedKeyboardSearchDashboardViewHolder(view3_automated_keyword_search);

                } else {
                    if (context.getResources().getBoolean(R.bool.has_two_panes)) {
                        View view7 = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.hand_tablet, parent, false);

                        return new HandpickedViewHolder(view7);
                    } else {
                        View view7 = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.dashboard_handpicked_item, parent, false);

                        return new HandpickedViewHolder(view7);
                    }

                }


            case 8:
                View view8 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_hori_recyclerview, parent, false);

                return new TrendingContentHolder(view8);

            // Welcome blocks get their holder here, but onBindViewHolder has no branch for them,
            // so this inflated layout is shown unchanged.
            case 9:
                View view9 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_tablet_welcome_block, parent, false);

                return new DashBoardWelcomeViewHolder(view9);

            // Used for calls flagged as not available, and bound as the schedule-a-call block.
            case 10:
                View view10 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_call_schdule_block, parent, false);

                return new DashBoardSchduleCallViewHolder(view10);

            case 11:
                View view11 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_track_block, parent, false);

                return new DashBoardTrackViewHolder(view11);

        }
        // Reached only for view types with no case above, such as -1 from getItemViewType.
        return null;

    }

    /**
     * Implemented by DashBoardFragment, which the constructor stores as the listener; every card
     * action reaches the host through these methods.
     */
    public interface OnDashBoardClick {
        /**
         * Whole-card tap for any block, passing the block object so the receiver can branch on its
         * type.
         */
        void onItemClick(DashBoardBaseObject object);

        /**
         * Join-link tap, offered only while the video-call time check in the bind step passes.
         */
        void onCallClick(DashBoardCall call);
        /**
         * Called during binding, not on a tap, with the call's scheduled time in epoch
         * milliseconds.
         */
        void onCallTimeSelected(long callTime);

        /**
         * Called from the calendar icon on a booked call card.
         */
        void onRescheduleCall(DashBoardCall call);

        /**
         * Called from the trash icon on a booked call card.
         */
        void onCancelCall(DashBoardCall call);

        /**
         * Called from the plus icon or the card of the schedule-a-call block.
         */
        void onScheduleClick();

        /**
         * Called from a handpicked or automated card when the job profile is not completed.
         */
        void onCompleteProfileClick();
    }
}
