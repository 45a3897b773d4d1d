package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The chat folders of one account (the chat list's categories), the chats in each, and which one
 * the list shows. All persist in the account's own preferences file: each folder as
 * "folder_<id>" = its name, its chats as "chats_<id>" = their ids, the selection as "selected". Links name a folder by its name in lower case; folderIds maps those
 * keys to ids for the account whose manager was fetched last.
 */
public final class FolderManager {
    /** Folder keys (names in lower case) to folder ids. */
    public static final HashMap<String, Long> folderIds = new HashMap<>();

    private static final FolderManager[] instances = new FolderManager[AccountManager2.MAX_ACCOUNTS];
    private static final String FOLDER_PREFIX = "folder_";
    private static final String CHATS_PREFIX = "chats_";

    private final SharedPreferences prefs;
    /** Folder ids to names, in id order. */
    private final Map<Long, String> folders = new LinkedHashMap<>();

    private FolderManager(int account) {
        prefs = SmsApp.context.getSharedPreferences("folders" + account, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(FOLDER_PREFIX)) {
                folders.put(Long.parseLong(entry.getKey().substring(FOLDER_PREFIX.length())),
                        String.valueOf(entry.getValue()));
            }
        }
    }

    /** The account's manager; its folders become the ones folderIds names. */
    public static FolderManager getInstance(int account) {
        synchronized (instances) {
            FolderManager manager = instances[account];
            if (manager == null) {
                manager = new FolderManager(account);
                instances[account] = manager;
            }
            synchronized (manager) {
                synchronized (folderIds) {
                    folderIds.clear();
                    for (Map.Entry<Long, String> folder : manager.folders.entrySet()) {
                        folderIds.put(folder.getValue().toLowerCase(), folder.getKey());
                    }
                }
            }
            return manager;
        }
    }

    public boolean hasFolder(long folderId) {
        return folders.containsKey(folderId);
    }

    /** The folders, id to name, for the folder list. */
    public Map<Long, String> getFolders() {
        return new LinkedHashMap<>(folders);
    }

    /** The folder the chat list shows, -1 for all chats. */
    public long getSelectedFolderId() {
        return prefs.getLong("selected", -1L);
    }

    /** The chat list shows this folder from now on, also after a restart. */
    public void selectFolder(long folderId) {
        prefs.edit().putLong("selected", folderId).apply();
    }

    /** Keeps the folder under the name, holding these chats (a new folder, or new chats of one). */
    public synchronized void saveFolder(long folderId, String name, Collection<Long> chatIds) {
        Set<String> ids = new HashSet<>();
        for (Long chatId : chatIds) {
            ids.add(String.valueOf(chatId));
        }
        folders.put(folderId, name);
        prefs.edit().putString(FOLDER_PREFIX + folderId, name).putStringSet(CHATS_PREFIX + folderId, ids).apply();
        synchronized (folderIds) {
            folderIds.put(name.toLowerCase(), folderId);
        }
    }

    /** The ids of the folder's chats. */
    public synchronized Set<Long> getChats(long folderId) {
        Set<Long> chats = new HashSet<>();
        for (String id : prefs.getStringSet(CHATS_PREFIX + folderId, new HashSet<>())) {
            chats.add(Long.parseLong(id));
        }
        return chats;
    }

    public synchronized void addChat(long folderId, long chatId) {
        Set<Long> chats = getChats(folderId);
        chats.add(chatId);
        saveFolder(folderId, folders.get(folderId), chats);
    }

    public synchronized void removeChat(long folderId, long chatId) {
        Set<Long> chats = getChats(folderId);
        chats.remove(chatId);
        saveFolder(folderId, folders.get(folderId), chats);
    }
}
