// A stand-in for the messenger's server, for runs and tests: the chats' messages kept in memory
// (send, forward, edit, delete, read marks, history, search, likes, a poll stopped, a post's
// comments), the files uploaded for them, the members' actions (typing...) and the event stream's
// address; each change goes out to the members' event streams. MessengerServer's header lists the paths.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Every method that reads or changes chats holds the object's lock. */
final class MessageEndpoints {
    private static final int PAGE = 50;
    private static final int COMMENTS_PAGE = 20;

    static final class Chat {
        final long id;
        final Set<Integer> members = new LinkedHashSet<>();
        /** "private" (two members), "group" or "channel" (only its admins post). */
        String type = "private";
        String name = "";
        String description = "";
        /** "public" (found by search, joined by its identifier) or "private" (joined by its link's hash). */
        String access = "private";
        String identifier;
        String hash;
        int owner;
        final Set<Integer> admins = new LinkedHashSet<>();
        boolean ads;
        boolean comment;
        /** The pinned message's id; 0 for none. */
        long pinMessage;
        /** A service's chat: the service's id; 0 for another chat. */
        int service;
        /** The members who muted the chat, and who pinned it in their chat lists. */
        final Set<Integer> muted = new HashSet<>();
        final Set<Integer> pinnedBy = new HashSet<>();
        /** Per member, the newest message id of the history it cleared for itself. */
        final Map<Integer, Long> deletedTo = new HashMap<>();
        /** Members who deleted this private chat: it leaves their lists until a newer message. */
        final Set<Integer> deletedBy = new HashSet<>();
        /** Per member, the newest message id it has read. */
        final Map<Integer, Long> readMarks = new HashMap<>();
        /** Oldest first; ids grow. */
        final List<Message> messages = new ArrayList<>();

        Chat(long id) {
            this.id = id;
        }
    }

    static final class Message {
        long id;
        Chat chat;
        Accounts.Account from;
        String type;
        long time;
        String data;
        JsonObject file;
        JsonObject forward;
        Long reply;
        JsonElement mention;
        String opengraph;
        /**
         * A bot's buttons under the message, its keyboard in place of the input's, and its form:
         * JSON text, as a bot posts them.
         */
        String inlineKeyboard;
        String replyKeyboard;
        String form;
        Integer receiver;
        /** Members who deleted it for themselves only. */
        final Set<Integer> hiddenFor = new HashSet<>();
        /** Sessions that asked to hear of its changes (MessageSubscriptionRequest). */
        final Set<Accounts.Session> subscribers = new HashSet<>();
        final Set<Integer> likedBy = new HashSet<>();
        /** A poll's votes: each voter's option. */
        final Map<Integer, String> votes = new HashMap<>();
        /** The comments on a post, oldest first, CommentResponseModel's JSON. */
        final List<JsonObject> comments = new ArrayList<>();

        /** Whether the user no longer sees it: deleted or cleared by that user alone. */
        boolean hiddenFrom(int userId) {
            return hiddenFor.contains(userId) || id <= chat.deletedTo.getOrDefault(userId, 0L);
        }
    }

    private final Accounts accounts;
    private final EventStreams streams;
    private final Map<Long, Chat> chats = new HashMap<>();
    /** Private chats by their two members, smaller user id first. */
    private final Map<String, Chat> privateChats = new HashMap<>();
    private final Map<Long, Message> messages = new HashMap<>();
    /** Uploaded files by URL: what the upload returned. */
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private MessengerServer server;
    private long nextChatId = 1;
    private long nextMessageId = 1;
    private long nextUploadId = 1;
    private long nextCommentId = 1;

    MessageEndpoints(Accounts accounts, EventStreams streams) {
        this.accounts = accounts;
        this.streams = streams;
    }

    void register(MessengerServer server) {
        this.server = server;
        server.route("GET", "/sse/config.json", this::sseConfig);
        server.route("POST", "/files/upload.json", this::upload);
        server.route("POST", "/messages/send.json", this::send);
        server.route("POST", "/messages/edit.json", this::edit);
        server.route("POST", "/messages/delete.json", this::delete);
        server.route("POST", "/messages/seen.json", this::seen);
        server.route("POST", "/messages/action.json", this::action);
        server.route("POST", "/messages/subscribe.json", this::subscribe);
        server.route("GET", "/messages/list.json", this::list);
        server.route("POST", "/messages/search.json", this::search);
        server.route("POST", "/messages/like.json", this::like);
        server.route("POST", "/polls/stop.json", this::stopPoll);
        server.route("POST", "/polls/vote.json", this::vote);
        server.route("POST", "/polls/retractVote.json", this::retractVote);
        server.route("GET", "/comments.json", this::comments);
        server.route("POST", "/comment/create", this::createComment);
    }

    /** The users who share a chat with the user. */
    synchronized Set<Integer> peers(int userId) {
        Set<Integer> peers = new HashSet<>();
        for (Chat chat : chats.values()) {
            if (chat.members.contains(userId)) {
                peers.addAll(chat.members);
            }
        }
        peers.remove(userId);
        return peers;
    }

    /** The private chat of two users, made on first use. */
    synchronized long privateChat(int userId, int otherUserId) {
        return privateChat(accounts.account(userId), accounts.account(otherUserId)).id;
    }

    /** A bot's text with its buttons or form (JSON text, or null), posted to a chat it is in; its id. */
    long botMessage(int botUserId, long chatId, String text, String inlineKeyboard, String form) {
        Message message = new Message();
        Set<Integer> members;
        synchronized (this) {
            Chat chat = chats.get(chatId);
            message.chat = chat;
            message.from = accounts.account(botUserId);
            message.type = "msgText";
            message.data = text;
            message.inlineKeyboard = inlineKeyboard;
            message.form = form;
            message.id = nextMessageId++;
            message.time = accounts.now().toEpochMilli();
            chat.messages.add(message);
            messages.put(message.id, message);
            members = new HashSet<>(chat.members);
        }
        streams.relay(members, "message", json(message), null);
        return message.id;
    }

    /** A bot's message takes new inline buttons (JSON text, or null); its chat's members get it ("edit"). */
    void botEdit(long messageId, String inlineKeyboard) {
        Message message;
        Set<Integer> told;
        synchronized (this) {
            message = messages.get(messageId);
            message.inlineKeyboard = inlineKeyboard;
            told = audience(message);
        }
        streams.relay(told, "edit", json(message), null);
    }

    /** A message the server writes itself in the private chat of two users (a call's log), sent to both. */
    JsonObject postPrivate(Accounts.Account from, Accounts.Account to, String type, String data) {
        Message message = new Message();
        Set<Integer> members;
        synchronized (this) {
            message.chat = privateChat(from, to);
            message.from = from;
            message.receiver = to.userId;
            message.type = type;
            message.data = data;
            message.id = nextMessageId++;
            message.time = accounts.now().toEpochMilli();
            message.chat.messages.add(message);
            messages.put(message.id, message);
            members = new HashSet<>(message.chat.members);
        }
        JsonObject json = json(message);
        streams.relay(members, "message", json, null);
        return json;
    }

    JsonElement sseConfig(Call call) {
        session(call);
        JsonObject data = new JsonObject();
        data.addProperty("SSEServerAddress", server.baseUrl() + "/sse/events");
        return data;
    }

    /** Keeps the "file" part and answers what a message sends to attach it. */
    JsonElement upload(Call call) {
        session(call);
        Call.Upload part = call.upload("file");
        if (part == null) {
            throw ApiError.badRequest("The part \"file\" is missing.");
        }
        String name;
        synchronized (this) {
            name = nextUploadId++ + "-" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        }
        JsonObject file = new JsonObject();
        file.addProperty("url", server.putFile(name, part.bytes));
        file.addProperty("name", part.fileName);
        file.addProperty("size", part.bytes.length);
        synchronized (this) {
            uploads.put(file.get("url").getAsString(), file);
        }
        return file;
    }

    /**
     * A message to chat "to", or to the private chat with "participateUserID" (made on first use);
     * a "forward" copies data {"group_id", "id"}, a file message's data is what the upload returned;
     * a bot's "reply_keyboard" goes with its message.
     */
    JsonElement send(Call call) {
        Accounts.Session session = session(call);
        String type = call.required("type");
        Message message;
        Set<Integer> members;
        synchronized (this) {
            Chat chat = call.text("to") != null ? memberChat(session, number(call.text("to")))
                    : privateChat(session.account, accounts.account((int) number(call.required("participateUserID"))));
            if ("channel".equals(chat.type) && !chat.admins.contains(session.account.userId)) {
                throw new ApiError(403, "not_admin", "Only the channel's admins post in it.");
            }
            message = new Message();
            message.chat = chat;
            message.from = session.account;
            message.reply = call.text("reply") == null ? null : number(call.text("reply"));
            message.mention = call.text("mention") == null ? null : JsonParser.parseString(call.text("mention"));
            message.opengraph = call.text("opengraph");
            message.replyKeyboard = call.text("reply_keyboard");
            if (chat.members.size() == 2) {
                for (int member : chat.members) {
                    if (member != session.account.userId) {
                        message.receiver = member;
                    }
                }
            }
            JsonElement data = call.json("data");
            if ("forward".equals(type)) {
                JsonObject source = data.getAsJsonObject();
                Message original = messages.get(source.get("id").getAsLong());
                if (original == null || original.chat.id != source.get("group_id").getAsLong()
                        || !original.chat.members.contains(session.account.userId)) {
                    throw new ApiError(404, "unknown_message", "There is no such message to forward.");
                }
                message.type = original.type;
                message.data = original.data;
                message.file = original.file;
                message.forward = original.forward != null ? original.forward : person(original.from);
            } else if (data != null && data.isJsonObject()) {
                // A file message: what the upload returned, with the caption and the message's data.
                JsonObject given = data.getAsJsonObject();
                JsonObject file = given.has("url") ? uploads.get(given.get("url").getAsString()) : null;
                if (file == null) {
                    throw new ApiError(404, "unknown_file", "The file was not uploaded.");
                }
                message.type = type;
                message.data = given.has("data") ? given.get("data").getAsString() : null;
                message.file = file.deepCopy();
                message.file.addProperty("caption", given.has("caption") ? given.get("caption").getAsString() : "");
            } else {
                message.type = type;
                message.data = call.text("data");
                if ("msgLive".equals(type) && message.data.contains("\"stream_id\"")) {
                    // Watchers get the lent server's stream at this server's address.
                    JsonObject live = JsonParser.parseString(message.data).getAsJsonObject();
                    live.addProperty("hls_url", server.baseUrl() + "/live/" + live.get("stream_id").getAsString() + "/index.m3u8");
                    message.data = live.toString();
                }
            }
            message.id = nextMessageId++;
            message.time = accounts.now().toEpochMilli();
            chat.messages.add(message);
            messages.put(message.id, message);
            members = new HashSet<>(chat.members);
        }
        JsonObject json = json(message);
        streams.relay(members, "message", json, session);
        members.remove(session.account.userId);
        for (int member : members) {
            if (streams.isOpen(member)) {
                // It reached another member's phone: the sender's phones show it delivered.
                JsonObject delivered = event("deliver", message.chat.id, message.id, null);
                streams.relay(Collections.singleton(session.account.userId), "deliver", delivered, null);
                break;
            }
        }
        return json;
    }

    /** Changes a message's text, or the caption of a file message; only its sender may. */
    JsonElement edit(Call call) {
        Accounts.Session session = session(call);
        Message message;
        Set<Integer> told;
        synchronized (this) {
            message = ownMessage(session, number(call.required("id")));
            String data = call.text("data") == null ? "" : call.text("data");
            if (message.file != null) {
                message.file.addProperty("caption", data);
            } else {
                message.data = data;
            }
            if (call.text("opengraph") != null) {
                message.opengraph = call.text("opengraph");
            }
            told = audience(message);
        }
        JsonObject json = json(message);
        streams.relay(told, "edit", json, session);
        return json;
    }

    /**
     * Deletes messages: for every member ("both", only the sender's own messages), or for this
     * user alone.
     */
    JsonElement delete(Call call) {
        Accounts.Session session = session(call);
        JsonObject data = call.text("data") == null ? new JsonObject() : JsonParser.parseString(call.text("data")).getAsJsonObject();
        boolean both = data.has("both") && data.get("both").getAsBoolean();
        JsonArray ids = JsonParser.parseString(call.required("id")).getAsJsonArray();
        for (JsonElement id : ids) {
            Message message;
            Set<Integer> told;
            synchronized (this) {
                message = both ? ownMessage(session, id.getAsLong()) : memberMessage(session, id.getAsLong());
                if (both) {
                    message.chat.messages.remove(message);
                    messages.remove(message.id);
                    told = audience(message);
                } else {
                    message.hiddenFor.add(session.account.userId);
                    told = Collections.singleton(session.account.userId);
                }
            }
            streams.relay(told, "delete", event("delete", message.chat.id, message.id, person(message.from)), session);
        }
        return null;
    }

    /**
     * The user's phone came online and gets what was sent to it: the others in each of its chats
     * hear that their messages up to its newest one reached it.
     */
    void delivered(int userId) {
        Map<JsonObject, Set<Integer>> told = new HashMap<>();
        synchronized (this) {
            for (Chat chat : chats.values()) {
                Message last = chat.members.contains(userId) ? last(chat, userId) : null;
                if (last != null) {
                    Set<Integer> others = new HashSet<>(chat.members);
                    others.remove(userId);
                    told.put(event("deliver", chat.id, last.id, null), others);
                }
            }
        }
        told.forEach((event, others) -> streams.relay(others, "deliver", event, null));
    }

    /** The user has read the chat up to the message; the other members see the mark. */
    JsonElement seen(Call call) {
        Accounts.Session session = session(call);
        long upTo = number(call.required("id"));
        Set<Integer> members;
        Chat chat;
        synchronized (this) {
            chat = memberChat(session, number(call.required("to")));
            Long mark = chat.readMarks.get(session.account.userId);
            if (mark != null && mark >= upTo) {
                return null;
            }
            chat.readMarks.put(session.account.userId, upTo);
            members = new HashSet<>(chat.members);
        }
        streams.relay(members, "seen", event("seen", chat.id, upTo, person(session.account)), session);
        return null;
    }

    /** What the user does in the chat now ("typing", "recordingVoice"...), for the others to show. */
    JsonElement action(Call call) {
        Accounts.Session session = session(call);
        String type = call.required("type");
        Set<Integer> members;
        Chat chat;
        synchronized (this) {
            chat = memberChat(session, number(call.required("to")));
            members = new HashSet<>(chat.members);
        }
        members.remove(session.account.userId);
        JsonObject event = event(type, chat.id, null, person(session.account));
        streams.relay(members, "action", event, session);
        return null;
    }

    /** The session hears of changes of these messages (edits, deletes) from now on. */
    JsonElement subscribe(Call call) {
        Accounts.Session session = session(call);
        JsonArray list = JsonParser.parseString(call.required("messages")).getAsJsonArray();
        synchronized (this) {
            for (JsonElement item : list) {
                Message message = messages.get(item.getAsJsonObject().get("msgID").getAsLong());
                if (message != null && message.chat.members.contains(session.account.userId)) {
                    message.subscribers.add(session);
                }
            }
        }
        return null;
    }

    /**
     * BaseMessageRequest {"type": "like" | "unlike", "id"}: the user likes a message, or takes the
     * like back; the others hear the count ("like"). data: that event.
     */
    JsonElement like(Call call) {
        Accounts.Session session = session(call);
        boolean like = "like".equals(call.required("type"));
        JsonObject event;
        Set<Integer> told;
        synchronized (this) {
            Message message = memberMessage(session, number(call.required("id")));
            if (like) {
                message.likedBy.add(session.account.userId);
            } else {
                message.likedBy.remove(session.account.userId);
            }
            event = event("like", message.chat.id, message.id, person(session.account));
            event.addProperty("likes", message.likedBy.size());
            told = audience(message);
        }
        streams.relay(told, "like", event, session);
        return event;
    }

    /**
     * Form field "data": {"poll_id"}: the sender of a poll (a message "msgPoll" whose data is
     * the poll, PollModel's JSON) or an admin of its chat closes it ("isClosed"); the members get
     * the message ("edit"). data: the poll.
     */
    JsonElement stopPoll(Call call) {
        Accounts.Session session = session(call);
        String pollId = JsonParser.parseString(call.required("data")).getAsJsonObject().get("poll_id").getAsString();
        Message found = null;
        JsonObject poll = null;
        Set<Integer> told;
        synchronized (this) {
            for (Message message : messages.values()) {
                if ("msgPoll".equals(message.type) && message.chat.members.contains(session.account.userId)) {
                    JsonObject data = JsonParser.parseString(message.data).getAsJsonObject();
                    if (data.has("id") && pollId.equals(data.get("id").getAsString())) {
                        found = message;
                        poll = data;
                    }
                }
            }
            if (found == null) {
                throw new ApiError(404, "unknown_poll", "There is no such poll.");
            }
            if (found.from.userId != session.account.userId && !found.chat.admins.contains(session.account.userId)) {
                throw new ApiError(403, "not_allowed", "Only the poll's sender or an admin stops it.");
            }
            poll.addProperty("isClosed", true);
            found.data = poll.toString();
            told = audience(found);
        }
        streams.relay(told, "edit", json(found), session);
        return poll;
    }

    /**
     * Form field "data": {"option_id"}: the user votes for the option of an open poll of the user's
     * chats (the newest that has it), once; the other members get the message ("edit"), each with
     * its own "selectedOption". data: the poll as the voter sees it. Errors: 404 unknown_option,
     * 409 already_voted.
     */
    JsonElement vote(Call call) {
        Accounts.Session session = session(call);
        String option = JsonParser.parseString(call.required("data")).getAsJsonObject().get("option_id").getAsString();
        Message found = null;
        synchronized (this) {
            for (Message message : messages.values()) {
                if ("msgPoll".equals(message.type) && message.chat.members.contains(session.account.userId)
                        && (found == null || message.id > found.id) && message.data.contains("\"" + option + "\"")) {
                    JsonObject poll = JsonParser.parseString(message.data).getAsJsonObject();
                    if (!poll.has("isClosed") || !poll.get("isClosed").getAsBoolean()) {
                        for (JsonElement item : poll.getAsJsonArray("options")) {
                            if (option.equals(item.getAsJsonObject().get("id").getAsString())) {
                                found = message;
                            }
                        }
                    }
                }
            }
            if (found == null) {
                throw new ApiError(404, "unknown_option", "There is no such open poll option.");
            }
            if (found.votes.containsKey(session.account.userId)) {
                throw new ApiError(409, "already_voted", "You voted in this poll already.");
            }
            found.votes.put(session.account.userId, option);
            count(found, option, 1);
        }
        return relayPoll(found, session);
    }

    /** Form field "data": {"poll_id"}: the user's vote is taken back; the members, the user too, get "edit". data: the poll. */
    JsonElement retractVote(Call call) {
        Accounts.Session session = session(call);
        String pollId = JsonParser.parseString(call.required("data")).getAsJsonObject().get("poll_id").getAsString();
        Message found = null;
        synchronized (this) {
            for (Message message : messages.values()) {
                if ("msgPoll".equals(message.type) && message.votes.containsKey(session.account.userId)
                        && pollId.equals(JsonParser.parseString(message.data).getAsJsonObject().get("id").getAsString())) {
                    found = message;
                }
            }
            if (found == null) {
                throw new ApiError(404, "unknown_vote", "You have no vote in this poll.");
            }
            count(found, found.votes.remove(session.account.userId), -1);
        }
        return relayPoll(found, null);
    }

    /** Adds to the option's votes and the poll's total. */
    private static void count(Message poll, String option, int change) {
        JsonObject data = JsonParser.parseString(poll.data).getAsJsonObject();
        data.addProperty("totalVotes", data.get("totalVotes").getAsInt() + change);
        for (JsonElement item : data.getAsJsonArray("options")) {
            if (option.equals(item.getAsJsonObject().get("id").getAsString())) {
                item.getAsJsonObject().addProperty("votes", item.getAsJsonObject().get("votes").getAsInt() + change);
            }
        }
        poll.data = data.toString();
    }

    /** Each member (but for the session) gets the poll's message with its own vote; the poll as that session's user sees it. */
    private JsonObject relayPoll(Message poll, Accounts.Session except) {
        JsonObject mine = null;
        for (int user : audience(poll)) {
            JsonObject json;
            synchronized (this) {
                json = json(poll, user);
            }
            streams.relay(Set.of(user), "edit", json, except);
            if (except != null && user == except.account.userId) {
                mine = JsonParser.parseString(json.get("data").getAsString()).getAsJsonObject();
            }
        }
        return mine;
    }

    /**
     * A page of a chat's history, oldest first: the newest messages, or with "from" those at or
     * before it ("direction": "up") or after it ("down").
     */
    synchronized JsonElement list(Call call) {
        Accounts.Session session = session(call);
        Chat chat = readableChat(session, number(call.required("to")));
        Long from = call.text("from") == null ? null : number(call.text("from"));
        boolean down = "down".equals(call.text("direction"));
        int limit = call.text("limit") == null ? PAGE : (int) number(call.text("limit"));
        List<Message> page = new ArrayList<>();
        for (Message message : chat.messages) {
            if (!message.hiddenFrom(session.account.userId)
                    && (from == null || (down ? message.id > from : message.id <= from))) {
                page.add(message);
            }
        }
        List<Message> cut = down ? page.subList(0, Math.min(limit, page.size()))
                : page.subList(Math.max(0, page.size() - limit), page.size());
        JsonArray list = new JsonArray();
        for (Message message : cut) {
            list.add(json(message, session.account.userId));
        }
        JsonObject data = new JsonObject();
        data.add("messages", list);
        return data;
    }

    /** A page ("page", from 1) of the post's comments, newest first. */
    synchronized JsonElement comments(Call call) {
        Message post = post(session(call), call);
        int skip = (call.text("page") == null ? 0 : (int) number(call.text("page")) - 1) * COMMENTS_PAGE;
        JsonArray list = new JsonArray();
        for (int i = post.comments.size() - 1 - skip; i >= 0 && list.size() < COMMENTS_PAGE; i--) {
            list.add(post.comments.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("comments", list);
        return data;
    }

    /**
     * A member (a channel's reader too) comments on a post of a chat whose comments are on; data:
     * the comment.
     */
    synchronized JsonElement createComment(Call call) {
        Accounts.Session session = session(call);
        Message post = post(session, call);
        if (!post.chat.comment || !post.chat.members.contains(session.account.userId)) {
            throw new ApiError(403, "comments_off", "You can't comment here.");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId++);
        comment.addProperty("user_id", session.account.userId);
        comment.addProperty("content", call.required("content"));
        post.comments.add(comment);
        return comment;
    }

    /** The post "message_id" of the chat "group_id", which the user can read. */
    private Message post(Accounts.Session session, Call call) {
        Chat chat = readableChat(session, number(call.required("group_id")));
        Message message = messages.get(number(call.required("message_id")));
        if (message == null || message.chat != chat || message.hiddenFrom(session.account.userId)) {
            throw new ApiError(404, "unknown_message", "There is no such message.");
        }
        return message;
    }

    /**
     * The user's messages whose text or caption holds "text" (case ignored), newest first: in one
     * chat ("groupID") or all of the user's, before the message "fromDate" when given.
     */
    synchronized JsonElement search(Call call) {
        Accounts.Session session = session(call);
        String needle = call.required("text").toLowerCase(Locale.ROOT);
        Long chatId = call.text("groupID") == null ? null : number(call.text("groupID"));
        long before = call.text("fromDate") == null || number(call.text("fromDate")) <= 0 ? Long.MAX_VALUE : number(call.text("fromDate"));
        JsonArray hits = new JsonArray();
        List<Message> all = new ArrayList<>(messages.values());
        all.sort((a, b) -> Long.compare(b.id, a.id));
        for (Message message : all) {
            String text = message.file != null ? message.file.get("caption").getAsString() : message.data;
            if (message.id < before && message.chat.members.contains(session.account.userId)
                    && !message.hiddenFrom(session.account.userId)
                    && (chatId == null || message.chat.id == chatId)
                    && text != null && text.toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject hit = new JsonObject();
                hit.addProperty("msgID", message.id);
                hit.addProperty("text", text);
                hit.addProperty("time", message.time);
                hit.addProperty("avatar", "");
                hit.addProperty("conversationName", message.chat.members.size() == 2 ? null : "");
                hit.addProperty("groupType", message.chat.members.size() == 2 ? "private" : "group");
                hit.addProperty("groupID", message.chat.id);
                hit.addProperty("senderName", message.from.mobile);
                hit.addProperty("messageType", message.type);
                hit.addProperty("senderUser", message.from.userId);
                hits.add(hit);
            }
        }
        return hits;
    }

    Accounts.Session session(Call call) {
        Accounts.Session session = accounts.session(call.header("token"));
        if (session == null) {
            throw new ApiError(401, "unauthorized", "Please log in again.");
        }
        return session;
    }

    private Chat privateChat(Accounts.Account account, Accounts.Account other) {
        if (other == null) {
            throw new ApiError(404, "unknown_user", "There is no such user.");
        }
        String key = Math.min(account.userId, other.userId) + ":" + Math.max(account.userId, other.userId);
        return privateChats.computeIfAbsent(key, k -> {
            Chat chat = new Chat(nextChatId++);
            chat.members.add(account.userId);
            chat.members.add(other.userId);
            chats.put(chat.id, chat);
            return chat;
        });
    }

    /** A chat the user is a member of, or a public one, which anyone may read. */
    Chat readableChat(Accounts.Session session, long id) {
        Chat chat = chats.get(id);
        if (chat != null && "public".equals(chat.access)) {
            return chat;
        }
        return memberChat(session, id);
    }

    /** A new group or channel; its maker owns it. */
    synchronized Chat newChat(Accounts.Account owner) {
        Chat chat = new Chat(nextChatId++);
        chat.owner = owner.userId;
        chat.members.add(owner.userId);
        chat.admins.add(owner.userId);
        chats.put(chat.id, chat);
        return chat;
    }

    synchronized Chat chat(long id) {
        return chats.get(id);
    }

    synchronized List<Chat> chats() {
        return new ArrayList<>(chats.values());
    }

    /** A deleted group or channel: it and its messages are gone. */
    synchronized void remove(Chat chat) {
        chats.remove(chat.id);
        for (Message message : chat.messages) {
            messages.remove(message.id);
        }
    }

    /** The newest message the user sees in the chat, or null. */
    synchronized Message last(Chat chat, int userId) {
        for (int i = chat.messages.size() - 1; i >= 0; i--) {
            if (!chat.messages.get(i).hiddenFrom(userId)) {
                return chat.messages.get(i);
            }
        }
        return null;
    }

    /** How many of the others' messages the user has not read in the chat. */
    synchronized int unread(Chat chat, int userId) {
        long mark = chat.readMarks.getOrDefault(userId, 0L);
        int count = 0;
        for (Message message : chat.messages) {
            if (message.id > mark && message.from.userId != userId && !message.hiddenFrom(userId)) {
                count++;
            }
        }
        return count;
    }

    Chat memberChat(Accounts.Session session, long id) {
        Chat chat = chats.get(id);
        if (chat == null || !chat.members.contains(session.account.userId)) {
            throw new ApiError(404, "unknown_chat", "There is no such chat.");
        }
        return chat;
    }

    /** A message of a chat the user may read (a member's, or a public chat's). */
    synchronized Message readableMessage(Accounts.Session session, long id) {
        Message message = messages.get(id);
        if (message == null) {
            throw new ApiError(404, "unknown_message", "There is no such message.");
        }
        readableChat(session, message.chat.id);
        return message;
    }

    private Message memberMessage(Accounts.Session session, long id) {
        Message message = messages.get(id);
        if (message == null || !message.chat.members.contains(session.account.userId)) {
            throw new ApiError(404, "unknown_message", "There is no such message.");
        }
        return message;
    }

    private Message ownMessage(Accounts.Session session, long id) {
        Message message = memberMessage(session, id);
        if (message.from.userId != session.account.userId) {
            throw new ApiError(403, "not_sender", "Only its sender can change this message.");
        }
        return message;
    }

    /** Who hears of a message's change: the chat's members and the sessions subscribed to it. */
    private static Set<Integer> audience(Message message) {
        Set<Integer> users = new HashSet<>(message.chat.members);
        for (Accounts.Session session : message.subscribers) {
            users.add(session.account.userId);
        }
        return users;
    }

    static JsonObject person(Accounts.Account account) {
        JsonObject from = new JsonObject();
        from.addProperty("id", account.userId);
        from.addProperty("name", account.mobile);
        from.addProperty("uuid", account.uuid);
        return from;
    }

    /** An event that is no whole message: a delete, read mark, delivery, like or action in a chat. */
    private static JsonObject event(String type, long chatId, Long messageId, JsonObject from) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.addProperty("to", chatId);
        if (messageId != null) {
            event.addProperty("id", messageId);
        }
        if (from != null) {
            event.add("from", from);
        }
        return event;
    }

    /**
     * The message as the user sees it: whether the user "liked" it, and a poll's data holds the
     * user's own vote as "selectedOption".
     */
    JsonObject json(Message message, int user) {
        JsonObject json = json(message);
        json.addProperty("liked", message.likedBy.contains(user));
        if (message.votes.containsKey(user)) {
            JsonObject data = JsonParser.parseString(message.data).getAsJsonObject();
            data.addProperty("selectedOption", message.votes.get(user));
            json.addProperty("data", data.toString());
        }
        return json;
    }

    /**
     * A message in BaseMessageResponse's form, with its "likes"; a post of a public channel carries
     * its "link", and a message that was answered or commented on the number of its answers and
     * comments ("replies").
     */
    JsonObject json(Message message) {
        JsonObject json = new JsonObject();
        json.addProperty("messageID", message.id);
        json.addProperty("id", message.id);
        json.addProperty("to", message.chat.id);
        json.addProperty("type", message.type);
        json.addProperty("time", message.time);
        json.add("from", person(message.from));
        if (message.receiver != null) {
            json.addProperty("participateUserID", message.receiver);
        }
        if (message.data != null) {
            json.addProperty("data", message.data);
        }
        if (message.file != null) {
            json.add("file", message.file);
        }
        if (message.forward != null) {
            json.add("forward", message.forward);
        }
        if (message.reply != null) {
            json.addProperty("reply", message.reply);
        }
        if (message.mention != null) {
            json.add("mention", message.mention);
        }
        if (message.opengraph != null) {
            json.addProperty("opengraph", message.opengraph);
        }
        if (message.inlineKeyboard != null) {
            json.addProperty("inline_keyboard", message.inlineKeyboard);
        }
        if (message.replyKeyboard != null) {
            json.addProperty("reply_keyboard", message.replyKeyboard);
        }
        if (message.form != null) {
            json.addProperty("form", message.form);
        }
        if ("channel".equals(message.chat.type) && "public".equals(message.chat.access)) {
            json.addProperty("link", server.baseUrl() + "/" + message.chat.identifier + "/" + message.id);
        }
        synchronized (this) {
            long replies = message.chat.messages.stream().filter(other -> Long.valueOf(message.id).equals(other.reply)).count()
                    + message.comments.size();
            if (replies > 0) {
                json.addProperty("replies", replies);
            }
            json.addProperty("likes", message.likedBy.size());
        }
        return json;
    }

    static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("\"" + text + "\" is no number.");
        }
    }
}
