// Stand-in for the app's REST backend (not reachable here): the networking endpoints - targets
// (/v1/target/*), contacts (/v1/contact/*), notes and reminders (/v1/note/*), tips, talking points,
// e-mail templates, company research and connections. Everything is kept per signed-in user.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.BackendServer.ApiError;
import standin.server.BackendServer.Reply;
import standin.server.BackendServer.Request;

final class NetworkRoutes {
    static final int JOB = 1;
    static final int CONTACT = 2;
    static final int COMPANY = 3;
    private static final int PAGE_SIZE = 50;

    private static final String[] TARGET_FIELDS = {"jobTitle", "companyName", "contactTitle", "jobUrl", "jobPostedDate",
            "location", "contactEmail", "jobCompany", "jobDescription", "contactPhone", "contactFName", "contactLName",
            "contactCompany", "listPosition"};
    /** The keys TargetBase takes: the part of a stored target a detail reply repeats. */
    private static final String[] TARGET_BASE_FIELDS = {"targetId", "targetType", "targetStatus", "targetStatusKey",
            "targetTypeMasterId", "starred", "canvassed"};
    private static final String[] PHOTO_FIELDS = {"photo", "photoSource", "photoUrl"};
    private static final String[] CONTACT_FIELDS = {"firstName", "lastName", "companyName", "jobTitle", "display", "email",
            "sourceType", "phoneNumber", "location"};

    private NetworkRoutes() {
    }

    static void register(BackendServer.Router r, Store s) {
        // targets
        r.get("/v1/target/list", q -> Reply.json(targetList(Json.arr(q.user(), "targets"))));
        r.post("/v1/target/job/save", q -> saveTarget(q, s, JOB));
        r.post("/v1/target/company/save", q -> saveTarget(q, s, COMPANY));
        r.post("/v1/target/contact/save", q -> saveTarget(q, s, CONTACT));
        r.get("/v1/target/{id}/detailsoptimised", q -> targetDetails(q, s));
        r.get("/v1/target/{id}/notesreminderlist", q -> Reply.json(notes(q.user(), "_targetId", target(q).get("targetId").getAsInt())));
        r.post("/v1/target/{id}/status", q -> setStatus(q, s));
        r.post("/v1/target/{id}/deleteTarget", q -> deleteTarget(q));
        r.post("/v1/target/{id}/star", q -> star(q, true));
        r.post("/v1/target/{id}/unstar", q -> star(q, false));
        r.post("/v1/target/{id}/sendmail", q -> sendMail(q, target(q), false));
        r.post("/v1/target/{id}/notes/save", q -> saveNote(q, s, "_targetId", target(q).get("targetId").getAsInt()));
        r.post("/v1/target/{targetId}/uploadphoto", q -> uploadPhoto(q, s, find(Json.arr(q.user(), "targets"), "targetId", q.id("targetId"), "target")));
        r.post("/v1/target/{id}/suggestedcontact/save", q -> saveSuggestedContact(q, s));
        r.get("/v1/tips/{id}", q -> tips(q, s));

        // contacts
        r.get("/v1/contact/list", q -> contactList(q));
        r.post("/v1/contact/save", q -> saveContact(q, s));
        r.get("/v1/contact/{id}/details", q -> Reply.json(contactDetail(q.user(), contact(q, "id"))));
        r.post("/v1/contact/{contactId}/update", q -> updateContact(q));
        r.post("/v1/contact/{contactId}/uploadphoto", q -> uploadPhoto(q, s, contact(q, "contactId")));
        r.post("/v1/contact/{id}/sendmail", q -> sendMail(q, contact(q, "id"), true));
        r.post("/v1/contact/{id}/notes/save", q -> saveNote(q, s, "_contactId", contact(q, "id").get("userContactId").getAsInt()));
        r.get("/v1/contact/search/{searchString}", q -> searchContacts(q));
        r.post("/v1/contact/{contactId}/addtotarget/{targetId}", q -> link(q, true));
        r.post("/v1/contact/{contactId}/removefromtarget/{targetId}", q -> link(q, false));
        r.post("/v1/contact/{id}/maketarget", q -> makeTarget(q, s));
        r.post("/v1/contact/{id}/delete", q -> deleteContact(q));

        // notes and reminders
        r.get("/v1/note/list", q -> Reply.json(notes(q.user(), null, 0)));
        r.post("/v1/note/{id}/update", q -> updateNote(q));
        r.post("/v1/note/{id}/complete", q -> {
            note(q).addProperty("completed", true);
            return Reply.empty();
        });
        r.post("/v1/note/{id}/delete", q -> {
            Json.remove(Json.arr(q.user(), "notes"), note(q));
            return Reply.empty();
        });

        // shared texts and research
        r.get("/v1/talkingpoint/list", q -> Reply.json(Json.child(s.root, "talkingPoints")));
        r.get("/v1/emailTemplate/details", q -> Reply.json(Json.child(s.root, "emailTemplates")));
        r.get("/v1/companyInformation/{id}/{opportunityType}/{type}/companyinfodetails", q -> companyInfo(q, s));
        r.get("/v1/opportunity/job/{id}/connections", q -> connections(q, JobRoutes.opportunity(q, JOB)));
        r.get("/v1/opportunity/company/{id}/connections", q -> connections(q, JobRoutes.opportunity(q, COMPANY)));
        r.get("/v1/opportunity/contact/{id}/connections", q -> connections(q, JobRoutes.opportunity(q, CONTACT)));
        r.get("/v1/userjob/{id}/connections", q -> Reply.json(contactsAt(q.user(), Json.str(JobRoutes.userJob(q), "companyName"))));
    }

    // ---- lookups ----

    static JsonObject find(JsonArray a, String key, int id, String what) {
        JsonObject o = Json.find(a, key, id);
        if (o == null) {
            throw ApiError.notFound(what + " " + id);
        }
        return o;
    }

    static JsonObject target(Request q) {
        return find(Json.arr(q.user(), "targets"), "targetId", q.id("id"), "target");
    }

    static JsonObject contact(Request q, String param) {
        return find(Json.arr(q.user(), "contacts"), "userContactId", q.id(param), "contact");
    }

    private static JsonObject note(Request q) {
        return find(Json.arr(q.user(), "notes"), "noteId", q.id("id"), "note");
    }

    static String typeName(int masterId) {
        return masterId == JOB ? "Job" : masterId == COMPANY ? "Company" : "Contact";
    }

    /** The company a target is about, whatever its type. */
    static String companyOf(JsonObject t) {
        int type = (int) Json.num(t, "targetTypeMasterId", 0);
        return Json.str(t, type == JOB ? "jobCompany" : type == COMPANY ? "companyName" : "contactCompany");
    }

    private static JsonObject statuses(Store s, int type) {
        return Json.child(Json.child(s.root, "targetStatuses"), typeName(type));
    }

    /** Target.List; a target's photo is only part of its detail (TargetContact), not of a listed Target. */
    static JsonObject targetList(JsonArray targets) {
        JsonArray list = new JsonArray();
        for (JsonElement e : targets) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            for (String k : PHOTO_FIELDS) {
                t.remove(k);
            }
            list.add(t);
        }
        return Json.obj("targets", list);
    }

    static JsonObject contactList(List<JsonObject> contacts, int total) {
        JsonArray a = new JsonArray();
        for (JsonObject c : contacts) {
            a.add(c);
        }
        return Json.obj("size", total, "userContactList", a);
    }

    // ---- targets ----

    private static Reply saveTarget(Request q, Store s, int type) {
        JsonObject body = q.json();
        JsonArray targets = Json.arr(q.user(), "targets");
        int id = (int) Json.num(body, "targetId", 0);
        JsonObject t = id > 0 ? Json.find(targets, "targetId", id) : null;
        if (id > 0 && t == null) {
            throw ApiError.notFound("target " + id);
        }
        if (t != null && Json.num(t, "targetTypeMasterId", 0) != type) {
            throw ApiError.badRequest("target " + id + " is not a " + typeName(type));
        }
        JsonObject merged = t == null ? new JsonObject() : t.deepCopy();
        Json.copy(body, merged, TARGET_FIELDS);
        String name = type == JOB ? Json.str(merged, "jobTitle") : type == COMPANY ? Json.str(merged, "companyName")
                : (Json.str(merged, "contactFName") == null ? "" : Json.str(merged, "contactFName"))
                + (Json.str(merged, "contactLName") == null ? "" : Json.str(merged, "contactLName"));
        if (Json.blank(name)) {
            throw ApiError.badRequest(typeName(type) + " target needs a " + (type == JOB ? "job title" : type == COMPANY ? "company name" : "name"));
        }
        if (t == null) {
            t = merged;
            newTarget(s, t, type);
            targets.add(t);
        } else {
            Json.copy(merged, t, TARGET_FIELDS);
        }
        return Reply.empty().header("entity_id", String.valueOf(t.get("targetId").getAsInt()));
    }

    /** Gives a new target its id, type and first status. */
    static void newTarget(Store s, JsonObject t, int type) {
        t.addProperty("targetId", s.newId());
        t.addProperty("targetTypeMasterId", type);
        t.addProperty("targetType", typeName(type));
        String first = null;
        long best = Long.MAX_VALUE;
        for (Map.Entry<String, JsonElement> e : statuses(s, type).entrySet()) {
            long seq = Json.num(e.getValue().getAsJsonObject(), "sequenceNumber", Long.MAX_VALUE);
            if (seq < best) {
                best = seq;
                first = e.getKey();
            }
        }
        if (first != null) {
            t.addProperty("targetStatusKey", first);
            t.addProperty("targetStatus", Json.str(statuses(s, type).getAsJsonObject(first), "value"));
        }
        t.addProperty("starred", false);
        t.addProperty("canvassed", false);
    }

    private static Reply targetDetails(Request q, Store s) {
        JsonObject t = target(q);
        String type = q.query.get("type");
        JsonObject user = q.user();
        if (Json.blank(type) || "companyInfo".equalsIgnoreCase(type)) {
            return Reply.json(targetDetail(s, user, t));
        }
        if ("similarjobs".equalsIgnoreCase(type)) {
            JsonArray jobs = new JsonArray();
            for (JsonElement j : Json.arr(user, "userJobs")) {
                if (sameCompany(Json.str(j.getAsJsonObject(), "companyName"), companyOf(t))) {
                    jobs.add(j);
                }
            }
            return Reply.json(Json.obj("userJobs", Json.obj("userJobs", jobs), "starred", Json.bool(t, "starred")));
        }
        if ("suggestedcontacts".equalsIgnoreCase(type)) {
            return Reply.json(Json.obj("suggestedContacts", suggestedContacts(s, user, t), "starred", Json.bool(t, "starred")));
        }
        throw ApiError.badRequest("unknown detail type " + type);
    }

    /** TargetJob, TargetCompany or TargetContact, by the target's type. */
    static JsonObject targetDetail(Store s, JsonObject user, JsonObject t) {
        JsonObject d = new JsonObject();
        Json.copy(t, d, TARGET_BASE_FIELDS);
        int id = t.get("targetId").getAsInt();
        int type = (int) Json.num(t, "targetTypeMasterId", 0);
        d.add("notes", notes(user, "_targetId", id));
        List<JsonObject> helpers = new ArrayList<>();
        for (JsonElement c : Json.arr(user, "contacts")) {
            if (linkedTargets(c.getAsJsonObject()).contains(id)) {
                helpers.add(c.getAsJsonObject());
            }
        }
        d.add("contactsWhoCanHelp", contactList(helpers, helpers.size()));
        JsonObject research = s.companyResearch(companyOf(t));
        if (research != null) {
            d.add("companyObject", research(research));
            d.addProperty("companyRating", parseRating(Json.str(research, "rating")));
            if (type == COMPANY) {
                d.addProperty("companyFoundedYear", Json.str(research, "foundedYear"));
                d.addProperty("companyType", Json.str(research, "companyType"));
                JsonArray industries = Json.arr(research.deepCopy(), "industries");
                d.addProperty("companyIndustry", industries.size() > 0 ? industries.get(0).getAsString() : null);
            }
        }
        d.add("targetJobStatusNew", statuses(s, JOB));
        d.add("targetCompanyStatusNew", statuses(s, COMPANY));
        d.add("targetContactStatusNew", statuses(s, CONTACT));
        if (type == CONTACT) {
            d.add("sentMessages", mails(Json.arr(t, "_sentMessages")));
            Json.copy(t, d, PHOTO_FIELDS);
        }
        return d;
    }

    private static float parseRating(String r) {
        try {
            return r == null ? 0 : Float.parseFloat(r);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** CompanyObject with the key people split into the two columns the app shows. */
    static JsonObject research(JsonObject research) {
        JsonObject c = research.deepCopy();
        JsonArray people = Json.arr(c, "keyPeoples");
        JsonArray left = new JsonArray();
        JsonArray right = new JsonArray();
        for (int i = 0; i < people.size(); i++) {
            (i % 2 == 0 ? left : right).add(people.get(i));
        }
        c.add("keyPeoplesForLeftSide", left);
        c.add("keyPeoplesForRightSide", right);
        return c;
    }

    private static JsonObject suggestedContacts(Store s, JsonObject user, JsonObject t) {
        Set<String> known = new HashSet<>();
        for (JsonElement c : Json.arr(user, "contacts")) {
            known.add(Store.lower(Json.str(c.getAsJsonObject(), "email")));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.arr(s.root, "suggestedContacts")) {
            JsonObject p = e.getAsJsonObject();
            if (sameCompany(Json.str(p, "companyName"), companyOf(t)) && !known.contains(Store.lower(Json.str(p, "email")))) {
                list.add(p);
            }
        }
        return contactList(list, list.size());
    }

    private static Reply setStatus(Request q, Store s) {
        JsonObject t = target(q);
        JsonObject body = q.json();
        // The app sends the chosen status key in targetStatus.
        String key = Json.blank(Json.str(body, "targetStatusKey")) ? Json.str(body, "targetStatus") : Json.str(body, "targetStatusKey");
        JsonObject map = statuses(s, (int) Json.num(t, "targetTypeMasterId", 0));
        if (key == null || !map.has(key)) {
            throw ApiError.badRequest("unknown status " + key);
        }
        t.addProperty("targetStatusKey", key);
        t.addProperty("targetStatus", Json.str(map.getAsJsonObject(key), "value"));
        return Reply.empty();
    }

    private static Reply deleteTarget(Request q) {
        JsonObject t = target(q);
        int id = t.get("targetId").getAsInt();
        Json.remove(Json.arr(q.user(), "targets"), t);
        for (JsonElement c : Json.arr(q.user(), "contacts")) {
            unlink(c.getAsJsonObject(), id);
        }
        removeNotes(q.user(), "_targetId", id);
        return Reply.empty();
    }

    private static Reply star(Request q, boolean starred) {
        target(q).addProperty("starred", starred);
        return Reply.empty();
    }

    private static Reply tips(Request q, Store s) {
        JsonObject t = target(q);
        JsonObject tips = Json.child(Json.child(s.root, "tips"), typeName((int) Json.num(t, "targetTypeMasterId", 0)));
        return Reply.json(Json.obj("tips", tips));
    }

    private static Reply saveSuggestedContact(Request q, Store s) {
        JsonObject t = target(q);
        JsonObject b = q.json();
        if (Json.blank(Json.str(b, "firstName")) && Json.blank(Json.str(b, "lastName"))) {
            throw ApiError.badRequest("a name is required");
        }
        StringBuilder location = new StringBuilder();
        for (String k : new String[]{"city", "state", "country"}) {
            if (!Json.blank(Json.str(b, k))) {
                location.append(location.length() > 0 ? ", " : "").append(Json.str(b, k));
            }
        }
        JsonObject c = Json.obj("userContactId", s.newId(), "firstName", Json.str(b, "firstName"),
                "lastName", Json.str(b, "lastName"), "jobTitle", Json.str(b, "jobTitle"), "companyName", Json.str(b, "company"),
                "email", Json.str(b, "email"), "phoneNumber", Json.str(b, "phoneNumber"), "location", location.toString(),
                "photoUrl", Json.str(b, "photoUrl"), "photoSource", Json.num(b, "photoSource", 0), "sourceType", "Suggested");
        Json.arr(c, "_targetIds").add(t.get("targetId").getAsInt());
        Json.arr(q.user(), "contacts").add(c);
        return Reply.empty();
    }

    // ---- contacts ----

    private static Reply contactList(Request q) {
        JsonArray all = Json.arr(q.user(), "contacts");
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(q.query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("page must be a number");
        }
        List<JsonObject> slice = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            slice.add(all.get(i).getAsJsonObject());
        }
        return Reply.json(contactList(slice, all.size()));
    }

    private static Reply saveContact(Request q, Store s) {
        JsonObject b = q.json();
        JsonObject c = new JsonObject();
        Json.copy(b, c, CONTACT_FIELDS);
        if (Json.blank(Json.str(c, "firstName")) && Json.blank(Json.str(c, "lastName"))) {
            throw ApiError.badRequest("a name is required");
        }
        c.addProperty("userContactId", s.newId());
        Json.copy(b, c, "photo", "photoSource", "photoUrl");
        Json.arr(q.user(), "contacts").add(c);
        return Reply.empty().header("entity_id", String.valueOf(c.get("userContactId").getAsInt()));
    }

    private static Reply updateContact(Request q) {
        JsonObject c = contact(q, "contactId");
        JsonObject b = q.json();
        JsonObject merged = c.deepCopy();
        Json.copy(b, merged, CONTACT_FIELDS);
        if (Json.blank(Json.str(merged, "firstName")) && Json.blank(Json.str(merged, "lastName"))) {
            throw ApiError.badRequest("a name is required");
        }
        Json.copy(merged, c, CONTACT_FIELDS);
        return Reply.empty();
    }

    static JsonObject contactDetail(JsonObject user, JsonObject c) {
        JsonObject d = c.deepCopy();
        int id = c.get("userContactId").getAsInt();
        d.add("notes", notes(user, "_contactId", id));
        Set<Integer> linked = linkedTargets(c);
        JsonArray in = new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement t : Json.arr(user, "targets")) {
            (linked.contains(t.getAsJsonObject().get("targetId").getAsInt()) ? in : out).add(t);
            // The contact target made from this contact, if there is one.
            if (Json.num(t.getAsJsonObject(), "_fromContact", 0) == id) {
                d.addProperty("targetId", t.getAsJsonObject().get("targetId").getAsInt());
            }
        }
        d.add("linkedTargets", targetList(in));
        d.add("nonLinkedTargets", targetList(out));
        d.add("sentMessages", mails(Json.arr(c, "_sentMessages")));
        return d;
    }

    private static Reply searchContacts(Request q) {
        String term = Store.lower(q.param("searchString")).trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Json.arr(q.user(), "contacts")) {
            JsonObject c = e.getAsJsonObject();
            String hay = Store.lower(Json.str(c, "firstName") + " " + Json.str(c, "lastName") + " "
                    + Json.str(c, "companyName") + " " + Json.str(c, "email") + " " + Json.str(c, "jobTitle"));
            if (!term.isEmpty() && hay.contains(term)) {
                hits.add(c);
            }
        }
        return Reply.json(contactList(hits, hits.size()));
    }

    private static Set<Integer> linkedTargets(JsonObject c) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : Json.arr(c, "_targetIds")) {
            ids.add(e.getAsInt());
        }
        return ids;
    }

    private static void unlink(JsonObject c, int targetId) {
        JsonArray ids = Json.arr(c, "_targetIds");
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsInt() == targetId) {
                ids.remove(i);
            }
        }
    }

    private static Reply link(Request q, boolean add) {
        JsonObject c = contact(q, "contactId");
        int targetId = find(Json.arr(q.user(), "targets"), "targetId", q.id("targetId"), "target").get("targetId").getAsInt();
        unlink(c, targetId);
        if (add) {
            Json.arr(c, "_targetIds").add(targetId);
        }
        return Reply.empty();
    }

    /** Makes a contact target from the contact (once) and links the contact to it. */
    private static Reply makeTarget(Request q, Store s) {
        JsonObject c = contact(q, "id");
        int contactId = c.get("userContactId").getAsInt();
        JsonArray targets = Json.arr(q.user(), "targets");
        for (JsonElement e : targets) {
            if (Json.num(e.getAsJsonObject(), "_fromContact", 0) == contactId) {
                return Reply.empty();
            }
        }
        JsonObject t = Json.obj("contactFName", Json.str(c, "firstName"), "contactLName", Json.str(c, "lastName"),
                "contactTitle", Json.str(c, "jobTitle"), "contactCompany", Json.str(c, "companyName"),
                "contactEmail", Json.str(c, "email"), "contactPhone", Json.str(c, "phoneNumber"),
                "location", Json.str(c, "location"), "_fromContact", contactId);
        Json.copy(c, t, "photo", "photoSource", "photoUrl");
        newTarget(s, t, CONTACT);
        targets.add(t);
        Json.arr(c, "_targetIds").add(t.get("targetId").getAsInt());
        return Reply.empty();
    }

    private static Reply deleteContact(Request q) {
        JsonObject c = contact(q, "id");
        Json.remove(Json.arr(q.user(), "contacts"), c);
        removeNotes(q.user(), "_contactId", c.get("userContactId").getAsInt());
        return Reply.empty();
    }

    static Reply connections(Request q, JsonObject opportunity) {
        return Reply.json(contactsAt(q.user(), Json.str(opportunity, "company")));
    }

    /** The user's contacts who work at the company. */
    static JsonObject contactsAt(JsonObject user, String company) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.arr(user, "contacts")) {
            if (sameCompany(Json.str(e.getAsJsonObject(), "companyName"), company)) {
                list.add(e.getAsJsonObject());
            }
        }
        return contactList(list, list.size());
    }

    static boolean sameCompany(String a, String b) {
        return !Json.blank(a) && !Json.blank(b) && a.trim().equalsIgnoreCase(b.trim());
    }

    // ---- photos, mail, notes ----

    /** Keeps the uploaded photo (part "file"): inline for the app and downloadable under photoUrl. */
    private static Reply uploadPhoto(Request q, Store s, JsonObject owner) {
        Object[] part = BackendServer.multipartPart(q, "file");
        byte[] bytes = (byte[]) part[2];
        if (bytes.length == 0) {
            throw ApiError.badRequest("the photo is empty");
        }
        String key = s.storeFile(bytes, (String) part[1], (String) part[0]);
        owner.addProperty("photo", Base64.getEncoder().encodeToString(bytes));
        owner.addProperty("photoSource", 2);
        owner.addProperty("photoUrl", q.base() + "/files/" + key);
        return Reply.empty();
    }

    private static Reply sendMail(Request q, JsonObject to, boolean needsAddress) {
        JsonObject b = q.json();
        if (Json.blank(Json.str(b, "subject")) && Json.blank(Json.str(b, "body"))) {
            throw ApiError.badRequest("the message is empty");
        }
        if (needsAddress && Json.blank(Json.str(to, "email"))) {
            throw ApiError.badRequest("the contact has no e-mail address");
        }
        if (Json.bool(b, "resume") && !ContentRoutes.resumeAvailable(q.user())) {
            throw ApiError.badRequest("there is no resume to attach");
        }
        Json.arr(to, "_sentMessages").add(Json.obj("subject", Json.str(b, "subject"), "body", Json.str(b, "body"),
                "resume", Json.bool(b, "resume"), "sentDate", System.currentTimeMillis()));
        return Reply.empty();
    }

    static JsonObject mails(JsonArray sent) {
        return Json.obj("size", sent.size(), "mails", sent);
    }

    private static Reply saveNote(Request q, Store s, String parentKey, int parentId) {
        JsonObject b = q.json();
        if (Json.blank(Json.str(b, "noteContent"))) {
            throw ApiError.badRequest("the note is empty");
        }
        JsonObject n = Json.obj("noteId", s.newId(), "noteContent", Json.str(b, "noteContent"), "completed", Json.bool(b, "completed"));
        Json.copy(b, n, "reminderDate");
        n.addProperty(parentKey, parentId);
        Json.arr(q.user(), "notes").add(n);
        return Reply.empty();
    }

    private static Reply updateNote(Request q) {
        JsonObject n = note(q);
        JsonObject b = q.json();
        if (b.has("noteContent") && Json.blank(Json.str(b, "noteContent"))) {
            throw ApiError.badRequest("the note is empty");
        }
        Json.copy(b, n, "noteContent", "reminderDate", "completed");
        return Reply.empty();
    }

    /** Note.List of the user's notes, all of them or those of one contact or target. */
    static JsonObject notes(JsonObject user, String parentKey, int parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(user, "notes")) {
            if (parentKey == null || Json.num(e.getAsJsonObject(), parentKey, -1) == parentId) {
                list.add(e);
            }
        }
        return Json.obj("notes", list);
    }

    private static void removeNotes(JsonObject user, String parentKey, int parentId) {
        JsonArray all = Json.arr(user, "notes");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (Json.num(all.get(i).getAsJsonObject(), parentKey, -1) == parentId) {
                all.remove(i);
            }
        }
    }

    // ---- company research ----

    private static Reply companyInfo(Request q, Store s) {
        String kind = q.param("opportunityType");
        String company;
        if ("Target".equalsIgnoreCase(kind)) {
            company = companyOf(target(q));
        } else if ("Automated".equalsIgnoreCase(kind)) {
            company = Json.str(JobRoutes.userJob(q), "companyName");
        } else if ("Handpicked".equalsIgnoreCase(kind)) {
            JsonObject o = find(Json.arr(q.user(), "opportunities"), "opportunityId", q.id("id"), "opportunity");
            company = Json.str(o, "company");
        } else {
            throw ApiError.badRequest("unknown opportunity type " + kind);
        }
        boolean starred = false;
        for (JsonElement e : Json.arr(q.user(), "targets")) {
            starred |= Json.bool(e.getAsJsonObject(), "starred") && sameCompany(companyOf(e.getAsJsonObject()), company);
        }
        JsonObject research = s.companyResearch(company);
        JsonObject body = Json.obj("starred", starred);
        if (research != null) {
            body.add("companyObject", research(research));
        }
        return Reply.json(body);
    }
}
