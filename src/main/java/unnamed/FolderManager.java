package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat folders of one account (the chat list's categories) and which one the list shows.
 * Both persist in the account's own preferences file: each folder as "folder_<id>" = its name,
 * the selection as "selected". Links name a folder by its name in lower case; folderIds maps those
 * keys to ids for the account whose manager was fetched last.
 */
public final class FolderManager {
    /** Folder keys (names in lower case) to folder ids. */
    public static final HashMap<String, Long> folderIds = new HashMap<>();

    private static final FolderManager[] instances = new FolderManager[AccountManager2.MAX_ACCOUNTS];
    private static final String FOLDER_PREFIX = "folder_";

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
            synchronized (folderIds) {
                folderIds.clear();
                for (Map.Entry<Long, String> folder : manager.folders.entrySet()) {
                    folderIds.put(folder.getValue().toLowerCase(), folder.getKey());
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
}
