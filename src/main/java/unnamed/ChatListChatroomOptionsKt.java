/*
 * Builds the options menu for a chat with Jetpack Compose, using one composable for each chat
 * kind: channel, group, private chat and service. Each composable opens a restart group and packs
 * the change state of every argument into a bitmask. If the composer reports that nothing changed,
 * the body is skipped. Otherwise every entry of that kind's option enum is passed, in declaration
 * order, through a chain of filters driven by the boolean flags. The entries that remain are
 * mapped to menu items and handed to OptionsMenuKt.optionsMenu along with the callback and
 * modifier. Last, a restart lambda is registered that carries the same arguments, so Compose can
 * rerun the composable by itself.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Holds only static composables and no instance state, so the four functions share nothing except
 * the helpers they call.
 */
public abstract class ChatListChatroomOptionsKt {
    /**
     * Parameter i is the caller's change mask. Each argument owns a three-bit slot starting at bit
     * 1, in parameter order: chatroom uses bits 1-3, isPinned bits 4-6, and so on up to modifier
     * at bits 22-24. Bit 0 is passed to shouldExecute as the force flag.
     */
    public static final void channelOptions(final Function1 chatroom, final boolean isPinned, final boolean canPin, final boolean isMuted, final boolean isRead, final boolean isInCategory, final boolean hideExit, final Modifier modifier, Composer composer, final int i) {
        int i2;
        composer = composer.startRestartGroup(-2074371491);
        // If the caller left this slot empty, the composer compares the argument with the value
        // stored at the last composition. It writes 4 for changed and 2 for the same, shifted
        // three bits for each later slot (32/16, 256/128 and so on). A nonzero slot from the
        // caller is kept as it is.
        if ((i & 0x6) == 0x0) {
            // changedInstance is used because a function value is compared by reference, not by
            // equals.
            if (composer.changedInstance((Object)chatroom)) {
                i2 = 4;
            }
            else {
                i2 = 2;
            }
            i2 |= i;
        }
        else {
            i2 = i;
        }
        int n;
        int n2 = n = i2;
        if ((i & 0x30) == 0x0) {
            if (composer.changed(isPinned)) {
                n = 32;
            }
            else {
                n = 16;
            }
            n2 = (i2 | n);
        }
        n = n2;
        if ((i & 0x180) == 0x0) {
            if (composer.changed(canPin)) {
                n = 256;
            }
            else {
                n = 128;
            }
            n = (n2 | n);
        }
        n2 = n;
        if ((i & 0xC00) == 0x0) {
            if (composer.changed(isMuted)) {
                n2 = 2048;
            }
            else {
                n2 = 1024;
            }
            n2 = (n | n2);
        }
        int n3 = n2;
        if ((i & 0x6000) == 0x0) {
            if (composer.changed(isRead)) {
                n3 = 16384;
            }
            else {
                n3 = 8192;
            }
            n3 = (n2 | n3);
        }
        n = n3;
        if ((i & 0x30000) == 0x0) {
            if (composer.changed(isInCategory)) {
                n = 131072;
            }
            else {
                n = 65536;
            }
            n = (n3 | n);
        }
        n2 = n;
        if ((i & 0x180000) == 0x0) {
            if (composer.changed(hideExit)) {
                n2 = 1048576;
            }
            else {
                n2 = 524288;
            }
            n2 = (n | n2);
        }
        n3 = n2;
        if ((i & 0xC00000) == 0x0) {
            if (composer.changed((Object)modifier)) {
                n3 = 8388608;
            }
            else {
                n3 = 4194304;
            }
            n3 = (n2 | n3);
        }
        // Worked example: with i = 0 and every changed() call false, the slots sum to
        // 2|16|128|1024|8192|65536|524288|4194304 = 0x492492. That equals the masked value, so
        // shouldExecute receives false, and with bit 0 clear the body can be skipped. If any slot
        // reads "changed", its 2-bit is missing, the comparison fails and the list is rebuilt.
        if (composer.shouldExecute((n3 & 0x492493) != 0x492492, n3 & 0x1)) {
            // Trace events are emitted only while a composition trace is being recorded, and they
            // use the same key as the restart group.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2074371491, n3, -1, "com.pelbenix.messenger.mvvm.screens.chatlist.component.chatroomoptions.ChatListChannelOptions (ChatListChatroomOptions.kt:39)");
            }
            // Starts from every ChannelOption in declaration order. Each later pass copies the
            // survivors into a new list, so the final menu always follows the enum order.
            final Iterator iterator = ChannelOption.getEntries().iterator();
            final ArrayList<Object> allowed = new ArrayList<>();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final ChannelOption option = (ChannelOption)next;
                // Without pin permission both PIN and UNPIN are removed here, before the isPinned
                // pass could keep one of them.
                if (!canPin && (option == ChannelOption.PIN || option == ChannelOption.UNPIN)) {
                    continue;
                }
                allowed.add(next);
            }
            final ArrayList<Object> byPin = new ArrayList<>();
            for (final Object obj : allowed) {
                final ChannelOption option = (ChannelOption)obj;
                // A pinned chat keeps UNPIN and an unpinned one keeps PIN. If canPin was false,
                // neither is left by this point.
                if (isPinned ? option != ChannelOption.PIN : option != ChannelOption.UNPIN) {
                    byPin.add(obj);
                }
            }
            final ArrayList<Object> byExit = new ArrayList<>();
            for (final Object obj : byPin) {
                final ChannelOption option = (ChannelOption)obj;
                // EXIT is dropped only when hideExit is true. The other three composables have no
                // EXIT pass.
                if (hideExit && option == ChannelOption.EXIT) {
                    continue;
                }
                byExit.add(obj);
            }
            final ArrayList<Object> byCategory = new ArrayList<>();
            for (final Object obj : byExit) {
                final ChannelOption option = (ChannelOption)obj;
                if (isInCategory ? option == ChannelOption.REMOVE_FROM_CATEGORY : option == ChannelOption.ADD_TO_CATEGORY) {
                    continue;
                }
                byCategory.add(obj);
            }
            final ArrayList<Object> byRead = new ArrayList<>();
            for (final Object obj : byCategory) {
                final ChannelOption option = (ChannelOption)obj;
                if (isRead ? option == ChannelOption.MARK_AS_UNREAD : option == ChannelOption.MARK_AS_READ) {
                    continue;
                }
                byRead.add(obj);
            }
            final ArrayList<Object> byMute = new ArrayList<>();
            for (final Object obj : byRead) {
                final ChannelOption option = (ChannelOption)obj;
                // A muted chat offers UNMUTE and an unmuted one offers MUTE. For example, with
                // isMuted true, MUTE is skipped and UNMUTE passes through.
                if (isMuted ? option == ChannelOption.MUTE : option == ChannelOption.UNMUTE) {
                    continue;
                }
                byMute.add(obj);
            }
            // byMute is a Collection, so collectionSizeOrDefault returns its exact size and the
            // list is allocated once. The fallback of 10 applies only to iterables that are not
            // collections.
            final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(byMute, 10));
            for (final Object obj : byMute) {
                // Each surviving enum value is converted to the menu's item type, and the filtered
                // order is kept.
                list.add(ByteArrays.toChannelOptionItem((ChannelOption)obj));
            }
            // The last two ints are the change and default masks for optionsMenu. Chatroom's bits
            // stay at 0xE. The modifier slot moves down 15 places, from bits 22-24 to bits 7-9,
            // which is the third-argument slot. The list slot is left at 0, the uncertain state,
            // because the list is built fresh on every run. The trailing 8 sets bit 3, which marks
            // the fourth argument, 0L, as defaulted.
            OptionsMenuKt.optionsMenu(chatroom, list, modifier, 0L, composer, n3 & 0xE | (n3 >> 15 & 0x380), 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // No input changed, so the composer keeps this group's previous output instead of
            // filtering and mapping the options again.
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // endRestartGroup returns null when the composer keeps no restart scope for this group,
        // and then there is nothing to register.
        if (endRestartGroup == null) {
            return;
        }
        // The lambda captures every argument plus the caller's original mask i, so a rerun calls
        // channelOptions again with the same inputs.
        endRestartGroup.updateScope(new ChannelOptionsRestartLambda(chatroom, isPinned, canPin, isMuted, isRead, isInCategory, hideExit, modifier, i));
    }
    
    /**
     * Runs the same pipeline as channelOptions over GroupOption entries, but without hideExit or
     * an EXIT pass. Modifier therefore takes the seventh slot (bits 19-21), and every mask is one
     * slot shorter.
     */
    public static final void groupOptions(final Function1 chatroom, final boolean isPinned, final boolean canPin, final boolean isMuted, final boolean isRead, final boolean isInCategory, final Modifier modifier, Composer composer, final int i) {
        int i2;
        composer = composer.startRestartGroup(1064084149);
        if ((i & 0x6) == 0x0) {
            if (composer.changedInstance((Object)chatroom)) {
                i2 = 4;
            }
            else {
                i2 = 2;
            }
            i2 |= i;
        }
        else {
            i2 = i;
        }
        int n;
        int n2 = n = i2;
        if ((i & 0x30) == 0x0) {
            if (composer.changed(isPinned)) {
                n = 32;
            }
            else {
                n = 16;
            }
            n2 = (i2 | n);
        }
        n = n2;
        if ((i & 0x180) == 0x0) {
            if (composer.changed(canPin)) {
                n = 256;
            }
            else {
                n = 128;
            }
            n = (n2 | n);
        }
        n2 = n;
        if ((i & 0xC00) == 0x0) {
            if (composer.changed(isMuted)) {
                n2 = 2048;
            }
            else {
                n2 = 1024;
            }
            n2 = (n | n2);
        }
        int n3 = n2;
        if ((i & 0x6000) == 0x0) {
            if (composer.changed(isRead)) {
                n3 = 16384;
            }
            else {
                n3 = 8192;
            }
            n3 = (n2 | n3);
        }
        n2 = n3;
        if ((i & 0x30000) == 0x0) {
            if (composer.changed(isInCategory)) {
                n2 = 131072;
            }
            else {
                n2 = 65536;
            }
            n2 = (n3 | n2);
        }
        n = n2;
        if ((i & 0x180000) == 0x0) {
            if (composer.changed((Object)modifier)) {
                n = 1048576;
            }
            else {
                n = 524288;
            }
            n = (n2 | n);
        }
        // Worked example: with i = 0 and every changed() call false, the slots give
        // 2|16|128|1024|8192|65536|524288 = 0x92492. That matches the masked value, so
        // shouldExecute gets false and, with bit 0 clear, the body may be skipped.
        if (composer.shouldExecute((n & 0x92493) != 0x92492, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1064084149, n, -1, "com.pelbenix.messenger.mvvm.screens.chatlist.component.chatroomoptions.ChatListGroupOptions (ChatListChatroomOptions.kt:63)");
            }
            // Passes run in this order: pin permission, pinned state, category, read state, mute
            // state. No pass adds entries, so the result is always a subsequence of GroupOption's
            // entries.
            final Iterator iterator = GroupOption.getEntries().iterator();
            final ArrayList<Object> allowed = new ArrayList<>();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final GroupOption option = (GroupOption)next;
                if (!canPin && (option == GroupOption.PIN || option == GroupOption.UNPIN)) {
                    continue;
                }
                allowed.add(next);
            }
            final ArrayList<Object> byPin = new ArrayList<>();
            for (final Object obj : allowed) {
                final GroupOption option = (GroupOption)obj;
                // The same pin rule as in channelOptions, written as nested ifs: the pinned state
                // keeps only UNPIN, the unpinned state only PIN.
                if (isPinned) {
                    if (option == GroupOption.PIN) {
                        continue;
                    }
                }
                else if (option == GroupOption.UNPIN) {
                    continue;
                }
                byPin.add(obj);
            }
            final ArrayList<Object> byCategory = new ArrayList<>();
            for (final Object obj : byPin) {
                final GroupOption option = (GroupOption)obj;
                if (isInCategory ? option == GroupOption.REMOVE_FROM_CATEGORY : option == GroupOption.ADD_TO_CATEGORY) {
                    continue;
                }
                byCategory.add(obj);
            }
            final ArrayList<Object> byRead = new ArrayList<>();
            for (final Object obj : byCategory) {
                final GroupOption option = (GroupOption)obj;
                if (isRead ? option == GroupOption.MARK_AS_UNREAD : option == GroupOption.MARK_AS_READ) {
                    continue;
                }
                byRead.add(obj);
            }
            final ArrayList<Object> byMute = new ArrayList<>();
            for (final Object obj : byRead) {
                final GroupOption option = (GroupOption)obj;
                if (isMuted ? option == GroupOption.MUTE : option == GroupOption.UNMUTE) {
                    continue;
                }
                byMute.add(obj);
            }
            final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(byMute, 10));
            for (final Object obj : byMute) {
                list.add(ByteArrays.toGroupOptionItem((GroupOption)obj));
            }
            // Here the modifier slot sits at bits 19-21, so a shift of 12, not 15, places it on
            // optionsMenu's third slot at bits 7-9.
            OptionsMenuKt.optionsMenu(chatroom, list, modifier, 0L, composer, n & 0xE | (n >> 12 & 0x380), 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The shared restart lambda is told apart by its last argument: 2 here, 0 from
        // privateChatroomOptions and 1 from serviceOptions.
        endRestartGroup.updateScope(new ChatroomOptionsRestartLambda(chatroom, isPinned, canPin, isMuted, isRead, isInCategory, modifier, i, 2));
    }
    
    /**
     * Mirrors groupOptions over PrivateChatroomOption entries, with the same seven arguments, bit
     * layout and filter order. Only the enum, the item mapper and the restart tag differ.
     */
    public static final void privateChatroomOptions(final Function1 chatroom, final boolean isPinned, final boolean canPin, final boolean isMuted, final boolean isRead, final boolean isInCategory, final Modifier modifier, Composer composer, final int i) {
        int i2;
        composer = composer.startRestartGroup(921420876);
        if ((i & 0x6) == 0x0) {
            if (composer.changedInstance((Object)chatroom)) {
                i2 = 4;
            }
            else {
                i2 = 2;
            }
            i2 |= i;
        }
        else {
            i2 = i;
        }
        int n;
        int n2 = n = i2;
        if ((i & 0x30) == 0x0) {
            if (composer.changed(isPinned)) {
                n = 32;
            }
            else {
                n = 16;
            }
            n2 = (i2 | n);
        }
        n = n2;
        if ((i & 0x180) == 0x0) {
            if (composer.changed(canPin)) {
                n = 256;
            }
            else {
                n = 128;
            }
            n = (n2 | n);
        }
        n2 = n;
        if ((i & 0xC00) == 0x0) {
            if (composer.changed(isMuted)) {
                n2 = 2048;
            }
            else {
                n2 = 1024;
            }
            n2 = (n | n2);
        }
        int n3 = n2;
        if ((i & 0x6000) == 0x0) {
            if (composer.changed(isRead)) {
                n3 = 16384;
            }
            else {
                n3 = 8192;
            }
            n3 = (n2 | n3);
        }
        n2 = n3;
        if ((i & 0x30000) == 0x0) {
            if (composer.changed(isInCategory)) {
                n2 = 131072;
            }
            else {
                n2 = 65536;
            }
            n2 = (n3 | n2);
        }
        n = n2;
        if ((i & 0x180000) == 0x0) {
            if (composer.changed((Object)modifier)) {
                n = 1048576;
            }
            else {
                n = 524288;
            }
            n = (n2 | n);
        }
        // The same skip test as groupOptions: 0x92493 selects bit 0 and the "same" bit of each of
        // the seven slots.
        if (composer.shouldExecute((n & 0x92493) != 0x92492, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(921420876, n, -1, "com.pelbenix.messenger.mvvm.screens.chatlist.component.chatroomoptions.ChatListPrivateChatroomOptions (ChatListChatroomOptions.kt:15)");
            }
            // Every PrivateChatroomOption entry is a candidate, and the flags below decide which
            // ones survive.
            final Iterator iterator = PrivateChatroomOption.getEntries().iterator();
            final ArrayList<Object> allowed = new ArrayList<>();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final PrivateChatroomOption option = (PrivateChatroomOption)next;
                if (!canPin && (option == PrivateChatroomOption.PIN || option == PrivateChatroomOption.UNPIN)) {
                    continue;
                }
                allowed.add(next);
            }
            final ArrayList<Object> byPin = new ArrayList<>();
            for (final Object obj : allowed) {
                final PrivateChatroomOption option = (PrivateChatroomOption)obj;
                // Pinned keeps only UNPIN and unpinned keeps only PIN, provided canPin let both
                // through the first pass.
                if (isPinned) {
                    if (option == PrivateChatroomOption.PIN) {
                        continue;
                    }
                }
                else if (option == PrivateChatroomOption.UNPIN) {
                    continue;
                }
                byPin.add(obj);
            }
            final ArrayList<Object> byCategory = new ArrayList<>();
            for (final Object obj : byPin) {
                final PrivateChatroomOption option = (PrivateChatroomOption)obj;
                if (isInCategory ? option == PrivateChatroomOption.REMOVE_FROM_CATEGORY : option == PrivateChatroomOption.ADD_TO_CATEGORY) {
                    continue;
                }
                byCategory.add(obj);
            }
            final ArrayList<Object> byRead = new ArrayList<>();
            for (final Object obj : byCategory) {
                final PrivateChatroomOption option = (PrivateChatroomOption)obj;
                if (isRead ? option == PrivateChatroomOption.MARK_AS_UNREAD : option == PrivateChatroomOption.MARK_AS_READ) {
                    continue;
                }
                byRead.add(obj);
            }
            final ArrayList<Object> byMute = new ArrayList<>();
            for (final Object obj : byRead) {
                final PrivateChatroomOption option = (PrivateChatroomOption)obj;
                if (isMuted ? option == PrivateChatroomOption.MUTE : option == PrivateChatroomOption.UNMUTE) {
                    continue;
                }
                byMute.add(obj);
            }
            final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(byMute, 10));
            for (final Object obj : byMute) {
                list.add(ByteArrays.toPrivateChatroomOptionItem((PrivateChatroomOption)obj));
            }
            // Same remapping as groupOptions: the modifier slot at bits 19-21 is shifted right by
            // 12 onto optionsMenu's third slot.
            OptionsMenuKt.optionsMenu(chatroom, list, modifier, 0L, composer, n & 0xE | (n >> 12 & 0x380), 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Tag 0 marks this caller for the shared restart lambda.
        endRestartGroup.updateScope(new ChatroomOptionsRestartLambda(chatroom, isPinned, canPin, isMuted, isRead, isInCategory, modifier, i, 0));
    }

    /**
     * Mirrors groupOptions over ServiceOption entries, with the same arguments, masks and filter
     * passes. Only the enum, the item mapper and the restart tag differ.
     */
    public static final void serviceOptions(final Function1 chatroom, final boolean isPinned, final boolean canPin, final boolean isMuted, final boolean isRead, final boolean isInCategory, final Modifier modifier, Composer composer, final int i) {
        int i2;
        composer = composer.startRestartGroup(1912808043);
        if ((i & 0x6) == 0x0) {
            if (composer.changedInstance((Object)chatroom)) {
                i2 = 4;
            }
            else {
                i2 = 2;
            }
            i2 |= i;
        }
        else {
            i2 = i;
        }
        int n;
        int n2 = n = i2;
        if ((i & 0x30) == 0x0) {
            if (composer.changed(isPinned)) {
                n = 32;
            }
            else {
                n = 16;
            }
            n2 = (i2 | n);
        }
        n = n2;
        if ((i & 0x180) == 0x0) {
            if (composer.changed(canPin)) {
                n = 256;
            }
            else {
                n = 128;
            }
            n = (n2 | n);
        }
        n2 = n;
        if ((i & 0xC00) == 0x0) {
            if (composer.changed(isMuted)) {
                n2 = 2048;
            }
            else {
                n2 = 1024;
            }
            n2 = (n | n2);
        }
        int n3 = n2;
        if ((i & 0x6000) == 0x0) {
            if (composer.changed(isRead)) {
                n3 = 16384;
            }
            else {
                n3 = 8192;
            }
            n3 = (n2 | n3);
        }
        n2 = n3;
        if ((i & 0x30000) == 0x0) {
            if (composer.changed(isInCategory)) {
                n2 = 131072;
            }
            else {
                n2 = 65536;
            }
            n2 = (n3 | n2);
        }
        n = n2;
        if ((i & 0x180000) == 0x0) {
            if (composer.changed((Object)modifier)) {
                n = 1048576;
            }
            else {
                n = 524288;
            }
            n = (n2 | n);
        }
        if (composer.shouldExecute((n & 0x92493) != 0x92492, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1912808043, n, -1, "com.pelbenix.messenger.mvvm.screens.chatlist.component.chatroomoptions.ChatListServiceOptions (ChatListChatroomOptions.kt:86)");
            }
            // Every ServiceOption entry is a candidate, in declaration order.
            final Iterator iterator = ServiceOption.getEntries().iterator();
            final ArrayList<Object> allowed = new ArrayList<>();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final ServiceOption option = (ServiceOption)next;
                if (!canPin && (option == ServiceOption.PIN || option == ServiceOption.UNPIN)) {
                    continue;
                }
                allowed.add(next);
            }
            final ArrayList<Object> byPin = new ArrayList<>();
            for (final Object obj : allowed) {
                final ServiceOption option = (ServiceOption)obj;
                // Pinned keeps only UNPIN and unpinned keeps only PIN, provided canPin let both
                // through.
                if (isPinned) {
                    if (option == ServiceOption.PIN) {
                        continue;
                    }
                }
                else if (option == ServiceOption.UNPIN) {
                    continue;
                }
                byPin.add(obj);
            }
            final ArrayList<Object> byCategory = new ArrayList<>();
            for (final Object obj : byPin) {
                final ServiceOption option = (ServiceOption)obj;
                if (isInCategory ? option == ServiceOption.REMOVE_FROM_CATEGORY : option == ServiceOption.ADD_TO_CATEGORY) {
                    continue;
                }
                byCategory.add(obj);
            }
            final ArrayList<Object> byRead = new ArrayList<>();
            for (final Object obj : byCategory) {
                final ServiceOption option = (ServiceOption)obj;
                if (isRead ? option == ServiceOption.MARK_AS_UNREAD : option == ServiceOption.MARK_AS_READ) {
                    continue;
                }
                byRead.add(obj);
            }
            final ArrayList<Object> byMute = new ArrayList<>();
            for (final Object obj : byRead) {
                final ServiceOption option = (ServiceOption)obj;
                if (isMuted ? option == ServiceOption.MUTE : option == ServiceOption.UNMUTE) {
                    continue;
                }
                byMute.add(obj);
            }
            final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(byMute, 10));
            for (final Object obj : byMute) {
                // Each remaining ServiceOption is converted to a menu item, and the order is kept.
                list.add(ByteArrays.toServiceOptionItem((ServiceOption)obj));
            }
            OptionsMenuKt.optionsMenu(chatroom, list, modifier, 0L, composer, n & 0xE | (n >> 12 & 0x380), 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Tag 1 marks this caller for the shared restart lambda.
        endRestartGroup.updateScope(new ChatroomOptionsRestartLambda(chatroom, isPinned, canPin, isMuted, isRead, isInCategory, modifier, i, 1));
    }
}
