/*
 * Maps a message item state to UI models and picks the display text in a fixed order: non-blank
 * message text, else the item type's string resource, else an empty string. The same choice feeds
 * both the sender info and the text render state, while the loading state always shows the
 * forwarded_live string. Equality and hashing depend only on status.
 */
package unnamed;

public final class LiveMessageBodyStatusMapper implements MessageContent {

    public final MessageStatus status;

    public LiveMessageBodyStatusMapper(MessageStatus status) {
        // getClass makes a null status fail at construction with NullPointerException.
        status.getClass();
        this.status = status;
    }

    @Override
    public final MessageSenderInfo toUiModel(MessageItemState state) {
        ItemType type = state.type;

        String text = state.text;

        UiText part;

        // Example: the text "  " is blank, so a type that has a string resource shows that
        // resource, and a type without one shows empty text.
        if (text != null && !StringUtils.isBlank(text)) {
            part = new UiText(text);

        } else if (type.getTypeName() != null) {
            int resId = type.getTypeName().intValue();

            part = new UiText(resId, new Object[0]);
        }
        else {
            part = new UiText("");
        }
        ResolvedState resolved = new ResolvedState(part, RenderKind.DEFAULT);

        // The sender info also carries the raw text, with null mapped to an empty string,
        // separately from the resolved display text.
        return new MessageSenderInfo(resolved, text != null ? text : "");
    }

    @Override
    public final RenderState toRenderState(MessageItemState state, UiText textUi) {

        ItemType type = state.type;

        String text = state.text;

        UiText tempUi;
        if (text != null && !StringUtils.isBlank(text))
            tempUi = new UiText(text);

        else if (type.getTypeName() != null){
            int resId = type.getTypeName().intValue();

            tempUi = new UiText(resId, new Object[0]);}

        else
            tempUi = new UiText("");

        // Keeps both the caller-supplied textUi and the locally resolved text in the render state.
        return new TextRenderState(RenderKind.DEFAULT, textUi, tempUi);
    }

    @Override
    public final RenderState loadingState(UiText textUi) {
        return new LoadingRenderState(RenderKind.DEFAULT,textUi,new UiText(StringIds.forwarded_live, new Object[0]), 0);
    }

    @Override
    public final String getMessageText(MessageItemState state) {
        state.getClass();
        return state.text;
    }

    @Override
    public final String toString() {
        return "LiveMessageBodyUiModel(status=" + status + ")";
    }

    @Override
    public final int hashCode() {
        return status.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveMessageBodyStatusMapper)) return false;
        LiveMessageBodyStatusMapper mapper = (LiveMessageBodyStatusMapper) other;
        // Status is compared by reference, which matches hashCode using status alone.
        return status == mapper.status;
    }
}
