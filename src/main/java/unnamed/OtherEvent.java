package unnamed;

/** The account's own profile changed on another of its sessions: the settings screen shows it again. */
public final class OtherEvent {
}
