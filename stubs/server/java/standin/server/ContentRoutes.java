// Stand-in for the app's REST backend (not reachable here): dashboard cards (/v1/dashboard/*),
// coaching content (/v1/article/*), the learning track (/v1/track/*), events (/v1/event/*), coach
// messages (/v1/coach/*), documents and branding, notification settings, list and unread counts, and the
// feedback the user gives about the app (/v1/userfeedback/*, /v1/appfeedback).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.BackendServer.ApiError;
import standin.server.BackendServer.Reply;
import standin.server.BackendServer.Request;

final class ContentRoutes {
    private static final int TRENDING_SIZE = 5;
    private static final int STATUS_IN_PROGRESS = 1;
    private static final int STATUS_COMPLETED = 3;
    /** The pattern of NotificationsList.createdDate (the app's DateJavaConverter.NOTIFICATION_DATE_FORMAT). */
    private static final String NOTIFICATION_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private ContentRoutes() {
    }

    static void register(BackendServer.Router r, Store s) {
        // dashboard cards
        r.get("/v1/dashboard/coach/meeting", q -> Reply.json(dashboardCall(s, q.user())));
        r.get("/v1/dashboard/coach/messages", q -> Reply.json(dashboardMessages(s, q.user())));
        r.get("/v1/dashboard/targets", q -> Reply.json(dashboardTargets(q.user())));
        r.get("/v1/dashboard/content/trending", q -> Reply.json(trending(s)));
        r.get("/v1/dashboard/opportunities/handpicked", q -> Reply.json(JobRoutes.dashboardHandpicked(q.user())));
        r.get("/v1/dashboard/opportunities/automated", q -> Reply.json(JobRoutes.dashboardAutomated(q.user())));

        // articles and the learning track
        r.get("/v1/article/categoryList", q -> Reply.json(Json.obj("categoryList", s.articleCategories())));
        r.get("/v1/article/{id}/{type}/details", q -> articleDetails(q, s));
        r.get("/v1/track/trackDetails", q -> Reply.json(track(q.user())));
        r.get("/v1/track/goals", q -> goals(q, s));
        r.post("/v1/track/saveGoal", q -> saveGoal(q, s));
        r.post("/v1/track/updateActivity/{activityId}/{status}", q -> updateActivity(q));

        // events
        r.get("/v1/event/upcomingEvents", q -> Reply.json(Json.obj("upcomingEventList", upcoming(s, q.user(), null),
                "eventFilterDto", q.user().get("eventFilter"))));
        r.post("/v1/event/filterEvents", q -> filterEvents(q, s));
        r.get("/v1/event/exclusiveEventCounts", q -> exclusiveCounts(q, s));
        r.get("/v1/event/registeredEvents", q -> registeredEvents(q, s));
        r.get("/v1/event/registeredEventForDashboard", q -> dashboardEvent(q, s));
        r.get("/v1/event/eventDetails/{eventId}", q -> Reply.json(eventDetails(s, q.user(), event(q, s))));
        r.get("/v1/event/eventPresenterDetailsAndTopics/{eventId}", q -> presenters(q, s));
        r.post("/v1/event/registerEvent/{eventId}", q -> register(q, s));
        r.post("/v1/event/deRegisterEvent/{eventId}", q -> deregister(q, s));

        // coach
        r.get("/v1/coach/details", q -> Reply.json(s.coach()));
        r.get("/v1/coach/list", q -> coachMessages(q));
        r.post("/v1/coach/sendmessage", q -> sendCoachMessage(q, s));

        // documents and branding
        r.get("/v1/document/list", q -> Reply.json(Json.arr(q.user(), "documents")));
        r.post("/v1/document/download/{documentId}", q -> download(q));
        r.get("/v1/branding/pvp/details", q -> Reply.json(Json.child(q.user(), "pvp")));
        r.get("/v1/branding/resume/details", q -> Reply.json(Json.obj("resumeAvailable", resumeAvailable(q.user()))));

        // notifications
        r.get("/v1/setting/notification/details", q -> Reply.json(Json.child(q.user(), "notificationSettings")));
        r.post("/v1/setting/notification/update", q -> updateNotificationSettings(q));
        r.get("/v1/setting/notification/list", q -> notifications(q));
        r.post("/v1/setting/notification/{id}/markread", q -> {
            NetworkRoutes.find(Json.arr(q.user(), "notifications"), "id", q.id("id"), "notification").addProperty("read", true);
            return Reply.empty();
        });
        r.get("/v1/lookup/unreadcounts", q -> Reply.json(unreadCounts(q.user())));

        // feedback about the app
        r.post("/v1/userfeedback/save", q -> {
            JsonObject b = q.json();
            if (Json.blank(Json.str(b, "feedbackType"))) {
                throw ApiError.badRequest("feedbackType is required");
            }
            b.addProperty("_receivedAt", System.currentTimeMillis());
            Json.arr(q.user(), "_userFeedback").add(b);
            q.user().addProperty("_appFeedbackAnswered", true);
            return Reply.empty();
        });
        r.post("/v1/userfeedback/reset", q -> {
            // The prompt was dismissed: it is not asked again in this run.
            q.user().addProperty("_appFeedbackAnswered", true);
            return Reply.empty();
        });
        r.post("/v1/appfeedback", q -> {
            JsonObject b = q.json();
            if (Json.blank(Json.str(b, "mailBody"))) {
                throw ApiError.badRequest("mailBody is required");
            }
            b.addProperty("_receivedAt", System.currentTimeMillis());
            Json.arr(q.user(), "_appFeedback").add(b);
            return Reply.empty();
        });
    }

    // ---- dashboard ----

    static String coachName(Store s) {
        return (Json.str(s.coach(), "firstName") + " " + Json.str(s.coach(), "lastName")).trim();
    }

    private static JsonObject dashboardCall(Store s, JsonObject user) {
        JsonObject next = JobRoutes.nextMeeting(user);
        JsonObject config = AuthRoutes.configFor(s, user);
        JsonObject call = Json.obj("isCallNotAvaliable", !Json.bool(config, "isSelfSchedulingAllowed"),
                "isFull", false, "maxCallsReached", Json.bool(config, "maxCallsReached"), "scheduleDate", 0);
        // The user's coach, also named on the "schedule a call" card when no call is booked.
        call.add("coachDto", Json.obj("firstName", Json.str(s.coach(), "firstName"), "lastName", Json.str(s.coach(), "lastName")));
        if (next != null) {
            long start = Json.num(next, "scheduledDateTime", 0);
            call.addProperty("userCoachMeetingId", Json.num(next, "userCoachMeetingId", 0));
            call.addProperty("scheduledDateTime", start);
            call.addProperty("scheduleDate", start);
            call.addProperty("coachingCallName", Json.str(next, "coachingCallName"));
            call.addProperty("coachName", coachName(s));
            call.addProperty("locationPreference", Json.num(next, "locationPreference", 1));
            call.addProperty("roomName", Json.str(next, "roomName"));
        }
        return call;
    }

    private static JsonObject dashboardMessages(Store s, JsonObject user) {
        JsonObject latest = null;
        int unread = 0;
        for (JsonElement e : Json.arr(user, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (Json.num(m, "source", 0) == 1) {
                if (!Json.bool(m, "_read")) {
                    unread++;
                }
                if (latest == null || Json.num(m, "sentDate", 0) >= Json.num(latest, "sentDate", 0)) {
                    latest = m;
                }
            }
        }
        JsonObject card = Json.obj("coachName", coachName(s), "serverDate", System.currentTimeMillis(), "unreadMessageCount", unread);
        if (latest != null) {
            card.addProperty("messageDate", Json.num(latest, "sentDate", 0));
            card.addProperty("message", Json.str(latest, "content"));
        }
        return card;
    }

    private static JsonObject dashboardTargets(JsonObject user) {
        int[] counts = new int[4];
        JsonArray targets = Json.arr(user, "targets");
        for (JsonElement e : targets) {
            int type = (int) Json.num(e.getAsJsonObject(), "targetTypeMasterId", 0);
            if (type >= 1 && type <= 3) {
                counts[type]++;
            }
        }
        return Json.obj("targetJobCount", counts[NetworkRoutes.JOB], "targetContactCount", counts[NetworkRoutes.CONTACT],
                "targetCompanyCount", counts[NetworkRoutes.COMPANY], "totalTargetCount", targets.size());
    }

    /**
     * The most read articles (views counted by the details endpoint), catalogue order breaking ties.
     * Each item is a DashboardTrendingSubObject (title, imageURL) with the id and type the trending
     * card opens the article by.
     */
    private static JsonObject trending(Store s) {
        List<JsonObject> all = s.articles();
        List<JsonObject> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparingLong((JsonObject a) -> -Json.num(a, "_views", 0)).thenComparingInt(all::indexOf));
        JsonArray list = new JsonArray();
        for (JsonObject a : sorted.subList(0, Math.min(TRENDING_SIZE, sorted.size()))) {
            list.add(Json.obj("id", Json.str(a, "id"), "title", Json.str(a, "title"), "type", Json.str(a, "type"),
                    "imageURL", Json.str(a, "imageURL")));
        }
        return Json.obj("articleList", list);
    }

    // ---- articles and track ----

    private static Reply articleDetails(Request q, Store s) {
        String id = q.param("id");
        JsonObject article = null;
        for (JsonObject a : s.articles()) {
            if (id.equals(Json.str(a, "id"))) {
                article = a;
            }
        }
        JsonObject activity = article == null ? trackActivity(q.user(), id) : null;
        if (activity != null && activity.has("_articleId")) {
            for (JsonObject a : s.articles()) {
                if (Json.str(activity, "_articleId").equals(Json.str(a, "id"))) {
                    article = a;
                }
            }
        }
        if (article == null && activity == null) {
            throw ApiError.notFound("article " + id);
        }
        JsonObject source = article != null ? article : activity;
        if (article != null) {
            article.addProperty("_views", Json.num(article, "_views", 0) + 1);
        }
        JsonObject d = Json.obj("title", Json.str(source, "title"),
                "description", Json.str(source, "_description"),
                "imageURL", Json.str(source, article != null ? "imageURL" : "imageUrl"),
                "contentCssUrl", Json.str(s.configuration(), "contentCssUrl"));
        d.add("associatedContentList", Json.arr(source.deepCopy(), "_associatedContentList"));
        return Reply.json(d);
    }

    private static JsonObject trackActivity(JsonObject user, String id) {
        for (JsonElement m : Json.arr(Json.child(user, "track"), "moduleList")) {
            for (JsonElement a : Json.arr(m.getAsJsonObject(), "activityList")) {
                if (id.equals(Json.str(a.getAsJsonObject(), "id"))) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** DashBoardTrack with the counts, statuses, percentage and next activity worked out from progress. */
    static JsonObject track(JsonObject user) {
        JsonObject t = Json.child(user, "track").deepCopy();
        List<JsonObject> modules = sorted(Json.arr(t, "moduleList"), "phaseorder");
        JsonArray moduleList = new JsonArray();
        int total = 0;
        int done = 0;
        boolean started = false;
        JsonObject upcoming = null;
        JsonObject last = null;
        for (JsonObject m : modules) {
            List<JsonObject> acts = sorted(Json.arr(m, "activityList"), "order");
            JsonArray activityList = new JsonArray();
            int mDone = 0;
            boolean mStarted = false;
            for (JsonObject a : acts) {
                String st = Json.blank(Json.str(a, "status")) ? "NOT_STARTED" : Json.str(a, "status");
                a.addProperty("status", st);
                mDone += "COMPLETED".equals(st) ? 1 : 0;
                mStarted |= !"NOT_STARTED".equals(st);
                if (upcoming == null && !"COMPLETED".equals(st)) {
                    upcoming = a;
                }
                last = a;
                activityList.add(a);
            }
            m.add("activityList", activityList);
            m.addProperty("completedActivityCount", mDone);
            m.addProperty("totalActivityCount", acts.size());
            m.addProperty("status", mDone == acts.size() && !acts.isEmpty() ? "COMPLETED" : mStarted ? "IN_PROGRESS" : "NOT_STARTED");
            moduleList.add(m);
            total += acts.size();
            done += mDone;
            started |= mStarted;
        }
        t.add("moduleList", moduleList);
        t.addProperty("percentage", total == 0 ? 0 : done * 100 / total);
        t.addProperty("status", total > 0 && done == total ? "COMPLETED" : started ? "IN_PROGRESS" : "NOT_STARTED");
        JsonObject next = upcoming != null ? upcoming : last;
        if (next != null) {
            t.add("upcomingActivity", next.deepCopy());
        }
        return t;
    }

    private static List<JsonObject> sorted(JsonArray a, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong(o -> Json.num(o, key, 0)));
        return list;
    }

    private static Reply updateActivity(Request q) {
        JsonObject a = trackActivity(q.user(), q.param("activityId"));
        if (a == null) {
            throw ApiError.notFound("activity " + q.param("activityId"));
        }
        int status = q.id("status");
        if (status == STATUS_COMPLETED) {
            a.addProperty("status", "COMPLETED");
        } else if (status == STATUS_IN_PROGRESS) {
            if (!"COMPLETED".equals(Json.str(a, "status"))) {
                a.addProperty("status", "IN_PROGRESS");
            }
        } else {
            throw ApiError.badRequest("unknown activity status " + status);
        }
        a.addProperty("lastUpdatedDate", System.currentTimeMillis());
        return Reply.json(Json.obj("status", 202));
    }

    private static Reply goals(Request q, Store s) {
        JsonArray goals = Json.arr(s.root, "goals").deepCopy();
        for (JsonElement g : goals) {
            g.getAsJsonObject().addProperty("isSelected", Json.num(g.getAsJsonObject(), "master_id", -1) == Json.num(q.user(), "_goalId", -2));
        }
        return Reply.json(goals);
    }

    private static Reply saveGoal(Request q, Store s) {
        long id = Json.num(q.json(), "master_id", -1);
        if (Json.find(Json.arr(s.root, "goals"), "master_id", id) == null) {
            throw ApiError.notFound("goal " + id);
        }
        q.user().addProperty("_goalId", id);
        return Reply.json(Json.obj("statusCode", "200", "status", 200));
    }

    // ---- events ----

    private static JsonObject event(Request q, Store s) {
        return NetworkRoutes.find(s.events(), "eventId", q.id("eventId"), "event");
    }

    private static JsonArray registered(JsonObject user) {
        return Json.arr(user, "_registeredEventIds");
    }

    private static boolean isRegistered(JsonObject user, JsonObject event) {
        for (JsonElement e : registered(user)) {
            if (e.getAsInt() == event.get("eventId").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static long start(JsonObject e) {
        return Json.num(e, "eventDateEpoch", 0);
    }

    private static long end(JsonObject e) {
        return Json.num(e, "eventEndDateEpoch", start(e));
    }

    private static String format(long epoch) {
        return epoch == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(epoch));
    }

    /** An Event for a list, with its date texts and the user's exclusive registration count. */
    private static JsonObject listed(JsonObject user, JsonObject e, List<JsonObject> all) {
        JsonObject o = e.deepCopy();
        o.addProperty("eventDate", format(start(e)));
        o.addProperty("eventEndDate", format(end(e)));
        o.addProperty("registrationEndDate", format(Json.num(e, "registrationEndDateEpoch", 0)));
        int exclusive = 0;
        for (JsonObject x : all) {
            if (Json.bool(x, "isGoldEvent") && isRegistered(user, x) && end(x) > System.currentTimeMillis()) {
                exclusive++;
            }
        }
        o.addProperty("exclusiveRegisteredCount", exclusive);
        return o;
    }

    private static List<JsonObject> allEvents(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.events()) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong(ContentRoutes::start));
        return list;
    }

    private static JsonArray upcoming(Store s, JsonObject user, JsonObject filter) {
        long now = System.currentTimeMillis();
        List<JsonObject> all = allEvents(s);
        JsonArray list = new JsonArray();
        for (JsonObject e : all) {
            if (start(e) > now && (filter == null || matches(s, e, filter))) {
                list.add(listed(user, e, all));
            }
        }
        return list;
    }

    /** EventFiterRequestDto: dates (fromDateEpoch/toDateEpoch), keyword, event type, location text. */
    private static boolean matches(Store s, JsonObject e, JsonObject f) {
        long from = Json.num(f, "fromDateEpoch", 0);
        long to = Json.num(f, "toDateEpoch", 0);
        if (from > 0 && start(e) < from || to > 0 && start(e) > to) {
            return false;
        }
        String keyword = Store.lower(Json.str(f, "keywordSearchTxt")).trim();
        if (!keyword.isEmpty() && !Store.lower(Json.str(e, "title") + " " + Json.str(e, "summary")).contains(keyword)) {
            return false;
        }
        String type = Json.str(f, "eventType");
        if (!Json.blank(type) && !"0".equals(type.trim()) && !type.trim().equals(String.valueOf(Json.num(e, "eventTypeId", -1)))
                && !type.trim().equalsIgnoreCase(Json.str(e, "eventType"))) {
            return false;
        }
        String place = Json.str(f, "locationText");
        if (!Json.blank(place)) {
            return near(s, e, place.trim(), Json.str(f, "radius"));
        }
        return true;
    }

    /**
     * An event in person near the picked place (the places of data.json, as the app's place picker
     * names them): within the radius in miles, or without one, in the place itself (its city, else
     * its state, else its country). A place the stand-in doesn't know matches nothing.
     */
    private static boolean near(Store s, JsonObject e, String place, String radius) {
        JsonObject at = null;
        for (JsonElement p : Json.arr(s.root, "places")) {
            if (place.equalsIgnoreCase(Json.str(p.getAsJsonObject(), "description"))) {
                at = p.getAsJsonObject();
            }
        }
        if (at == null || !e.has("_latitude")) {
            return false;
        }
        if (Json.blank(radius)) {
            String key = !Json.blank(Json.str(at, "city")) ? "city" : !Json.blank(Json.str(at, "stateName")) ? "stateName" : "_country";
            return Json.str(at, key).equalsIgnoreCase(Json.str(e, key));
        }
        double lat1 = Math.toRadians(e.get("_latitude").getAsDouble());
        double lat2 = Math.toRadians(at.get("_latitude").getAsDouble());
        double dLng = Math.toRadians(e.get("_longitude").getAsDouble() - at.get("_longitude").getAsDouble());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        double miles = 2 * 3958.8 * Math.asin(Math.sqrt(a));
        return miles <= Double.parseDouble(radius.trim());
    }

    private static Reply filterEvents(Request q, Store s) {
        JsonObject f = q.json();
        JsonObject echo = Json.obj("locationText", Json.str(f, "locationText"), "radius", Json.num(f, "radius", 0),
                "eventType", Json.num(f, "eventType", 0));
        return Reply.json(Json.obj("upcomingEventList", upcoming(s, q.user(), f), "eventFilterDto", echo));
    }

    private static Reply exclusiveCounts(Request q, Store s) {
        long now = System.currentTimeMillis();
        int total = 0;
        int mine = 0;
        for (JsonObject e : allEvents(s)) {
            if (Json.bool(e, "isGoldEvent") && start(e) > now) {
                total++;
                mine += isRegistered(q.user(), e) ? 1 : 0;
            }
        }
        return Reply.json(Json.obj("totalExclusiveEvents", String.valueOf(total), "totalRegisteredExclusiveEvents", mine));
    }

    private static Reply registeredEvents(Request q, Store s) {
        long now = System.currentTimeMillis();
        List<JsonObject> all = allEvents(s);
        JsonArray coming = new JsonArray();
        JsonArray past = new JsonArray();
        for (JsonObject e : all) {
            if (isRegistered(q.user(), e)) {
                (end(e) > now ? coming : past).add(listed(q.user(), e, all));
            }
        }
        return Reply.json(Json.obj("RegisterdEvents", coming, "RegisterdHistoryEvents", past));
    }

    private static Reply dashboardEvent(Request q, Store s) {
        long now = System.currentTimeMillis();
        List<JsonObject> all = allEvents(s);
        JsonObject next = null;
        int count = 0;
        for (JsonObject e : all) {
            if (isRegistered(q.user(), e) && end(e) > now) {
                count++;
                if (next == null) {
                    next = listed(q.user(), e, all);
                }
            }
        }
        JsonObject card = Json.obj("registrationCount", count);
        if (next != null) {
            card.add("upcomingRegisteredEvent", next);
        }
        return Reply.json(card);
    }

    private static int exclusiveLimit(Store s) {
        return (int) Json.num(s.root, "exclusiveEventLimit", Integer.MAX_VALUE);
    }

    private static int upcomingExclusive(Store s, JsonObject user) {
        int n = 0;
        for (JsonObject e : allEvents(s)) {
            if (Json.bool(e, "isGoldEvent") && isRegistered(user, e) && end(e) > System.currentTimeMillis()) {
                n++;
            }
        }
        return n;
    }

    static JsonObject eventDetails(Store s, JsonObject user, JsonObject e) {
        long now = System.currentTimeMillis();
        boolean registered = isRegistered(user, e);
        boolean gold = Json.bool(e, "isGoldEvent");
        JsonObject d = Json.obj(
                "eventId", e.get("eventId").getAsInt(),
                "title", Json.str(e, "title"),
                "summary", Json.str(e, "summary"),
                "duration", Json.str(e, "duration"),
                "eventTypeId", Json.num(e, "eventTypeId", 0),
                "isGoldEvent", gold,
                "registrationAllowed", !gold || upcomingExclusive(s, user) < exclusiveLimit(s),
                "eventDate", start(e),
                "eventEndDate", end(e),
                "registrationEndDate", Json.num(e, "registrationEndDateEpoch", 0),
                "eventDateStr", format(start(e)),
                "registrationEndDateStr", format(Json.num(e, "registrationEndDateEpoch", 0)),
                "eventHasStarted", start(e) <= now,
                "eventInProgress", start(e) <= now && now < end(e),
                "historyEvent", end(e) <= now,
                "attendanceMarkable", Json.bool(e, "_attendanceMarkable"),
                "isPublished", !e.has("_isPublished") || Json.bool(e, "_isPublished"),
                "isUserRegisteredForEvent", registered,
                "locationName", Json.str(e, "eventLocation"),
                "ifAnyRegUpcomingExclusiveEvent", upcomingExclusive(s, user) > 0,
                "topicName", Json.str(e, "_topicName"),
                "publicNotes", Json.str(e, "_publicNotes"));
        d.add("presenterDtoList", Json.arr(e.deepCopy(), "presenters"));
        d.add("preEventMaterialDetails", Json.arr(e.deepCopy(), "_preEventMaterialDetails"));
        d.add("postEventMaterialDetails", Json.arr(e.deepCopy(), "_postEventMaterialDetails"));
        return d;
    }

    private static Reply presenters(Request q, Store s) {
        JsonObject d = eventDetails(s, q.user(), event(q, s));
        JsonObject p = new JsonObject();
        Json.copy(d, p, "eventId", "attendanceMarkable", "eventHasStarted", "isPublished", "presenterDtoList",
                "preEventMaterialDetails", "postEventMaterialDetails");
        return Reply.json(p);
    }

    private static Reply register(Request q, Store s) {
        JsonObject e = event(q, s);
        JsonObject user = q.user();
        long now = System.currentTimeMillis();
        if (isRegistered(user, e)) {
            return Reply.json(Json.obj("status", 200, "statusCode", "200"));
        }
        long closes = Json.num(e, "registrationEndDateEpoch", start(e));
        if (start(e) <= now || closes < now) {
            throw ApiError.badRequest("registration for this event is closed");
        }
        long capacity = Json.num(e, "_capacity", 0);
        if (capacity > 0 && Json.num(e, "_registered", 0) >= capacity) {
            throw new BackendServer.ApiError(409, "552", "The event is full");
        }
        if (Json.bool(e, "isGoldEvent") && upcomingExclusive(s, user) >= exclusiveLimit(s)) {
            throw ApiError.badRequest("the limit of exclusive events is reached");
        }
        for (JsonObject other : allEvents(s)) {
            if (other != e && isRegistered(user, other) && start(other) < end(e) && start(e) < end(other)) {
                throw new BackendServer.ApiError(409, "553", "The event overlaps " + Json.str(other, "title"));
            }
        }
        registered(user).add(e.get("eventId").getAsInt());
        e.addProperty("_registered", Json.num(e, "_registered", 0) + 1);
        return Reply.json(Json.obj("status", 200, "statusCode", "200"));
    }

    private static Reply deregister(Request q, Store s) {
        JsonObject e = event(q, s);
        JsonArray ids = registered(q.user());
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsInt() == e.get("eventId").getAsInt()) {
                ids.remove(i);
                e.addProperty("_registered", Math.max(0, Json.num(e, "_registered", 0) - 1));
                return Reply.json(Json.obj("status", 200, "statusCode", "200"));
            }
        }
        return Reply.json(Json.obj("status", 551, "statusCode", "551"));
    }

    // ---- coach messages ----

    /**
     * Message.List in date order; reading the list marks the coach's messages read. The chat shows
     * newContent and each message's attachmentList (an empty list when it has none).
     */
    private static Reply coachMessages(Request q) {
        JsonArray messages = Json.arr(q.user(), "messages");
        List<JsonObject> list = sorted(messages, "sentDate");
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = m.deepCopy();
            o.addProperty("newContent", Json.str(m, "content"));
            Json.arr(o, "attachmentList");
            out.add(o);
            m.addProperty("_read", true);
        }
        return Reply.json(Json.obj("messages", out));
    }

    private static Reply sendCoachMessage(Request q, Store s) {
        String content = Json.str(q.json(), "content");
        if (Json.blank(content)) {
            throw ApiError.badRequest("the message is empty");
        }
        Json.arr(q.user(), "messages").add(Json.obj("messageId", s.newId(), "sentDate", System.currentTimeMillis(),
                "source", 0, "content", content, "_read", true));
        return Reply.empty();
    }

    // ---- documents ----

    private static Reply download(Request q) {
        JsonObject d = NetworkRoutes.find(Json.arr(q.user(), "documents"), "id", q.id("documentId"), "document");
        byte[] bytes = d.has("_contentBase64") ? Base64.getDecoder().decode(Json.str(d, "_contentBase64"))
                : String.valueOf(Json.str(d, "_content")).getBytes(StandardCharsets.UTF_8);
        String name = Json.str(d, "originalName") == null ? "document" : Json.str(d, "originalName");
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".pdf") ? "application/pdf" : lower.endsWith(".txt") ? "text/plain; charset=utf-8"
                : lower.endsWith(".docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                : "application/octet-stream";
        return Reply.bytes(bytes, type).header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    static boolean resumeAvailable(JsonObject user) {
        for (JsonElement d : Json.arr(user, "documents")) {
            if ("Resume".equalsIgnoreCase(Json.str(d.getAsJsonObject(), "documentTypeStr"))) {
                return true;
            }
        }
        return false;
    }

    // ---- notifications ----

    private static Reply updateNotificationSettings(Request q) {
        JsonObject b = q.json();
        String[] keys = {"jobStatus", "newMessageStatus", "reminderStatus"};
        for (String k : keys) {
            long v = Json.num(b, k, 0);
            if (v != 0 && v != 1) {
                throw ApiError.badRequest(k + " must be 0 or 1");
            }
        }
        Json.copy(b, Json.child(q.user(), "notificationSettings"), keys);
        return Reply.empty();
    }

    private static Reply notifications(Request q) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        List<JsonObject> newestFirst = sorted(Json.arr(q.user(), "notifications"), "createdTimestamp");
        java.util.Collections.reverse(newestFirst);
        for (JsonObject n : newestFirst) {
            JsonObject o = n.deepCopy();
            o.addProperty("currentDateTimestamp", now);
            o.addProperty("createdDate", new SimpleDateFormat(NOTIFICATION_DATE_FORMAT, Locale.US)
                    .format(new Date(Json.num(n, "createdTimestamp", 0))));
            list.add(o);
        }
        return Reply.json(Json.obj("notificationsList", list));
    }

    /** UnreadCount: the coach's unread messages, the unread notifications, the overdue reminders not completed. */
    private static JsonObject unreadCounts(JsonObject user) {
        long now = System.currentTimeMillis();
        int messages = 0;
        for (JsonElement e : Json.arr(user, "messages")) {
            if (Json.num(e.getAsJsonObject(), "source", 0) == 1 && !Json.bool(e.getAsJsonObject(), "_read")) {
                messages++;
            }
        }
        int notifications = 0;
        for (JsonElement e : Json.arr(user, "notifications")) {
            if (!Json.bool(e.getAsJsonObject(), "read")) {
                notifications++;
            }
        }
        int overdue = 0;
        for (JsonElement e : Json.arr(user, "notes")) {
            JsonObject n = e.getAsJsonObject();
            if (!Json.bool(n, "completed") && Json.num(n, "reminderDate", Long.MAX_VALUE) < now) {
                overdue++;
            }
        }
        return Json.obj("unreadMessages", messages, "unreadOpportunities", notifications, "overdueReminders", overdue);
    }
}
