/*
 * Fills one slot of a chat-list section from the view state. Kind 0 builds header content from the
 * header state, and any other kind builds item-list content from the items list. Each call wraps a
 * new composable lambda and passes it to the section's slot.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

public final class ChatListSectionLambda implements ActionFunction {
    public final int kind;
    public final ChatListSection $this_ChatListSectionHeader;
    public final ChatListViewState $viewState;
    public final Callback1 $viewmodel;

    public ChatListSectionLambda(ChatListSection section, ChatListViewState viewState, Callback1 callback1, int i) {
        this.kind = i;
        this.$this_ChatListSectionHeader = section;
        this.$viewState = viewState;
        this.$viewmodel = callback1;
    }

    @Override
    public final Object invoke() {
        // Both branches return UnitResult.INSTANCE. They differ only in which view-state field
        // they read and which composable wraps it.
        switch (this.kind) {
            case 0:
                UnitResult result = UnitResult.INSTANCE;
                HeaderState headerState = this.$viewState.header;
                ChatListSection section = this.$this_ChatListSectionHeader;
                // The trailing 1 is passed to SectionHeaderLambda and is separate from this
                // class's own kind.
                section.slot.setContent(ComposableLambdaKt.composableLambdaInstance(-1790848717, true, new SectionHeaderLambda(section, this.$viewmodel, headerState, 1)));
                return result;
            default:
                UnitResult result2 = UnitResult.INSTANCE;
                List list = this.$viewState.items;
                ChatListSection section2 = this.$this_ChatListSectionHeader;
                // The items list is read from the view state at the moment of the call, not at
                // construction.
                section2.slot.setContent(ComposableLambdaKt.composableLambdaInstance(-241743435, true, new SectionItemsLambda(list, section2, this.$viewmodel, 1)));
                return result2;
        }
    }
}
