package unnamed;

/**
 * Asks the main screen to open a bot's market page; an empty request opens the bot's start page.
 */
public final class MarketEvent {
    public final String botId;
    public final String request;

    public MarketEvent(String botId, String request) {
        this.botId = botId;
        this.request = request;
    }
}
