/*
 * Reacts, on MainActivity, to values collected from flows; the selector given at construction
 * fixes which kind of value an instance receives and how it is handled. Selector 0 opens
 * GroupCallActivity, 1 handles call events, 2 sends navigation actions to activity methods and
 * fragments, 3 handles account changes, and any other value refreshes the activity. Each path
 * returns Unit.INSTANCE except a navigation action that matches no branch, which returns null. The
 * navigation branches replace or clear activity.loadingDialog, dismissing the old dialog first, so
 * at most one dialog is kept there.
 */
package unnamed;

import android.content.Intent;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.mvvm.screens.call.GroupCallActivity;
import com.pelbenix.messenger.mvvm.screens.main.MainActivity;

import java.io.UnsupportedEncodingException;

public final class MainActivityEventCollector implements Flow {
    public final int selector;
    public final MainActivity activity;

    public MainActivityEventCollector(int i, MainActivity mainActivity) {
        this.selector = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        MainActivityEventCollector collector = this;
        Unit result = null;
        Unit unit = Unit.INSTANCE;

        // The value is cast to the type its selector expects, so a collector given the wrong kind
        // of value throws ClassCastException.
        switch (collector.selector) {

            case 0:
                Unit unit2 = (Unit) value;
                Intent intent = new Intent(collector.activity, GroupCallActivity.class);
                // setPackage limits the intent to this app's own package.
                intent.setPackage(collector.activity.getPackageName());
                collector.activity.startActivity(intent);
                return unit;

            case 1:
                // Only CallEndEvent is acted on; other call events are collected and ignored.
                if (((CallEvent) value) instanceof CallEndEvent) {
                    collector.activity.onCallEnded();
                }
                return unit;

            case 2:
                NavigationAction action = (NavigationAction) value;
                MainActivityCompanion companion = MainActivity.Companion;
                // zero is reused below as the message id for media-player openings and as an
                // argument to ChatroomFragment.
                Long zero = 0L;

                if (action instanceof ChatAction) {
                    collector.activity.openChats(Boolean.TRUE);
                }
                else if (action instanceof ShareAction) {
                    // popBackStack(null, 1) pops every entry, 1 being
                    // FragmentManager.POP_BACK_STACK_INCLUSIVE. The count check skips it on an
                    // empty stack, so the share screen opens over a cleared stack.
                    if (collector.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        collector.activity.getSupportFragmentManager().popBackStack(null, 1);
                    }
                    ShareFragment.Companion.getClass();
                    collector.activity.addFragment(android.R.id.content, new ShareFragment(), "share_fragment", "share_fragment");
                }
                else if (action instanceof ForwardAction) {
                    collector.activity.openForward();
                }
                else if (action instanceof ReplyAction) {
                    collector.activity.getSupportFragmentManager().popBackStack(null, 1);
                }
                else if (action instanceof SuspendMarker) {
                    collector.activity.setSuspended(false);
                }
                else if (action instanceof WaitAction) {
                    // Dismisses any current dialog first so it is not left showing once replaced.
                    // The null check covers createLoadingDialog returning null.
                    LoadingDialog dialog = collector.activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    LoadingDialog newDialog = AndroidUtilities.createLoadingDialog(collector.activity, ((WaitAction) action).message);
                    collector.activity.loadingDialog = newDialog;
                    if (newDialog != null) {
                        newDialog.show();
                    }
                }
                else if (action instanceof MainAction) {
                    LoadingDialog dialog = collector.activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Cleared so the next WaitAction or DataUriAction finds no dialog to dismiss.
                    collector.activity.loadingDialog = null;
                }
                else if (action instanceof DataUriAction) {
                    LoadingDialog dialog = collector.activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Shows a please-wait dialog before sending; this branch does not dismiss it,
                    // whether the send succeeds or throws.
                    LoadingDialog newDialog = AndroidUtilities.createLoadingDialog(collector.activity, StringResources.please_wait_);
                    collector.activity.loadingDialog = newDialog;
                    if (newDialog != null) {
                        newDialog.show();
                    }
                    // The URI goes to ShareSender in string form, together with the activity's
                    // shareListener, and is sent for the account currently selected in
                    // MainActivity.
                    String path = ((DataUriAction) action).uri.toString();
                    MultiListener listener = collector.activity.shareListener;
                    ShareSender sender = new ShareSender(path, listener);
                    try {
                        // lets the checked exception be caught
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        sender.send(MainActivity.getCurrentAccount());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                else if (action instanceof AccountSwitchAction) {
                    AccountSwitchAction switchAction = (AccountSwitchAction) action;
                    collector.activity.switchAccount(switchAction.accountIndex, switchAction.extra);
                }
                else if (action instanceof OpenChatroomArgs) {
                    OpenChatroomArgs args = (OpenChatroomArgs) action;
                    TimedValue timedValue;
                    // From the media player, the TimedValue gets user 0, source
                    // "NewPlayerFragment", message id 0 and the reply id; otherwise it takes user,
                    // chatroom and message ids from the args. For example, chatroom 5 opened from
                    // the player with reply 9 opens chatroom 5 with messageId 0 and replyMessageId
                    // 9.
                    boolean isFromMediaPlayer = args.isFromMediaPlayer;
                    long chatroomId = args.chatroomId;

                    if (isFromMediaPlayer) {
                        Long replyMessageId = args.replyMessageId;
                        timedValue = new TimedValue();
                        timedValue.chatroomId = chatroomId;
                        timedValue.userId = 0;
                        timedValue.source = "NewPlayerFragment";
                        timedValue.messageId = zero;
                        timedValue.replyMessageId = replyMessageId;
                    } else {
                        int userId = args.userId;
                        Long messageId = args.messageId;
                        timedValue = new TimedValue(userId, chatroomId, messageId);
                    }

                    collector.activity.openChatroom(timedValue);
                }
                else if (action instanceof ChatRoomAction) {
                    long chatroomId = ((ChatRoomAction) action).chatroomId;
                    Long minusOne = -1L;

                    // Reads this chatroom's unread count from the current account's database
                    // before the fragment is built.
                    int unreadCount = AccountDatabase2.getInstance(MainActivity.getCurrentAccount()).getChatroom(chatroomId).getUnreadCount();

                    ChatroomFragmentCompanion chatroomCompanion = ChatroomFragment.Companion;
                    Integer zeroInteger = 0;
                    chatroomCompanion.getClass();

                    // The fragment gets the chatroom id, that unread count, 0, 0L and -1L. It is
                    // added over android.R.id.content with "ChatroomFragment" and "compose" as its
                    // names.
                    collector.activity.addFragment(android.R.id.content,
                            ChatroomFragmentCompanion.newInstance(chatroomId, unreadCount, zeroInteger, zero, minusOne),
                            "ChatroomFragment", "compose");
                }
                else {
                    // An action of no known kind is reported, and null is returned in place of
                    // Unit.
                    Diagnostics.onNoBranchMatched();
                    return result;
                }

                result = unit;
                return result;

            case 3:
                // Changes to accounts other than the current one are ignored.
                if (((AccountChangedEvent) value).accountIndex == MainActivity.getCurrentAccount()) {
                    PageSet pages = collector.activity.getAccountState().pages;
                    int index = 0;

                    Integer foundIndex;
                    // Checks page indices 0, 1 and 2 in order and stops at the first one present;
                    // for example, pages at 1 and 2 give foundIndex 1 and switchAccount(1, null).
                    while (true) {
                        if (index >= 3) {
                            pages.getClass();
                            foundIndex = null;
                            break;
                        }
                        if (pages.hasPage(index)) {
                            foundIndex = index;
                            break;
                        }
                        index++;
                    }

                    // With none of the three pages present, ServiceLocator.get is called with
                    // false and then with true, and no account switch happens.
                    if (foundIndex == null) {
                        ServiceLocator.get(false).getClass();
                        ServiceLocator.get(true);
                    } else {
                        collector.activity.switchAccount(foundIndex, null);
                    }
                }
                return unit;

            default:
                Unit unitValue = (Unit) value;
                // Any selector other than 0 to 3 treats the value as Unit and only refreshes the
                // activity.
                collector.activity.refresh();
                return unit;
        }
    }
}
