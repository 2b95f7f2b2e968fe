/*
 * Shared constants for the app: bundle, intent and preference keys, header and parameter names,
 * request and notification codes, and small integer codes for screens, tabs, view types, states
 * and modes. There are no methods, and almost every field is final. Several integer groups reuse
 * the same small values from 0 to 4, so a value has meaning only together with the group it was
 * taken from.
 */
package com.garlenor.searchlight.utils;

import java.util.logging.Logger;

public class ConstantUtils {
    public static final String CONFIGURATION = "config";
    private static final int ACCESS_TOKEN_LIFETIME_IN_HOURS = 24;
    private static final int MAX_RETRY_COUNT = 1;
    /**
     * The global java.util.logging logger; every class logging through this field shares it
     * instead of using a logger of its own.
     */
    public static final Logger LOGGER = Logger.getLogger(Logger.GLOBAL_LOGGER_NAME);
    public static final String HTTP_STATUS_CODE = "http_error_code_";
    public static final String HTTP_STATUS_CODE_TYPE = "string";

    public static final String REASON_FORBIDDEN = "Forbidden";
    /**
     * Error codes are held as strings, so they match only by string comparison; "101" here never
     * equals the int 101 used further down.
     */
    public static final String ERROR_CODE_101 = "101";
    public static final String ERROR_CODE_105 = "105";
    public static final String ERROR_CODE_106 = "106";
    /**
     * The ARG_ values are plain string keys. A reader must use the same constant as the writer,
     * since the value text is matched exactly as spelled.
     */
    public final static String ARG_BIO = "bioscreen";
    public final static String ARG_MESSAGE = "message";
    public final static String ARG_SHOW_RIGHT_FRAGMENT = "emptyfrag";
    public final static String ARG_SCREEN = "screen";
    public final static String ARG_SCREEN_DASHBOARD = "scrren_dashboard";

    /**
     * REQUEST_NETWORK_OFFLINE and VIDEO_CALL_NOTIFICATION_ID both hold 101, so they must not be
     * used as codes within the same id space.
     */
    public static final int REQUEST_NETWORK_OFFLINE = 101;
    /**
     * The four type ids run from 1 to 4 and are distinct from each other.
     */
    public static final int TYPE_JOB_ID = 1;
    public static final int TYPE_CONTACT_ID = 2;
    public static final int TYPE_COMPANY_ID = 3;
    public static final int TYPE_EVENT_ID = 4;
    /**
     * View codes run from 0 to 3 and are distinct, so a switch on them needs four cases to cover
     * every code.
     */
    public static final int DETAIL_VIEW = 0;
    public static final int FEEDBACK_VIEW = 1;
    public static final int EMPTY_VIEW = 2;
    public static final int ALL_ARCHIVED_OR_SAVED_VIEW = 3;
    public static final int INTERACTION_COUNT_FOR_FEEDBACK = 3;

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String GCM_PUSH_NOTIFICATION_ID_KEY = "nid";
    public static final String GCM_PUSH_REMINDER_ID_KEY = "rid";
    /**
     * The three push notification ids, 111 to 113, differ from each other and from
     * VIDEO_CALL_NOTIFICATION_ID (101).
     */
    public static final int GCM_PUSH_NOTIFICATION_REMINDER_ID = 111;
    public static final int GCM_PUSH_NOTIFICATION_COACH_MESSAGE_ID = 112;
    public static final int GCM_PUSH_NOTIFICATION_HAND_OPPORTUNITY_ID = 113;
    public static final String SPOTLIGHT_URL = "https://login.example/login";
    public static final String CONTENT_TYPE = "application/json";
    public static String COLON = ":";
    public static final String CONTENT_TYPE_KEY = "Content-Type";
    public static final String DEVICE_TYPE_PHONE = "phone";
    public static final String DEVICE_TYPE_TABLET = "tablet";
    public static final int DOCUMENT_LIST_TYPE = 0;
    public static final String SCHEDULED_CALL_RESPONSE = "Scheduled_Call";
    public static final String FEEDBACK_TYPE_POSITIVE = "positive";
    public static final String FEEDBACK_TYPE_NEGATIVE = "negative";
    public static final String FEEDBACK_SAVE = "SAVE";
    public static final String FEEDBACK_DETAIL_SAVE = "DETAIL_SAVE";
    public static final String FEEDBACK_DETAIL = "DETAIL";
    public static final String FEEDBACK_NOT_INTERESTED = "NOT_INTERESTED";
    /**
     * 60000 ms is 60 seconds.
     */
    public static final int READ_TIMEOUT_MS = 60000;
    /**
     * Each rating constant equals its suffix as a float, from 0 to 5.
     */
    public static final float RATING_0 = 0;
    public static final float RATING_1 = 1;
    public static final float RATING_2 = 2;
    public static final float RATING_3 = 3;
    public static final float RATING_4 = 4;
    public static final float RATING_5 = 5;
    public static final int MAX_CONTACTS_COUNT = 50;
    /**
     * The pending-action codes are 0, 2 and 3; no constant in this group holds 1.
     */
    public static final int HR_ACTION_PENDING = 3;
    public static final int PARTICIPANT_ACTION_PENDING = 2;
    public static final int NO_ACTION_PENDING = 0;
    public static final String PENDING_ACTION = "pending_action";
    /**
     * Headset states use 1 for plugged and 0 for unplugged; the call types use 0 for audio and 2
     * for video, so 1 is neither call type.
     */
    public static final int HEADSET_PLUGGED = 1;
    public static final int HEADSET_UNPLUGGED = 0;
    public static final int AUDIO_CALL = 0;
    public static final int VIDEO_CALL = 2;
    public static final String COACHING_INDEX_FROM_DASHBOARD = "articles";
    public static final String HANDPICKED_TAB_FROM_DASHBOARD= "tabAutoHandIndex";
    public static final String COACH_MESSAGE_SCROLL_POSITION_FROM_DASHBOARD= "coachMessagePosition";
    public static final String SHOW_KEYBOARD_COACH_MESSAGE= "showKeyBoard";
    public static final String HANDPICKED_TAB_FROM_DASHBOARD_PREFERENCES= "hand_autoPreferences";
    public static final String COACH_MESSAGE_SCROLL_POSITION_FROM_DASHBOARD_PREFERENCES= "coachMessagePreferences";
    public static final String COACHING_INDEX_FROM_DASHBOARD_ID= "articlesId";
    public static final String REMINDER_FROM_DASHBOARD= "reminder";
    public static final String REMINDER_FROM_DASHBOARD_ID= "reminderid";
    /**
     * The FROM_ origin codes run from 1 to 3 here, with 4 for FROM_BOTTOM_NAVIGATION further down.
     * COACH_NOTIFACTION_TAB and REMINDER_NOTIFACTION_TAB reuse the values 2 and 3.
     */
    public static final int FROM_AUTO_TAB = 1;
    public static final int FROM_SLIDE_MENU = 2;
    public static final int FROM_OPPORTUNITY = 3;
    public static final int HANDPICKED = 1;
    public static final int MAX_JOBS_COUNT = 50 ;
    public static final int NO_DOCUMENT_TYPE = 1;
    public static final int VIEW_DOCUMENT_ID = 3 ;
    /**
     * Document actions: share is 1, download is 2 and view is 3. These overlap NO_DOCUMENT_TYPE,
     * which is also 1.
     */
    public static final int SHARE_DOCUMENT_ID = 1;
    public static final int DOWNLOAD_DOCUMENT_ID = 2 ;
    public static final String PACKAGE_CONSTANT ="package:";
    public static final String ID_SERVER_HEADER_JWT_ACCESS_TOKEN = "token";
    public static final String PHOTO_MIME_TYPE = "image/png";
    public static final String CHANNEL_ID = "video_call_notification";
    public static final String ROOM_NAME = "room_name";
    /**
     * Each store link comes in two forms, an https form for a browser and a market: form. The two
     * pairs point at two different package listings.
     */
    public static final String PLAY_STORE_URL_FOR_BROWSER_OP = "https://play.google.com/store/apps/details?id=com.garlenor.searchlight";
    public static final String PLAY_STORE_URL_OP = "market://details?id=com.garlenor.searchlight";
    public static final String PLAY_STORE_URL_FOR_BROWSER_CD = "https://play.google.com/store/apps/details?id=com.garlenor.careerdevelopment";
    public static final String PLAY_STORE_URL_CD = "market://details?id=com.garlenor.careerdevelopment";
    public static final String TWILIO_ACCESS_TOKEN = "twilio_access_token";

    public static final String ARG_OID = "oid";
    public static final String ARG_BIO_FRAGMENT = "withBioDetails";

    public static final String BIO_AUTH_VALUE_KEY = "bioStatus";

    public static final String OS_TYPE_ANDROID_ACK = "1";
    public static final String SHOW_OVERLAY = "show_overlay";
    public static final int VIDEO_CALL_NOTIFICATION_ID = 101;
    public static final String UPDATE_APP_FLAG = "updateAppFlag";
    public static final String isSplashScreenKey = "splashScreen";
    public static final String BIO_ERROR_FLOW = "bioerror";
    /**
     * Screen codes run from 1 to 4 in the order listed.
     */
    public static final int SCREEN_CAREER_COACH = 1;
    public static final int SCREEN_HANDPICKED_OPPORTUNITIES = 2;
    public static final int SCREEN_AUTOMATED_OPPORTUNITIES = 3;
    public static final int SCREEN_REMINDERS = 4;
    public static final String DEVICE_OS = "android";
    public static final String DEVICE_PHONE = "mobile";
    public static final String DEVICE_TAB = "tab";
    /**
     * Both scheme prefixes end with "://", so a host can be appended to either directly.
     */
    public static final String HTTP_COGNITO_URL = "http://";
    public static final String HTTPS_COGNITO_URL = "https://";
    /**
     * Article type names are lower-case strings and are matched exactly as written.
     */
    public static final String ArticlesTypeVideo = "video";
    public static final String ArticlesTypeHtml = "html";
    public static final String ArticlesTypeWebinar = "webinar";
    public static final String ArticlesTypeArticulate ="articulate";
    public static final String ArticlesTypeDocument = "document";
    public static final String ArticlesTypeAudio = "audio";
    public static final String ArticlesTypePodcast = "podcast";

    public static final String RESEARCH_REQUEST_TYPE_DOCUMENT = "Research Request";
    public static final String NO_DEVICE_ID = "NO_DEVICE_ID" ;
    public static final String COACH_NOTIFACTION_TAB_KEY = "coach";
    public static final int COACH_NOTIFACTION_TAB = 2;
    public static final int REMINDER_NOTIFACTION_TAB = 3;
    public static final int FROM_BOTTOM_NAVIGATION = 4;
    public static final int AUTOMATED = 0;
    public static final String CN_COUNTRY = "CN";
    public static final String PUSH = "push";
    public static final String PUSH_TRUE = "pushtrue";
    public static final int AUTOMATED_DEFAULT_PAGE = 1;
    /**
     * BIO_AUTH_FAIL and BIO_AUTH_SUCESS hold the same 0 and 1 as BIO_OFF and BIO_ON. BIO_FIRST is
     * -1, outside both pairs, so it cannot be mistaken for any of them.
     */
    public static final int BIO_AUTH_FAIL = 0;
    public static final int BIO_AUTH_SUCESS = 1;
    public static final int BIO_FIRST = -1;
    public static final int BIO_ON = 1;
    public static final int BIO_OFF = 0;
    public static final int BIO_RESULT_ACTIVITY = 570;
    /**
     * OS_TYPE, OS_TYPE_ANDROID_ACK and the private PARAMETER_ANDROID_OS all hold "1", while
     * OS_TYPE_ANDROID and DEVICE_OS hold the word "android". Use whichever form the receiving
     * field expects.
     */
    public static final String OS_TYPE = "1";
    private static final String PARAMETER_ANDROID_OS = "1";
    private static final String HEADER_ACCESS_TOKEN = "access_token";
    private static final String HEADER_REFRESH_TOKEN = "refresh_token";
    private static final String HEADER_DEVICE_ID = "device_id";
    public static final String HEADER_ENTITY_ID = "entity_id";
    /**
     * Coach image selector: 0 for female, 1 for male.
     */
    public static final int FEMALE_COACH_IMAGE  = 0;
    public static final int MALE_COACH_IMAGE    = 1;
    public static final String OS_TYPE_ANDROID = "android";
    /**
     * Intent action strings; a sender and its receivers must use the same constant for the action
     * to match.
     */
    public static final String ACTION_LOG_IN     = "garlenor.intent.action.LOG_IN";
    public static final String ACTION_LOG_OUT    = "garlenor.intent.action.LOG_OUT";
    /**
     * Login methods are numbered 0, 1 and 2 in the order listed.
     */
    public static final int LOGIN_WITH_USERNAME_PASSWORD = 0;
    public static final int LOGIN_WITH_BIOMETRIC         = 1;
    public static final int LOGIN_WITH_DEVICE_CREDENTIALS = 2;
}
