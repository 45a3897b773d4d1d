package unnamed;

/**
 * The profile of a one-to-one chat's peer as the chat screen shows it: its wallpaper and whether
 * the peer is a bot (type 2) that talks in a "1to1" chat. The chatroom holds an empty one (id 0)
 * until the profile store has loaded it.
 */
public final class PeerProfile {
    public int id;
    public int type;
    public String chatType;
    public String wallpaperUrl;
}
