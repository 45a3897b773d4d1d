/*
 * Immutable UI state for a music list screen: the items, an optional bottom-bar model, the id of
 * the playing track if any, and a map of downloading messages, with value equality over all four.
 */
package unnamed;

import java.util.Map;

public final class MusicListUiState implements UiState {
    public final ItemList musicItems;
    public final MusicPlayerBottomBarUiModel musicPlayerBottomBarUiModel;
    public final Long playingMusicId;
    public final Map downloadingMessages;

    /**
     * The list and map must be non-null, since getClass throws on null; the bottom bar and playing
     * id may be null.
     */
    public MusicListUiState(ItemListImpl list, MusicPlayerBottomBarUiModel bottomBar, Long playingMusicId, Map downloadingMessages) {
        list.getClass();
        downloadingMessages.getClass();
        this.musicItems = list;
        this.musicPlayerBottomBarUiModel = bottomBar;
        this.playingMusicId = playingMusicId;
        this.downloadingMessages = downloadingMessages;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MusicListUiState)) {
            return false;
        }
        MusicListUiState that = (MusicListUiState) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!EqualityUtils.areEqual(this.musicItems, that.musicItems)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.musicPlayerBottomBarUiModel, that.musicPlayerBottomBarUiModel)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.playingMusicId, that.playingMusicId)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.downloadingMessages, that.downloadingMessages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with multiply-by-31, counting a null bottom bar or null playing
        // id as 0; the list and map are hashed directly because the constructor rejects null for
        // them.
        int result = this.musicItems.hashCode() * 31;
        int i = 0;
        MusicPlayerBottomBarUiModel model = this.musicPlayerBottomBarUiModel;
        int hashCode = model == null ? 0 : model.hashCode();
        result = (result + hashCode) * 31;
        Long id = this.playingMusicId;
        if (id != null) {
            i = id.hashCode();
        }
        return this.downloadingMessages.hashCode() + ((result + i) * 31);
    }

    @Override
    public final String toString() {
        return "MusicListUiState(musicItems=" + this.musicItems + ", musicPlayerBottomBarUiModel=" + this.musicPlayerBottomBarUiModel + ", playingMusicId=" + this.playingMusicId + ", downloadingMessages=" + this.downloadingMessages + ")";
    }
}
