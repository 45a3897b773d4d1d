/*
 * Seven message-list actions; declaration order fixes each ordinal.
 */
package unnamed;

public enum MessageListAction {
    Preview,
    SpecificMessage,
    GoUp,
    GoDown,
    SingleMessage,
    LoadingAdd,
    LoadingRemove
}
