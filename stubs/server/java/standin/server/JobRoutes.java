// Stand-in for the app's REST backend (not reachable here): the job-search endpoints - the job
// profile steps (/v1/jobpreferences/jobprofile/*), job preferences and lookups, automated job
// matches (/v1/userjob/*), handpicked opportunities (/v1/opportunity/*), batch feedback, coaching
// call self-scheduling (/v1/selfSchedule/*) and the video call token.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.BackendServer.ApiError;
import standin.server.BackendServer.Reply;
import standin.server.BackendServer.Request;

final class JobRoutes {
    private static final int PAGE_SIZE = 50;
    private static final int LOOKUP_LIMIT = 10;
    private static final float GREAT_MATCH = 75f;
    private static final long NEW_OPPORTUNITY_MS = 7L * 86_400_000L;
    private static final int EVENT = 4;
    private static final List<String> STEPS = Arrays.asList("ONE", "TWO", "THREE", "COMPLETED");
    private static final String[] PROFILE_FIELDS = {"educationLevelMasterId", "experienceLevel", "lastJobSearch",
            "previousIndustries", "previousTitles", "userTitleList", "targetCompanyList", "userSkillList",
            "userIndustryList", "userDesiredHourList", "userJobTypeList", "userLocationDtoList"};
    /** Step four's jobType value; the profile keeps it as the first entry of userJobTypeList. */
    private static final String TELECOMMUTE = "Willing to Telecommute";
    private static final String[] PROFILE_LISTS = {"previousTitles", "previousIndustries", "userTitleList",
            "userIndustryList", "userSkillList", "userDesiredHourList", "targetCompanyList", "userJobTypeList",
            "userLocationDtoList"};
    private static final String[] PREFERENCE_FIELDS = {"jobTitles", "industry", "userJobSkills", "location", "miles", "city",
            "state", "postalCode", "country", "orianNoOfDays", "experienceLevel", "jobType", "desiredHours",
            "educationLevelMasterId"};

    private JobRoutes() {
    }

    static void register(BackendServer.Router r, Store s) {
        // job profile and preferences
        r.get("/v1/jobpreferences/jobprofile/details", q -> Reply.json(profile(s, q.user())));
        r.post("/v1/jobpreferences/jobprofile/onboard", q -> onboard(q, s));
        r.get("/v1/jobpreferences/details", q -> Reply.json(preferences(s, q.user())));
        r.post("/v1/jobpreferences/update", q -> updatePreferences(q));
        r.get("/v1/lookup/title/{searchstring}", q -> lookup(q, s, "title"));
        r.get("/v1/lookup/industry/{searchstring}", q -> lookup(q, s, "industry"));
        r.get("/v1/lookup/skill/{searchstring}", q -> lookup(q, s, "skill"));
        r.get("/v1/education/levelDetails", q -> Reply.json(Json.obj("educationLevelNew",
                Json.child(s.root, "educationLevels").deepCopy())));

        // automated matches
        r.get("/v1/userjob/list", q -> userJobList(q));
        r.post("/v1/userjob/{id}/archive", q -> {
            userJob(q).addProperty("_archived", true);
            return Reply.empty();
        });
        r.post("/v1/userjob/{id}/save", q -> saveUserJob(s, q.user(), userJob(q)));
        r.post("/v1/userjob/{id}/feedback", q -> {
            JsonObject job = userJob(q);
            JsonObject feedback = q.json();
            job.add("_feedback", feedback);
            // ACTION_ARCHIVE (1) is the "not interested" feedback, ACTION_SAVE (0) the "interested" one.
            if (Json.num(feedback, "action", 0) == 1) {
                job.addProperty("_archived", true);
                return Reply.empty();
            }
            return saveUserJob(s, q.user(), job);
        });
        r.post("/v1/userjob/{id}/click", q -> {
            JsonObject job = userJob(q);
            job.addProperty("_clicks", Json.num(job, "_clicks", 0) + 1);
            return Reply.empty();
        });

        // handpicked opportunities
        r.get("/v1/opportunity/list", q -> opportunityList(q));
        String[] kinds = {"job", "contact", "company", "event"};
        for (int i = 0; i < kinds.length; i++) {
            final int type = i + 1;
            r.post("/v1/opportunity/" + kinds[i] + "/{id}/save", q -> saveOpportunity(s, q.user(), opportunity(q, type)));
            r.post("/v1/opportunity/" + kinds[i] + "/{id}/archive", q -> {
                opportunity(q, type).addProperty("_archived", true);
                return Reply.empty();
            });
            r.post("/v1/opportunity/" + kinds[i] + "/{id}/feedback", q -> {
                JsonObject o = opportunity(q, type);
                JsonObject feedback = q.json();
                o.add("_feedback", feedback);
                if (Json.num(feedback, "action", 0) == 1) {
                    o.addProperty("_archived", true);
                    return Reply.empty();
                }
                return saveOpportunity(s, q.user(), o);
            });
        }
        r.post("/v1/feedback/save", q -> {
            JsonObject b = q.json();
            try {
                float rating = Float.parseFloat(String.valueOf(Json.str(b, "rating")));
                if (rating < 0 || rating > 5) {
                    throw ApiError.badRequest("rating must be between 0 and 5");
                }
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("rating is required");
            }
            b.addProperty("_receivedAt", System.currentTimeMillis());
            Json.arr(q.user(), "_batchFeedback").add(b);
            q.user().addProperty("batchFeedbackDue", false);
            return Reply.empty();
        });

        // coaching calls
        r.get("/v1/selfSchedule/{startDate}/getAllAvailableSlots", q -> slots(q, s));
        r.get("/v1/selfSchedule/getAllCallTopics", q -> Reply.json(Json.child(s.root, "callTopics")));
        r.post("/v1/selfSchedule/createMeeting", q -> createMeeting(q, s));
        r.get("/v1/selfSchedule/{user_coaching_call_id}/cancelMeeting", q -> cancelMeeting(q));
        r.get("/v1/video/getVideoCallToken/{userCoachMeetingId}", q -> videoToken(q, s));
    }

    // ---- job profile ----

    static boolean profileCompleted(JsonObject user) {
        return "COMPLETED".equals(Json.str(Json.child(user, "jobProfile"), "jobPreferenceStep"));
    }

    /** AllStepsResponse: the user's answers, the option lists, and no list left null. */
    private static JsonObject profile(Store s, JsonObject user) {
        JsonObject p = Json.child(s.root, "jobProfileOptions").deepCopy();
        JsonObject own = Json.child(user, "jobProfile");
        for (String k : own.keySet()) {
            p.add(k, own.get(k).deepCopy());
        }
        for (String k : PROFILE_LISTS) {
            Json.arr(p, k);
        }
        if (!p.has("jobPreferenceStep")) {
            p.addProperty("jobPreferenceStep", "ONE");
        }
        if (!p.has("preferredWeeklyHours")) {
            p.addProperty("preferredWeeklyHours", "");
        }
        return p;
    }

    private static Reply onboard(Request q, Store s) {
        JsonObject b = q.json();
        String step = Json.str(b, "jobPreferenceStep");
        String next = Json.str(b, "jobPreferenceStepToBeUpdated");
        if (!STEPS.contains(step) || "COMPLETED".equals(step) || next != null && !STEPS.contains(next)) {
            throw ApiError.badRequest("jobPreferenceStep must be ONE, TWO or THREE");
        }
        JsonObject own = Json.child(q.user(), "jobProfile");
        JsonObject merged = own.deepCopy();
        boolean telecommute = false;
        for (JsonElement e : Json.arr(own.deepCopy(), "userJobTypeList")) {
            telecommute |= TELECOMMUTE.equals(e.getAsString());
        }
        Json.copy(b, merged, PROFILE_FIELDS);
        if ("THREE".equals(step)) {
            // Step four's form: jobType is the telecommute choice, absent when not chosen.
            telecommute = TELECOMMUTE.equals(Json.str(b, "jobType"));
        }
        JsonArray jobTypes = new JsonArray();
        if (telecommute) {
            jobTypes.add(TELECOMMUTE);
        }
        for (JsonElement e : Json.arr(merged, "userJobTypeList")) {
            if (!TELECOMMUTE.equals(e.getAsString())) {
                jobTypes.add(e);
            }
        }
        merged.add("userJobTypeList", jobTypes);
        if (b.has("preferredWeeklyHours")) {
            // The app sends the key of partTimeHrMap; the profile keeps its label ("" is "any").
            String key = Json.str(b, "preferredWeeklyHours");
            JsonObject hours = Json.child(Json.child(s.root, "jobProfileOptions"), "partTimeHrMap");
            if (!Json.blank(key) && !hours.has(key)) {
                throw ApiError.badRequest("unknown weekly hours " + key);
            }
            merged.addProperty("preferredWeeklyHours", Json.blank(key) ? "" : Json.str(hours, key));
        }
        if (next != null) {
            merged.addProperty("jobPreferenceStep", next);
        }
        for (String k : merged.keySet()) {
            own.add(k, merged.get(k));
        }
        return Reply.json(profile(s, q.user()));
    }

    /** JobPreferences: the user's choices, yearsOfExp the experience options, and no list left null. */
    private static JsonObject preferences(Store s, JsonObject user) {
        JsonObject p = Json.child(user, "jobPreferences").deepCopy();
        p.add("yearsOfExp", Json.arr(Json.child(s.root, "jobProfileOptions"), "yearsOfExp").deepCopy());
        for (String k : new String[]{"jobTitles", "industry", "userJobSkills", "jobType", "desiredHours"}) {
            Json.arr(p, k);
        }
        return p;
    }

    private static Reply updatePreferences(Request q) {
        JsonObject b = q.json();
        checkCodes(b, "jobType", 3);
        checkCodes(b, "desiredHours", 2);
        JsonObject p = Json.child(q.user(), "jobPreferences");
        for (String k : PREFERENCE_FIELDS) {
            p.remove(k);
        }
        Json.copy(b, p, PREFERENCE_FIELDS);
        return Reply.empty();
    }

    private static void checkCodes(JsonObject b, String key, int max) {
        if (b.has(key) && b.get(key).isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray(key)) {
                if (!e.isJsonPrimitive() || e.getAsInt() < 1 || e.getAsInt() > max) {
                    throw ApiError.badRequest(key + " holds an unknown code " + e);
                }
            }
        }
    }

    private static Reply lookup(Request q, Store s, String kind) {
        String term = Store.lower(q.param("searchstring")).trim();
        List<String> hits = new ArrayList<>();
        for (JsonElement e : Json.arr(Json.child(s.root, "lookups"), kind)) {
            if (!term.isEmpty() && Store.lower(e.getAsString()).contains(term) && hits.size() < LOOKUP_LIMIT) {
                hits.add(e.getAsString());
            }
        }
        return Reply.json(Json.obj("matches", Json.strings(hits)));
    }

    // ---- automated matches ----

    static JsonObject userJob(Request q) {
        return NetworkRoutes.find(Json.arr(q.user(), "userJobs"), "userJobId", q.id("id"), "user job");
    }

    private static boolean active(JsonObject o) {
        return !Json.bool(o, "_archived") && !Json.bool(o, "_saved");
    }

    private static int page(Request q) {
        try {
            return Math.max(1, Integer.parseInt(q.query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("page must be a number");
        }
    }

    private static JsonArray pageOf(JsonArray all, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            if (active(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static Reply userJobList(Request q) {
        JsonObject prefs = Json.child(q.user(), "jobPreferences");
        JsonObject location = Json.obj("locationText", Json.str(prefs, "location"), "city", Json.str(prefs, "city"),
                "state", Json.str(prefs, "state"), "country", Json.str(prefs, "country"),
                "zipCode", Json.str(prefs, "postalCode"), "radius", Json.num(prefs, "miles", 0));
        return Reply.json(Json.obj("userJobs", pageOf(Json.arr(q.user(), "userJobs"), page(q)), "userLocationDto", location));
    }

    /** Saving a match keeps it as a job target (once) and takes it off the list. */
    private static Reply saveUserJob(Store s, JsonObject user, JsonObject job) {
        job.addProperty("_saved", true);
        addTargetOnce(s, user, job.get("userJobId").getAsInt(), "_fromUserJob", NetworkRoutes.JOB, Json.obj(
                "jobTitle", Json.str(job, "jobTitle"), "jobCompany", Json.str(job, "companyName"),
                "jobUrl", Json.str(job, "jobUrl"), "jobDescription", Json.str(job, "jobDescription"),
                "location", Json.str(job, "jobLocation")));
        return Reply.empty();
    }

    private static void addTargetOnce(Store s, JsonObject user, int sourceId, String sourceKey, int type, JsonObject t) {
        JsonArray targets = Json.arr(user, "targets");
        for (JsonElement e : targets) {
            if (Json.num(e.getAsJsonObject(), sourceKey, -1) == sourceId) {
                return;
            }
        }
        t.addProperty(sourceKey, sourceId);
        NetworkRoutes.newTarget(s, t, type);
        targets.add(t);
    }

    static JsonObject dashboardAutomated(JsonObject user) {
        int great = 0;
        int total = 0;
        for (JsonElement e : Json.arr(user, "userJobs")) {
            JsonObject j = e.getAsJsonObject();
            if (active(j)) {
                total++;
                great += Json.num(j, "jobScore", 0) >= GREAT_MATCH ? 1 : 0;
            }
        }
        return Json.obj("totalMatchCount", total, "greatMatchCount", great, "otherMatchCount", total - great);
    }

    // ---- handpicked opportunities ----

    /** The opportunity with the path's id, which has to be of the path's kind. */
    static JsonObject opportunity(Request q, int type) {
        JsonObject o = NetworkRoutes.find(Json.arr(q.user(), "opportunities"), "opportunityId", q.id("id"), "opportunity");
        if (Json.num(o, "opportunityMasterId", 0) != type) {
            throw ApiError.notFound("opportunity " + q.param("id") + " of this kind");
        }
        return o;
    }

    /** A page of the open opportunities; listing them marks them seen. */
    private static Reply opportunityList(Request q) {
        JsonObject user = q.user();
        JsonArray page = pageOf(Json.arr(user, "opportunities"), page(q));
        JsonArray out = page.deepCopy();
        for (JsonElement e : page) {
            e.getAsJsonObject().addProperty("_viewed", true);
        }
        return Reply.json(Json.obj("opportunityList", out,
                "showFeedbackString", String.valueOf(Json.bool(user, "batchFeedbackDue")),
                "imgUrlChk", Json.num(user, "imgUrlChk", 0)));
    }

    /** Saving keeps a job, company or contact opportunity as a target (once) and takes it off the list. */
    private static Reply saveOpportunity(Store s, JsonObject user, JsonObject o) {
        o.addProperty("_saved", true);
        int type = (int) Json.num(o, "opportunityMasterId", 0);
        int id = o.get("opportunityId").getAsInt();
        if (type == NetworkRoutes.JOB) {
            addTargetOnce(s, user, id, "_fromOpportunity", type, Json.obj("jobTitle", Json.str(o, "title"),
                    "jobCompany", Json.str(o, "company"), "jobUrl", Json.str(o, "url"),
                    "jobDescription", Json.str(o, "description"), "location", Json.str(o, "location")));
        } else if (type == NetworkRoutes.COMPANY) {
            addTargetOnce(s, user, id, "_fromOpportunity", type, Json.obj("companyName",
                    Json.blank(Json.str(o, "company")) ? Json.str(o, "opportunityName") : Json.str(o, "company"),
                    "location", Json.str(o, "location")));
        } else if (type == NetworkRoutes.CONTACT) {
            String name = String.valueOf(Json.str(o, "opportunityName")).trim();
            int space = name.indexOf(' ');
            addTargetOnce(s, user, id, "_fromOpportunity", type, Json.obj(
                    "contactFName", space < 0 ? name : name.substring(0, space),
                    "contactLName", space < 0 ? "" : name.substring(space + 1),
                    "contactTitle", Json.str(o, "title"), "contactCompany", Json.str(o, "company"),
                    "contactEmail", Json.str(o, "email"), "contactPhone", Json.str(o, "phoneNumber"),
                    "location", Json.str(o, "location")));
        }
        return Reply.empty();
    }

    static JsonObject dashboardHandpicked(JsonObject user) {
        long now = System.currentTimeMillis();
        int total = 0;
        int unread = 0;
        int fresh = 0;
        for (JsonElement e : Json.arr(user, "opportunities")) {
            JsonObject o = e.getAsJsonObject();
            if (active(o)) {
                total++;
                unread += Json.bool(o, "_viewed") ? 0 : 1;
                fresh += now - Json.num(o, "_createdAt", 0) < NEW_OPPORTUNITY_MS ? 1 : 0;
            }
        }
        return Json.obj("totalHandPickedOpportunityCount", total, "unreadHandPickedOpportunityCount", unread,
                "newHandPickedOpportunityCount", fresh);
    }

    // ---- coaching calls ----

    private static List<JsonObject> meetingsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.arr(user, "meetings")) {
            if (!Json.bool(e.getAsJsonObject(), "_cancelled")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonObject nextMeeting(JsonObject user) {
        JsonObject next = null;
        for (JsonObject m : meetingsOf(user)) {
            if (Json.num(m, "_end", 0) > System.currentTimeMillis()
                    && (next == null || Json.num(m, "scheduledDateTime", 0) < Json.num(next, "scheduledDateTime", 0))) {
                next = m;
            }
        }
        return next;
    }

    /** The coach's free slots on the day starting at dayStart, none in the past or already booked by anyone. */
    private static JsonArray freeSlots(Store s, long dayStart, JsonObject ignoring) {
        JsonObject hours = Json.child(s.coach(), "_availability");
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = Instant.ofEpochMilli(dayStart).atZone(zone).toLocalDate();
        JsonArray slots = new JsonArray();
        boolean workday = false;
        for (JsonElement d : Json.arr(hours.deepCopy(), "weekdays")) {
            workday |= d.getAsInt() == day.getDayOfWeek().getValue();
        }
        if (!workday) {
            return slots;
        }
        long length = Json.num(hours, "slotMinutes", 60) * 60_000L;
        long from = day.atTime((int) Json.num(hours, "startHour", 9), 0).atZone(zone).toInstant().toEpochMilli();
        long until = day.atTime((int) Json.num(hours, "endHour", 17), 0).atZone(zone).toInstant().toEpochMilli();
        for (long start = from; start + length <= until; start += length) {
            if (start <= System.currentTimeMillis() || booked(s, start, start + length, ignoring)) {
                continue;
            }
            slots.add(Json.obj("startDateEpoch", start, "endDateEpoch", start + length,
                    "coachId", Json.num(s.coach(), "_coachId", 0)));
        }
        return slots;
    }

    private static boolean booked(Store s, long start, long end, JsonObject ignoring) {
        for (Store.Account a : s.accounts) {
            for (JsonObject m : meetingsOf(a.data)) {
                if (m != ignoring && Json.num(m, "scheduledDateTime", 0) < end && start < Json.num(m, "_end", 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Reply slots(Request q, Store s) {
        long dayStart;
        try {
            dayStart = Long.parseLong(q.param("startDate"));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("startDate must be epoch milliseconds");
        }
        String key = Instant.ofEpochMilli(dayStart).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        return Reply.json(Json.obj("mapAvailablePeriods", Json.obj(key, freeSlots(s, dayStart, null))));
    }

    /** Books a new call, or moves the call named by meetingId, when the slot is still free. */
    private static Reply createMeeting(Request q, Store s) {
        JsonObject b = q.json();
        JsonObject user = q.user();
        long start = Json.num(b, "startDate", -1);
        long end = Json.num(b, "endDate", -1);
        if (start <= 0 || end <= start) {
            throw ApiError.badRequest("startDate and endDate must be epoch milliseconds, start before end");
        }
        long meetingId = Json.num(b, "meetingId", 0);
        JsonObject meeting = null;
        if (meetingId > 0) {
            meeting = Json.find(Json.arr(user, "meetings"), "userCoachMeetingId", meetingId);
            if (meeting == null || Json.bool(meeting, "_cancelled")) {
                throw ApiError.notFound("meeting " + meetingId);
            }
        }
        boolean free = false;
        for (JsonElement slot : freeSlots(s, start, meeting)) {
            free |= Json.num(slot.getAsJsonObject(), "startDateEpoch", 0) == start
                    && Json.num(slot.getAsJsonObject(), "endDateEpoch", 0) == end;
        }
        boolean allowed = Json.bool(AuthRoutes.configFor(s, user), "isSelfSchedulingAllowed")
                && (meeting != null || !Json.bool(AuthRoutes.configFor(s, user), "maxCallsReached"));
        JsonObject response = Json.obj("participantPhoneNumber", Json.str(user, "phoneNumber"), "coach", s.coach());
        if (!free || !allowed) {
            response.add("scheduleCallStatus", Json.obj("callScheduledStatus", false));
            return Reply.json(response);
        }
        JsonArray topics = Json.arr(b.deepCopy(), "selectedCoachingCallList");
        JsonObject topic = topics.size() > 0 ? topics.get(0).getAsJsonObject() : null;
        if (meeting == null) {
            int id = s.newId();
            meeting = Json.obj("userCoachMeetingId", id, "roomName", "coaching-room-" + id);
            Json.arr(user, "meetings").add(meeting);
        }
        // The way the coach calls: 0 by phone, 2 by video (a moved call may change it too).
        if (b.has("locationPreference")) {
            meeting.addProperty("locationPreference", Json.num(b, "locationPreference", 0));
        }
        if (topic != null && !Json.blank(Json.str(topic, "coachingCallTitle"))) {
            meeting.addProperty("coachingCallName", Json.str(topic, "coachingCallTitle"));
        }
        meeting.addProperty("scheduledDateTime", start);
        meeting.addProperty("_end", end);
        JsonObject request = Json.obj("meetingId", meeting.get("userCoachMeetingId").getAsInt(),
                "startDate", String.valueOf(start), "endDate", String.valueOf(end),
                "coachId", Json.num(s.coach(), "_coachId", 0), "locationPreference", Json.num(meeting, "locationPreference", 1));
        request.add("selectedCoachingCallList", topics);
        response.add("schedulingRequest", request);
        response.add("scheduleCallStatus", Json.obj("callScheduledStatus", true));
        return Reply.json(response);
    }

    private static Reply cancelMeeting(Request q) {
        JsonObject m = NetworkRoutes.find(Json.arr(q.user(), "meetings"), "userCoachMeetingId", q.id("user_coaching_call_id"), "meeting");
        boolean cancelled = !Json.bool(m, "_cancelled") && Json.num(m, "_end", 0) > System.currentTimeMillis();
        if (cancelled) {
            m.addProperty("_cancelled", true);
        }
        return Reply.json(Json.obj("scheduleCallStatus", Json.obj("status", cancelled,
                "userCoachMeetingId", m.get("userCoachMeetingId").getAsInt())));
    }

    private static Reply videoToken(Request q, Store s) {
        JsonObject m = NetworkRoutes.find(Json.arr(q.user(), "meetings"), "userCoachMeetingId", q.id("userCoachMeetingId"), "meeting");
        if (Json.bool(m, "_cancelled") || Json.num(m, "locationPreference", 1) != 2) {
            throw ApiError.badRequest("meeting " + q.param("userCoachMeetingId") + " is not a video call");
        }
        long now = System.currentTimeMillis() / 1000;
        String token = AuthRoutes.jwt(s, Json.obj("sub", "video", "identity", Json.str(q.user(), "email"),
                "room", Json.str(m, "roomName"), "iat", now, "exp", now + 4 * 3600));
        return Reply.json(Json.obj("twilioAccessToken", token));
    }
}
