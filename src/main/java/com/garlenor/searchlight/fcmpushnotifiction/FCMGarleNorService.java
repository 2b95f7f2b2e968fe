/*
 * Receives Firebase Cloud Messaging data messages and device-token refreshes for a signed-in user.
 * Each incoming data map is round-tripped through Gson into a GarleNorNotification and recorded in
 * local storage. It is then shown as a system notification on one of four channels (coach,
 * handpicked, automated, reminder), or announced over the application's Rx bus as an
 * UpdatePushNotificationCount instead. A new token is sent to the server through RestManager, and
 * the outcome is recorded in LocalStorageManager. Both collaborators are injected in onCreate,
 * which the platform runs before any message or token callback.
 */
package com.garlenor.searchlight.fcmpushnotifiction;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.UpdatePushNotificationCount;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.pushnotification.RSNotificationService;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class FCMGarleNorService extends FirebaseMessagingService {
    /**
     * Package-private rather than private so the members injector can assign it; it stays null
     * until the injection in onCreate has run.
     */
    LocalStorageManager localStorage;

    /**
     * Set by the same injection as localStorage and used here only for the device-id update in
     * onNewToken.
     */
    RestManager restManager;

    private SearchlightApplication application;

    /**
     * Filled lazily by getNotificationManager, so code should go through that getter; the field
     * itself is null until the first call.
     */
    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept as a field because hasActiveSession, getTitle and the tracking helper all need the
        // application on every message.
        application = (SearchlightApplication) getApplication();
        application.getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // Messages that arrive while no session is active are dropped silently; nothing is
            // stored, counted or shown for them.
            if (application.hasActiveSession() && remoteMessage != null)
                if (remoteMessage.getData() != null) {
                    Gson gson = new Gson();
                    // The map is serialised to JSON and parsed back so Gson fills the fields whose
                    // names match the data keys (title, type, referenceId, message). Keys with
                    // other names are ignored, and missing keys leave their field null.
                    GarleNorNotification garleNorNotification = gson.fromJson(gson.toJson(remoteMessage.getData()), GarleNorNotification.class);
                    handleNotification(garleNorNotification);
                }
        } catch (Exception e) {
            // Gson parse failures end here and are only logged. Errors inside handleNotification
            // are caught there first.
            LogUtils.Companion.debug("FCMGarleNorService", e.getMessage());
        }
    }

    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        try {
            // A null or empty token is ignored entirely, so nothing is stored for it.
            if (!StringUtils.isNullOrEmpty(token) && application != null) {
                String syncToken = localStorage.getSyncToken();
                // The server is called only when a session exists and the token differs from the
                // stored sync token. In every other case the else branch records the token locally
                // without any request.
                if (application.hasActiveSession() && !syncToken.equals(token)) {
                    // The request runs on the io scheduler and the callbacks run on the main
                    // thread; onSubscribed does nothing with the Disposable.
                    restManager.updateDeviceId(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<ResponseBody>() {

                        @Override
                        protected void onValue(ResponseBody value) {
                            // In this class, setVersion receives the token only here, after the
                            // server call succeeded. The error path and the no-call path clear it
                            // to null, while still keeping the token through setLastSearch.
                            localStorage.setLastSearch(token);
                            localStorage.setVersion(token);
                        }

                        @Override
                        protected void onSubscribed(Disposable d) {

                        }

                        @Override
                        protected void onRetrofitError(RetrofitException e) {
                            // A failed update keeps the new token through setLastSearch but clears
                            // setVersion, leaving the same state as the no-session branch below.
                            localStorage.setLastSearch(token);
                            localStorage.setVersion(null);
                        }

                        @Override
                        protected void onSuccess() {

                        }
                    });
                } else {
                    // Example: a refreshed token equal to the stored sync token lands here, so
                    // setVersion is cleared without contacting the server.
                    localStorage.setLastSearch(token);
                    localStorage.setVersion(null);

                }
            }


        } catch (Exception e) {
            LogUtils.Companion.debug("Error push notification", e.getMessage());
        }

    }

    /**
     * Routes one parsed message by its numeric type: 1 coach, 2 handpicked, 3 automated, 4
     * reminder. Other types are recorded but show nothing. Any exception is logged and the rest of
     * the message is dropped.
     */
    private void handleNotification(GarleNorNotification garleNorNotification) {
        try {
            // A non-numeric or null type makes getType throw here, before anything is stored.
            // Otherwise this runs ahead of the foreground check, so the message is recorded in
            // both branches. The returned count is used only as the number on the type 2 and type
            // 3 notifications.
            int count = localStorage.appendValue(String.valueOf(garleNorNotification.getType()), garleNorNotification.getReferenceId());
            // The helper answers true when this app is not in the foreground, so this branch
            // builds system notifications while the app is in the background. The else branch only
            // posts an UpdatePushNotificationCount carrying the type.
            if (FCMNotificationUtils.isAppInForeground(application)) {
                if (garleNorNotification.getType() == 1) {
                    // On API 23 (M) and below the title is the app name. Newer versions use the
                    // message field, which is null when the data had no message key.
                    String coachTitle = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? localStorage.getStringAt(R.string.app_name) : garleNorNotification.getMessage();
                    // The message body comes from getTitle, which falls back to a per-type default
                    // string when no title was sent. The action button is labelled with the reply
                    // string.
                    showCoachNotification(coachTitle, garleNorNotification.getTitle(application), localStorage.getStringAt(R.string.reminder_push_notification_reply), garleNorNotification.getType());
                    FCMNotificationUtils.trackPushNotificationDisplay(application, "Push_notifications", "Coach_Message_Push_Notification_Display", "PN_Coach_Message_Push_Notification_Display");
                } else if (garleNorNotification.getType() == 2) {
                    String handpickedTitle = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? localStorage.getStringAt(R.string.app_name) : localStorage.getStringAt(R.string.handpicked_job_push_notification_coach);
                    showHandpickedNotification(handpickedTitle, garleNorNotification.getTitle(application), garleNorNotification.getType(), count);
                    FCMNotificationUtils.trackPushNotificationDisplay(application, "Push_notifications", "Handpicked_Push_Notification_Display", "PN_Handpicked_Push_Notification_Display");
                } else if (garleNorNotification.getType() == 3) {
                    showAutomatedNotification(garleNorNotification.getTitle(application), garleNorNotification.getType(), count);
                    FCMNotificationUtils.trackPushNotificationDisplay(application, "Push_notifications", "Automated_Push_Notification_Display", "PN_Automated_Push_Notification_Display");
                } else if (garleNorNotification.getType() == 4) {
                    // Parsed before anything is shown, so a non-numeric referenceId throws
                    // NumberFormatException and is logged by the catch below. No notification
                    // appears, even though appendValue has already run.
                    int referenceId = Integer.parseInt(garleNorNotification.getReferenceId());
                    String actionReminder = localStorage.getStringAt(R.string.mark_complete);
                    String reminderTitle = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? localStorage.getStringAt(R.string.app_name) : localStorage.getStringAt(R.string.notification_reminder_due);
                    showReminderNotification(reminderTitle, garleNorNotification.getTitle(application), actionReminder, garleNorNotification.getType(), referenceId);
                    FCMNotificationUtils.trackPushNotificationDisplay(application, "Push_notifications", "Reminder_Push_Notification_Display", "PN_Reminder_Push_Notification_Display");
                }
            } else {
                ((SearchlightApplication) getApplication()).getRxBus().send(new UpdatePushNotificationCount(garleNorNotification.getType()));
            }
        } catch (Exception e) {
            LogUtils.Companion.debug("Error push notification", e.getMessage());
        }
    }

    /**
     * Tapping the notification opens SSOLoginActivity with the type as the screen extra. The
     * action button sends the reference id to RSNotificationService instead.
     */
    private void showReminderNotification(final String title, final String message, final String actionReminder, final int type, final int id) {
        //mark complete notification intent
        Intent markCompleteIntent = new Intent(this, RSNotificationService.class);
        markCompleteIntent.putExtra("rid", id);
        // nid carries the same 111 that notify uses below, tying the action to the posted
        // notification's id.
        markCompleteIntent.putExtra("nid", 111);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse one PendingIntent and
        // overwrite its extras. Because the notification id is also fixed at 111, only the latest
        // reminder and its rid are live at a time.
        PendingIntent markCompletePendingIntent = PendingIntent.getService(this, 0, markCompleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //screen intent
        Intent screenIntent = new Intent(this, SSOLoginActivity.class);
        screenIntent.putExtra("screen", type);
        screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This also uses request code 0, but activity and service PendingIntents are kept apart,
        // so it does not clash with the mark-complete intent.
        PendingIntent screenPendingIntent = PendingIntent.getActivity(this, 0, screenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels exist only from API 26 (O). The channel is created once, and later calls
            // find it and skip creation, so changing its name, importance or vibration here does
            // not reach devices where it already exists.
            if (getNotificationManager().getNotificationChannel("com.garlenor.searchlight.REMINDER") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("com.garlenor.searchlight.REMINDER", "REMINDER", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                getNotificationManager().createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.garlenor.searchlight.REMINDER");

        // setVibrate only affects devices before API 26; from API 26 on, the channel's vibration
        // pattern applies instead.
        builder.setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSmallIcon(R.drawable.ic_logo).
                addAction(0, actionReminder, markCompletePendingIntent).setContentIntent(screenPendingIntent).setShowWhen(true).setAutoCancel(true).setContentText(message).setAutoCancel(true).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        Notification notification = builder.build();
        // The fixed id 111 replaces any reminder already on screen.
        getNotificationManager().notify(111, notification);
    }

    /**
     * Unlike the other builders, this one always uses the app name as the content title; message
     * is the text produced by getTitle.
     */
    private void showAutomatedNotification(final String message, final int type, int count) {
        Intent automatedIntent = new Intent(this, SSOLoginActivity.class);
        automatedIntent.putExtra("screen", type);
        automatedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The type (3) serves both as the request code here and as the notification id below, so
        // each new automated message replaces the previous one.
        PendingIntent automatedPendingIntent = PendingIntent.getActivity(this, type, automatedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (getNotificationManager().getNotificationChannel("com.garlenor.searchlight.AUTOMATED_OPPOURTUNITY") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("com.garlenor.searchlight.AUTOMATED_OPPOURTUNITY", "AUTOMATED_OPPOURTUNITY", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                getNotificationManager().createNotificationChannel(notificationChannel);
            }


        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.garlenor.searchlight.AUTOMATED_OPPOURTUNITY");
        builder.setContentTitle(application.getString(R.string.app_name)).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSmallIcon(R.drawable.ic_logo).
                setContentIntent(automatedPendingIntent).setShowWhen(true).setAutoCancel(true).setContentText(message).setAutoCancel(true).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        // Example: a count of 1 shows no number, while a count of 3 sets the notification number
        // to 3.
        if (count > 1) {
            builder.setNumber(count);
        }
        Notification notification = builder.build();
        getNotificationManager().notify(type, notification);
    }

    private void showHandpickedNotification(final String title, final String message, final int type, int count) {
        Intent handpickedIntent = new Intent(this, SSOLoginActivity.class);
        handpickedIntent.putExtra("screen", type);
        handpickedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code is the type, 2, which keeps this intent apart from the automated one
        // (3) that targets the same activity. With a shared code, FLAG_UPDATE_CURRENT would
        // overwrite the other intent's screen extra.
        PendingIntent handpickedPendingIntent = PendingIntent.getActivity(this, type, handpickedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (getNotificationManager().getNotificationChannel("com.garlenor.searchlight.HANDPICKED_OPPOURTUNITY") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("com.garlenor.searchlight.HANDPICKED_OPPOURTUNITY", "HANDPICKED_OPPOURTUNITY", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                getNotificationManager().createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.garlenor.searchlight.HANDPICKED_OPPOURTUNITY");
        builder.setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSmallIcon(R.drawable.ic_logo).
                setContentIntent(handpickedPendingIntent).setShowWhen(true).setAutoCancel(true).setContentText(message).setAutoCancel(true).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        if (count > 1) {
            builder.setNumber(count);
        }
        Notification notification = builder.build();
        // Posted under 113, which differs from the coach (112) and reminder (111) ids, so a
        // handpicked message replaces only an earlier handpicked one.
        getNotificationManager().notify(113, notification);
    }


    /**
     * The content tap and the action button open the same activity with the same flags. They
     * differ only in showKeyBoard: false for the tap and true for the button.
     */
    public void showCoachNotification(final String title, final String message, final String actionReminder, int type) {
        Intent replyIntent = new Intent(this, SSOLoginActivity.class);
        replyIntent.putExtra("screen", type);
        replyIntent.putExtra("showKeyBoard", false);
        replyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request codes 11 and 12 keep the two PendingIntents separate. Extras do not count toward
        // PendingIntent identity, so with a shared code FLAG_UPDATE_CURRENT would give both
        // intents the second one's showKeyBoard value.
        PendingIntent replyPendingIntent = PendingIntent.getActivity(this, 11, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent screenIntent = new Intent(this, SSOLoginActivity.class);
        screenIntent.putExtra("screen", type);
        screenIntent.putExtra("showKeyBoard", true);
        screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 12, screenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (getNotificationManager().getNotificationChannel("com.garlenor.searchlight.COACH") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("com.garlenor.searchlight.COACH", "COACH MESSAGE", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                getNotificationManager().createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.garlenor.searchlight.COACH");
        builder.setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSmallIcon(R.drawable.ic_logo).addAction(0, actionReminder, pendingIntent).
                setContentIntent(replyPendingIntent).setShowWhen(true).setAutoCancel(true).setContentText(message).setAutoCancel(true).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        Notification notification = builder.build();
        getNotificationManager().notify(112, notification);
    }

    /**
     * Looks up the system service on first use and caches it; every builder above posts through
     * this getter.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
