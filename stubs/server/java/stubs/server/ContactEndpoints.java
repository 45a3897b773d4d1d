// A stand-in for the messenger's server, for runs and tests: each account's contacts (the users it
// saved under a name of its own: listed, added one by one or from the phone book, renamed and
// deleted), and users found by their phone number. MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Every method that reads or changes contacts holds the object's lock. */
final class ContactEndpoints {
    private static final int PAGE = 100;
    /** Numbers match by their last digits, so "+98 912..." and "0912..." are one. */
    private static final int MATCHED_DIGITS = 10;

    /** A saved contact: the user and the name the account gave it. */
    private static final class Saved {
        final Accounts.Account user;
        String firstName;
        String lastName;

        Saved(Accounts.Account user, String firstName, String lastName) {
            this.user = user;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    private final Accounts accounts;
    private final MessageEndpoints messages;
    private final SettingsEndpoints settings;
    private final EventStreams streams;
    /** By account's user id: its contacts by user id, in the order saved. */
    private final Map<Integer, Map<Integer, Saved>> contacts = new HashMap<>();

    ContactEndpoints(Accounts accounts, MessageEndpoints messages, SettingsEndpoints settings, EventStreams streams) {
        this.accounts = accounts;
        this.messages = messages;
        this.settings = settings;
        this.streams = streams;
    }

    void register(MessengerServer server) {
        server.route("POST", "/contact/list.json", this::list);
        server.route("POST", "/contact/add.json", this::add);
        server.route("POST", "/contact/bulkAdd.json", this::bulkAdd);
        server.route("POST", "/contact/update.json", this::update);
        server.route("POST", "/contact/delete.json", this::delete);
        server.route("POST", "/contact/search.json", this::search);
    }

    /** A page of the contacts whose name or number holds "search"; sort 1 puts the last active first, else by name. */
    synchronized JsonElement list(Call call) {
        Map<Integer, Saved> mine = mine(messages.session(call));
        String search = call.text("search") == null ? "" : call.text("search").toLowerCase(Locale.ROOT);
        List<Saved> found = new ArrayList<>();
        for (Saved saved : mine.values()) {
            if ((saved.firstName + " " + saved.lastName + " " + saved.user.mobile).toLowerCase(Locale.ROOT).contains(search)) {
                found.add(saved);
            }
        }
        if ("1".equals(call.text("sort"))) {
            found.sort((a, b) -> Boolean.compare(streams.isOpen(b.user.userId), streams.isOpen(a.user.userId)));
        } else {
            found.sort((a, b) -> (a.firstName + " " + a.lastName).compareToIgnoreCase(b.firstName + " " + b.lastName));
        }
        int page = call.text("page") == null ? 0 : (int) MessageEndpoints.number(call.text("page"));
        return contactList(found.subList(Math.min(found.size(), page * PAGE), Math.min(found.size(), (page + 1) * PAGE)));
    }

    /** ContactAddRequestModel: the user of the number (or of contactUUID) saved under the name. */
    synchronized JsonElement add(Call call) {
        Map<Integer, Saved> mine = mine(messages.session(call));
        Accounts.Account user = call.text("contactUUID") != null ? byUuid(call.text("contactUUID"))
                : byNumber((call.text("countryCode") == null ? "" : call.text("countryCode")) + call.required("mobileNumber"));
        if (user == null) {
            throw new ApiError(404, "unknown_user", "This number has no account.");
        }
        mine.put(user.userId, new Saved(user, call.required("firstName"), text(call, "lastName")));
        JsonObject data = new JsonObject();
        data.addProperty("contactUUID", user.uuid);
        data.addProperty("contactUserID", user.userId);
        data.addProperty("mobileNumber", user.mobile);
        data.addProperty("avatar", "");
        data.addProperty("lastActivityTime", 0);
        data.addProperty("identifier", settings.profile(user).getOrDefault("username", user.username));
        data.addProperty("isDeleted", false);
        return data;
    }

    /** ContactBulkAddRequestModel (the phone book): the numbers that have accounts are saved; those contacts come back. */
    synchronized JsonElement bulkAdd(Call call) {
        Map<Integer, Saved> mine = mine(messages.session(call));
        List<Saved> added = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(call.required("contacts")).getAsJsonArray()) {
            JsonObject entry = item.getAsJsonObject();
            Accounts.Account user = byNumber(entry.get("mobileNumber").getAsString());
            if (user != null) {
                Saved saved = new Saved(user, entry.get("firstName").getAsString(), entry.has("lastName") ? entry.get("lastName").getAsString() : "");
                mine.put(user.userId, saved);
                added.add(saved);
            }
        }
        return contactList(added);
    }

    /** ContactUpdateRequestModel: a saved contact's new name. */
    synchronized JsonElement update(Call call) {
        Saved saved = saved(call);
        saved.firstName = call.required("firstName");
        saved.lastName = text(call, "lastName");
        return contact(saved);
    }

    /** ContactDeleteRequestModel: the contact is no more saved. */
    synchronized JsonElement delete(Call call) {
        Saved saved = saved(call);
        contacts.get(messages.session(call).account.userId).remove(saved.user.userId);
        return null;
    }

    /** ContactMxbSearchRequestModel: the users of this messenger with the number. */
    synchronized JsonElement search(Call call) {
        messages.session(call);
        Accounts.Account user = byNumber(call.required("mobile"));
        JsonArray found = new JsonArray();
        if (user != null) {
            JsonObject hit = new JsonObject();
            hit.addProperty("nickname", settings.profile(user).getOrDefault("nickname", user.mobile));
            hit.addProperty("avatar", "");
            hit.addProperty("messengerId", 0);
            hit.addProperty("phone", user.mobile);
            hit.addProperty("gapUserID", user.userId);
            found.add(hit);
        }
        JsonObject data = new JsonObject();
        data.add("searchInfo", found);
        return data;
    }

    private Map<Integer, Saved> mine(Accounts.Session session) {
        return contacts.computeIfAbsent(session.account.userId, id -> new LinkedHashMap<>());
    }

    private Saved saved(Call call) {
        Accounts.Account user = byUuid(call.required("contactUUID"));
        Saved saved = user == null ? null : mine(messages.session(call)).get(user.userId);
        if (saved == null) {
            throw new ApiError(404, "unknown_contact", "There is no such contact.");
        }
        return saved;
    }

    private Accounts.Account byUuid(String uuid) {
        for (Accounts.Account account : accounts.all()) {
            if (account.uuid.equals(uuid)) {
                return account;
            }
        }
        return null;
    }

    private Accounts.Account byNumber(String number) {
        String key = key(number);
        for (Accounts.Account account : accounts.all()) {
            if (key != null && key.equals(key(account.mobile))) {
                return account;
            }
        }
        return null;
    }

    private static String key(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        return digits.length() > MATCHED_DIGITS ? digits.substring(digits.length() - MATCHED_DIGITS) : digits;
    }

    private static String text(Call call, String name) {
        return call.text(name) == null ? "" : call.text(name);
    }

    /** ContactListResponseData: {"contactList": [Contact...]}. */
    private JsonObject contactList(List<Saved> list) {
        JsonArray array = new JsonArray();
        for (Saved saved : list) {
            array.add(contact(saved));
        }
        JsonObject data = new JsonObject();
        data.add("contactList", array);
        return data;
    }

    private JsonObject contact(Saved saved) {
        JsonObject contact = new JsonObject();
        contact.addProperty("contactMobile", saved.user.mobile);
        contact.addProperty("contactUUID", saved.user.uuid);
        contact.addProperty("contactUserID", saved.user.userId);
        contact.addProperty("firstName", saved.firstName);
        contact.addProperty("lastName", saved.lastName);
        contact.addProperty("avatar", "");
        contact.addProperty("lastActivityTime", 0);
        contact.addProperty("hasMobile", true);
        return contact;
    }
}
