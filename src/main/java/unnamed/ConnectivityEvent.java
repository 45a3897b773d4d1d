package unnamed;

/**
 * Posted when the network is reported up, so that the main screen schedules a reconnect of the
 * accounts.
 */
public final class ConnectivityEvent {
}
