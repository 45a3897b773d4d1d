package unnamed;

/** Asks the bot cells to rebuild their forms and keyboards. */
public final class RefreshCellsEvent {
}
