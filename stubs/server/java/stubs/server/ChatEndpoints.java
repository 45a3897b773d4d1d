// A stand-in for the messenger's server, for runs and tests: the chats as each member sees them
// (the chat list, a chat's detail), and groups and channels: made, found by search, joined by
// their identifier or link, members added, left, deleted, admins named, members removed, their
// link and details changed, a message pinned; each member's own mute, pin and cleared history; a
// service's chat deactivated; and what a bot's buttons and forms send it. Who may do what is
// enforced; each change goes out to the members' event streams. MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Reads and changes chats under the message store's lock; events go out after it. */
final class ChatEndpoints {
    private final Accounts accounts;
    private final MessageEndpoints messages;
    private final SettingsEndpoints settings;
    private final EventStreams streams;
    private final SecureRandom random = new SecureRandom();
    /** The abuse reports taken, oldest first. */
    final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    ChatEndpoints(Accounts accounts, MessageEndpoints messages, SettingsEndpoints settings, EventStreams streams) {
        this.accounts = accounts;
        this.messages = messages;
        this.settings = settings;
        this.streams = streams;
    }

    void register(MessengerServer server) {
        server.route("GET", "/chatroom/list.json", this::list);
        server.route("GET", "/groupDetail/", this::detail);
        server.route("POST", "/chatroom/create.json", this::create);
        server.route("POST", "/chatroom/search.json", this::search);
        server.route("POST", "/chatroom/join.json", this::join);
        server.route("POST", "/chatroom/addMembers.json", this::addMembers);
        server.route("POST", "/chatroom/leave.json", this::leave);
        server.route("POST", "/chatroom/delete.json", this::delete);
        server.route("POST", "/chatroom/admin.json", this::admin);
        server.route("POST", "/chatroom/kick.json", this::kick);
        server.route("POST", "/chatroom/access.json", this::access);
        server.route("POST", "/chatroom/edit.json", this::edit);
        server.route("POST", "/chatroom/config.json", this::config);
        server.route("POST", "/chatroom/pinMessage.json", this::pinMessage);
        server.route("POST", "/chatroom/mute.json", call -> ownSetting(call, "mute"));
        server.route("POST", "/chatroom/pin.json", call -> ownSetting(call, "pin"));
        server.route("POST", "/chatroom/clearHistory.json", this::clearHistory);
        server.route("POST", "/chatroom/deactivate.json", this::deactivate);
        server.route("POST", "/bot/button.json", call -> toBot(call, "button"));
        server.route("POST", "/bot/form.json", call -> toBot(call, "form"));
        server.route("POST", "/abuseReports.json", this::report);
    }

    /**
     * ReportHelper's form: "entity_type" message (entity_data its id), channel (its chat id) or
     * service (its service id), the user can see, and "details" where it was seen. It is kept. data null.
     */
    JsonElement report(Call call) {
        Accounts.Session session = messages.session(call);
        Map<String, String> report = new HashMap<>(call.pick("entity_type", "entity_data", "details"));
        long id = MessageEndpoints.number(call.required("entity_data"));
        synchronized (messages) {
            switch (call.required("entity_type")) {
                case "message":
                    messages.readableMessage(session, id);
                    break;
                case "channel":
                    messages.readableChat(session, id);
                    break;
                case "service":
                    if (messages.chats().stream().noneMatch(chat -> chat.service == id && chat.members.contains(session.account.userId))) {
                        throw new ApiError(404, "unknown_service", "There is no such service.");
                    }
                    break;
                default:
                    throw ApiError.badRequest("A report is of a message, a channel or a service.");
            }
        }
        report.put("userID", String.valueOf(session.account.userId));
        reports.add(report);
        return null;
    }

    /**
     * A pressed callback button or a submitted form (BotButtonRequest, BotFormRequest) of a message
     * the user may read: its sender, the bot, hears it on its streams ("bot"). data: what the bot
     * was handed, in the request's form.
     */
    JsonElement toBot(Call call, String kind) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Message message = messages.readableMessage(session, MessageEndpoints.number(call.required("message_id")));
        JsonObject event = new JsonObject();
        event.addProperty("type", kind);
        event.addProperty("data", call.required("data"));
        event.addProperty("message_id", message.id);
        event.addProperty("to", message.chat.id);
        event.add("from", MessageEndpoints.person(session.account));
        streams.relay(Set.of(message.from.userId), "bot", event, null);
        JsonObject data = new JsonObject();
        data.addProperty("data", call.required("data"));
        data.addProperty("message_id", message.id);
        return data;
    }

    /** The user's chats, the most recently active first. */
    JsonElement list(Call call) {
        Accounts.Session session = messages.session(call);
        JsonArray list = new JsonArray();
        synchronized (messages) {
            List<MessageEndpoints.Chat> mine = new ArrayList<>();
            for (MessageEndpoints.Chat chat : messages.chats()) {
                if (chat.members.contains(session.account.userId) && !(chat.deletedBy.contains(session.account.userId)
                        && messages.last(chat, session.account.userId) == null)) {
                    mine.add(chat);
                }
            }
            mine.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
            for (MessageEndpoints.Chat chat : mine) {
                list.add(json(chat, session.account.userId, false));
            }
        }
        return list;
    }

    /** GET /groupDetail/{id}.json: a chat the user is in, or a public one; get_users=1 lists its members. */
    JsonElement detail(Call call) {
        Accounts.Session session = messages.session(call);
        String name = call.path.substring("/groupDetail/".length());
        if (!name.endsWith(".json")) {
            throw new ApiError(404, "not_found", "There is no " + call.path + ".");
        }
        synchronized (messages) {
            MessageEndpoints.Chat chat = messages.readableChat(session, MessageEndpoints.number(name.substring(0, name.length() - 5)));
            return json(chat, session.account.userId, "1".equals(call.text("get_users")));
        }
    }

    /** A new group or channel (CreateGroupRequest), with the users it names as members. */
    JsonElement create(Call call) {
        Accounts.Session session = messages.session(call);
        String type = call.required("type");
        if (!type.equals("group") && !type.equals("channel")) {
            throw ApiError.badRequest("A chat is made as a \"group\" or a \"channel\".");
        }
        String name = call.required("name").trim();
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            String access = access(call.required("access"));
            String identifier = "public".equals(access) ? freeIdentifier(call.required("identifier"), null) : null;
            chat = messages.newChat(session.account);
            chat.type = type;
            chat.name = name;
            chat.description = call.text("description") == null ? "" : call.text("description");
            chat.access = access;
            chat.identifier = identifier;
            chat.hash = newHash();
            chat.members.addAll(users(call.json("users")));
        }
        return announced(chat, session, false);
    }

    /** Public groups and channels whose name or identifier holds the text (case ignored). */
    JsonElement search(Call call) {
        messages.session(call);
        String needle = call.required("text").toLowerCase(Locale.ROOT).replaceFirst("^@", "");
        JsonArray hits = new JsonArray();
        synchronized (messages) {
            for (MessageEndpoints.Chat chat : messages.chats()) {
                if ("public".equals(chat.access) && (chat.name.toLowerCase(Locale.ROOT).contains(needle)
                        || chat.identifier.toLowerCase(Locale.ROOT).contains(needle))) {
                    JsonObject hit = new JsonObject();
                    hit.addProperty("groupID", chat.id);
                    hit.addProperty("name", chat.name);
                    hit.addProperty("identifier", chat.identifier);
                    hit.addProperty("avatar", "");
                    hit.addProperty("memberCount", chat.members.size());
                    hit.addProperty("isOfficial", false);
                    hit.addProperty("serviceType", "");
                    hit.addProperty("groupType", chat.type);
                    hits.add(hit);
                }
            }
        }
        return hits;
    }

    /** JoinChatroomRequest ByIdentifier (a public chat) or ByHash (a chat's private link). */
    JsonElement join(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat found = null;
        synchronized (messages) {
            for (MessageEndpoints.Chat chat : messages.chats()) {
                if (call.text("hash") != null ? call.text("hash").equals(chat.hash)
                        : "public".equals(chat.access) && chat.identifier.equalsIgnoreCase(call.required("identifier"))) {
                    found = chat;
                }
            }
            if (found == null || "private".equals(found.type)) {
                throw new ApiError(404, "unknown_chat", "There is no such group or channel.");
            }
            found.members.add(session.account.userId);
        }
        return announced(found, session, false);
    }

    /** JoinChatroomRequest ByAdmin: an admin adds users. */
    JsonElement addMembers(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = adminChat(session, call);
            chat.members.addAll(users(call.json("users")));
        }
        return announced(chat, session, true);
    }

    /** The user leaves a group or channel; its owner deletes it instead. */
    JsonElement leave(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = group(session, call);
            if (chat.owner == session.account.userId) {
                throw new ApiError(403, "owner", "The owner deletes the chat rather than leave it.");
            }
            chat.members.remove(session.account.userId);
            chat.admins.remove(session.account.userId);
        }
        removed(chat, Set.of(session.account.userId));
        announce(chat, chat.members);
        return null;
    }

    /**
     * The owner deletes the group or channel: it is gone for every member. A private chat goes for
     * the user alone, its history cleared, until a newer message comes.
     */
    JsonElement delete(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        boolean personal;
        synchronized (messages) {
            chat = messages.memberChat(session, MessageEndpoints.number(call.required("groupID")));
            personal = "private".equals(chat.type);
            if (personal) {
                chat.deletedTo.put(session.account.userId, chat.messages.isEmpty() ? 0L : chat.messages.get(chat.messages.size() - 1).id);
                chat.deletedBy.add(session.account.userId);
            } else if (chat.owner != session.account.userId) {
                throw new ApiError(403, "not_owner", "Only the owner deletes the chat.");
            } else {
                messages.remove(chat);
            }
        }
        removed(chat, personal ? Set.of(session.account.userId) : chat.members);
        return null;
    }

    /** GroupAdminRequest: the owner makes members admins, or takes it back. */
    JsonElement admin(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = ownedChat(session, call, "Only the owner names admins.");
            boolean admin = Boolean.parseBoolean(call.required("admin"));
            for (int user : users(call.json("users"))) {
                if (!chat.members.contains(user) || user == chat.owner) {
                    throw new ApiError(404, "unknown_member", "The user is no member to change.");
                }
                if (admin) {
                    chat.admins.add(user);
                } else {
                    chat.admins.remove(user);
                }
            }
        }
        return announced(chat, session, true);
    }

    /** UsersKickDataRequest: an admin removes members; the owner and, but by the owner, admins stay. */
    JsonElement kick(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        Set<Integer> kicked;
        synchronized (messages) {
            chat = adminChat(session, call);
            kicked = users(call.json("users"));
            for (int user : kicked) {
                if (user == chat.owner || chat.admins.contains(user) && chat.owner != session.account.userId) {
                    throw new ApiError(403, "not_allowed", "This member can't be removed by you.");
                }
            }
            chat.members.removeAll(kicked);
            chat.admins.removeAll(kicked);
        }
        removed(chat, kicked);
        return announced(chat, session, true);
    }

    /** ChatroomAccessRequest: an admin makes the chat public under an identifier, or private. */
    JsonElement access(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = adminChat(session, call);
            String access = access(call.required("access"));
            chat.identifier = "public".equals(access) ? freeIdentifier(call.required("identifier"), chat) : null;
            chat.access = access;
        }
        return announced(chat, session, false);
    }

    /** An admin changes the name and description; data as EditGroupDetailsResponse. */
    JsonElement edit(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        JsonObject data = new JsonObject();
        synchronized (messages) {
            chat = adminChat(session, call);
            String name = call.required("name").trim();
            chat.name = name;
            chat.description = call.text("description") == null ? "" : call.text("description");
            data.addProperty("name", chat.name);
            data.addProperty("description", chat.description);
            data.add("category", JsonNull.INSTANCE);
        }
        announce(chat, chat.members);
        return data;
    }

    /** ChatroomConfigRequest: an admin turns the chat's ads and comments on or off. */
    JsonElement config(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = adminChat(session, call);
            chat.ads = Boolean.parseBoolean(call.required("ads"));
            chat.comment = Boolean.parseBoolean(call.required("comment"));
        }
        return announced(chat, session, false);
    }

    /** {"pinMessage": <id>, 0 for none}: an admin pins a message of the chat, or unpins it. */
    JsonElement pinMessage(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = adminChat(session, call);
            long id = MessageEndpoints.number(call.required("pinMessage"));
            if (id != 0 && chat.messages.stream().noneMatch(message -> message.id == id)) {
                throw new ApiError(404, "unknown_message", "There is no such message.");
            }
            chat.pinMessage = id;
        }
        return announced(chat, session, false);
    }

    /** {"mute": true | false} or {"pin": ...}: the user's own setting of the chat, for the user's other sessions too. */
    JsonElement ownSetting(Call call, String key) {
        Accounts.Session session = messages.session(call);
        int user = session.account.userId;
        JsonObject data;
        synchronized (messages) {
            MessageEndpoints.Chat chat = messages.memberChat(session, MessageEndpoints.number(call.required("groupID")));
            Set<Integer> users = key.equals("mute") ? chat.muted : chat.pinnedBy;
            if (Boolean.parseBoolean(call.required(key))) {
                users.add(user);
            } else {
                users.remove(user);
            }
            data = json(chat, user, false);
        }
        streams.relay(Set.of(user), "chat", data, session);
        return data;
    }

    /**
     * The user's history of the chat is cleared up to its newest message, for the user alone; the
     * user's other sessions hear "group" {"to", "status": "empty"}.
     */
    JsonElement clearHistory(Call call) {
        Accounts.Session session = messages.session(call);
        JsonObject emptied = new JsonObject();
        synchronized (messages) {
            MessageEndpoints.Chat chat = messages.memberChat(session, MessageEndpoints.number(call.required("groupID")));
            chat.deletedTo.put(session.account.userId, chat.messages.isEmpty() ? 0L : chat.messages.get(chat.messages.size() - 1).id);
            emptied.addProperty("to", chat.id);
        }
        emptied.addProperty("status", "empty");
        streams.relay(Set.of(session.account.userId), "group", emptied, session);
        return null;
    }

    /** The user leaves a service's chat: the service no longer writes there. */
    JsonElement deactivate(Call call) {
        Accounts.Session session = messages.session(call);
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = messages.memberChat(session, MessageEndpoints.number(call.required("groupID")));
            if (chat.service == 0) {
                throw new ApiError(404, "unknown_chat", "There is no such service chat.");
            }
            chat.members.remove(session.account.userId);
        }
        removed(chat, Set.of(session.account.userId));
        return null;
    }

    /** The chat of a service with the user, as the service opens it (with an identifier, its public channel): its id. */
    long serviceChat(int serviceId, String name, int userId, String identifier) {
        MessageEndpoints.Chat chat;
        synchronized (messages) {
            chat = messages.newChat(accounts.account(userId));
            chat.owner = 0;
            chat.admins.clear();
            chat.type = identifier == null ? "group" : "channel";
            chat.access = identifier == null ? "private" : "public";
            chat.identifier = identifier;
            chat.name = name;
            chat.service = serviceId;
        }
        announce(chat, chat.members);
        return chat.id;
    }

    /** Every member gets the changed chat ("chat"), and the caller the chat as the session's user sees it now. */
    private JsonElement announced(MessageEndpoints.Chat chat, Accounts.Session session, boolean withUsers) {
        announce(chat, chat.members);
        synchronized (messages) {
            return json(chat, session.account.userId, withUsers);
        }
    }

    /** Each user gets the chat as that user sees it ("chat"). */
    private void announce(MessageEndpoints.Chat chat, Collection<Integer> users) {
        for (int user : new ArrayList<>(users)) {
            JsonObject data;
            synchronized (messages) {
                data = json(chat, user, false);
            }
            streams.relay(Set.of(user), "chat", data, null);
        }
    }

    /** The users are no members any more ("chatRemoved"). */
    private void removed(MessageEndpoints.Chat chat, Collection<Integer> users) {
        JsonObject data = new JsonObject();
        data.addProperty("to", chat.id);
        streams.relay(new HashSet<>(users), "chatRemoved", data, null);
    }

    private MessageEndpoints.Chat group(Accounts.Session session, Call call) {
        MessageEndpoints.Chat chat = messages.memberChat(session, MessageEndpoints.number(call.required("groupID")));
        if ("private".equals(chat.type)) {
            throw new ApiError(404, "unknown_chat", "There is no such group or channel.");
        }
        return chat;
    }

    private MessageEndpoints.Chat ownedChat(Accounts.Session session, Call call, String refusal) {
        MessageEndpoints.Chat chat = group(session, call);
        if (chat.owner != session.account.userId) {
            throw new ApiError(403, "not_owner", refusal);
        }
        return chat;
    }

    private MessageEndpoints.Chat adminChat(Accounts.Session session, Call call) {
        MessageEndpoints.Chat chat = group(session, call);
        if (!chat.admins.contains(session.account.userId)) {
            throw new ApiError(403, "not_admin", "Only the chat's admins may do this.");
        }
        return chat;
    }

    private static String access(String access) {
        if (!access.equals("public") && !access.equals("private")) {
            throw ApiError.badRequest("A chat's access is \"public\" or \"private\".");
        }
        return access;
    }

    /** A public identifier: letters, digits, dots and underscores, five at least, no other chat's. */
    private String freeIdentifier(String identifier, MessageEndpoints.Chat owner) {
        if (!identifier.matches("[a-zA-Z0-9._]{5,32}")) {
            throw new ApiError(400, "invalid_identifier", "A link takes 5 to 32 letters, digits, dots or underscores.");
        }
        for (MessageEndpoints.Chat chat : messages.chats()) {
            if (chat != owner && identifier.equalsIgnoreCase(chat.identifier)) {
                throw new ApiError(409, "identifier_taken", "This link is taken.");
            }
        }
        return identifier;
    }

    private String newHash() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder hash = new StringBuilder();
        for (byte b : bytes) {
            hash.append(String.format("%02x", b));
        }
        return hash.toString();
    }

    /** The ids of a "users" list; each must name a user. */
    private Set<Integer> users(JsonElement list) {
        Set<Integer> users = new HashSet<>();
        if (list == null) {
            return users;
        }
        JsonArray array = list.isJsonArray() ? list.getAsJsonArray() : JsonParser.parseString(list.getAsString()).getAsJsonArray();
        for (JsonElement id : array) {
            if (accounts.account(id.getAsInt()) == null) {
                throw new ApiError(404, "unknown_user", "There is no such user.");
            }
            users.add(id.getAsInt());
        }
        return users;
    }

    private long lastTime(MessageEndpoints.Chat chat) {
        return chat.messages.isEmpty() ? 0 : chat.messages.get(chat.messages.size() - 1).time;
    }

    /** A user in UserResponse's form; admin within the chat. */
    private JsonObject user(int userId, MessageEndpoints.Chat chat) {
        Accounts.Account account = accounts.account(userId);
        Map<String, String> profile = settings.profile(account);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("nickname", profile.getOrDefault("nickname", account.mobile));
        user.addProperty("username", profile.getOrDefault("username", account.username));
        user.addProperty("description", profile.getOrDefault("description", ""));
        user.addProperty("last_activity", 0);
        user.addProperty("admin", chat.admins.contains(userId));
        user.addProperty("uuid", account.uuid);
        user.addProperty("isDeleted", false);
        return user;
    }

    /**
     * The chat in ChatroomResponseData's form as the user sees it. A private chat is named for the
     * other member and lists both; another chat lists its members with withUsers.
     */
    private JsonObject json(MessageEndpoints.Chat chat, int viewer, boolean withUsers) {
        boolean personal = "private".equals(chat.type);
        // The user's chat with himself (his saved messages) is named for him.
        int other = personal ? viewer : 0;
        for (int member : chat.members) {
            if (personal && member != viewer) {
                other = member;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("groupId", chat.id);
        json.addProperty("type", chat.type);
        json.addProperty("access", chat.access);
        json.addProperty("name", personal && other != 0 ? user(other, chat).get("nickname").getAsString() : chat.name);
        json.addProperty("description", chat.description);
        json.addProperty("member_count", chat.members.size());
        json.addProperty("read", chat.readMarks.getOrDefault(viewer, 0L));
        if (!personal) {
            json.addProperty("owner", chat.owner);
        }
        json.addProperty("identifier", chat.identifier);
        json.addProperty("hash", chat.members.contains(viewer) ? chat.hash : null);
        json.addProperty("badge", chat.members.contains(viewer) ? messages.unread(chat, viewer) : 0);
        json.addProperty("mute", chat.muted.contains(viewer));
        json.addProperty("official", false);
        json.addProperty("is_owner", !personal && chat.owner == viewer);
        json.addProperty("pin", chat.pinnedBy.contains(viewer));
        json.addProperty("is_admin", !personal && chat.admins.contains(viewer));
        json.addProperty("pinMessage", chat.pinMessage);
        json.addProperty("deletedTo", chat.deletedTo.getOrDefault(viewer, 0L));
        if (chat.service > 0) {
            json.addProperty("service_id", chat.service);
        }
        json.addProperty("last_message_time", lastTime(chat));
        if (other != 0) {
            json.addProperty("opposite_id", other);
            json.addProperty("oppositeUUID", accounts.account(other).uuid);
        }
        json.addProperty("ads", chat.ads);
        json.addProperty("comment", chat.comment);
        JsonArray users = new JsonArray();
        if (personal || withUsers) {
            for (int member : chat.members) {
                users.add(user(member, chat));
            }
        }
        json.add("users", users);
        MessageEndpoints.Message last = messages.last(chat, viewer);
        if (last != null) {
            json.add("lastMessage", messages.json(last, viewer));
        }
        return json;
    }
}
