package unnamed;

/**
 * A screen's helper that receives events from the app's event bus (SmsApp.getEventBus()) on the
 * screen's behalf; the screen unregisters it when its view goes.
 */
public interface EventObserver {
}
