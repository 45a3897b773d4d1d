/*
 * Runs sixteen separate coroutine bodies from one class, chosen by caseIndex. They sync a chat's
 * members against a repository, build a message preview, highlight a found message for 1500 ms and
 * report abuse. They also write or clear per-chat rows in AccountDatabase, share or open message
 * links, and hand work to view-model helpers. A caller gets a fresh runner through create or
 * invoke, which copies the captured fields into a new instance and starts it with
 * invokeSuspend(Unit). invokeSuspend is a resumable state machine: before each call that may
 * suspend it saves the next step in resumeState and keeps needed locals in obj_this or id1,
 * returns COROUTINE_SUSPENDED if the callee suspends, and on resume re-enters at that step with
 * the callee's result.
 */
package unnamed

import androidx.room.util.DBUtil

import com.pelbenix.messenger.mvvm.core.data.db.AccountDatabase

import java.io.File

/**
 * A single suspend block class shared by several coroutine tasks. [caseIndex] selects the task and
 * [resumeState] is the point at which a suspended task resumes (task 13 carries an argument in it instead).
 */
class CoroutineJobRunner : SuspendLambdaBase, BinaryFunction {
    /**
     * Set once per instance, and create copies it, so every fresh runner runs the same body; any
     * value outside 0–14 falls to the last branch of both create and invokeSuspend, which treats
     * obj as a MessageShareViewModel.
     */
    val caseIndex: Int
    /**
     * Holds the owning component for some cases, or the argument passed to invoke for cases 2, 5,
     * 6, 7 and 13. invokeSuspend also reuses it to keep a value alive across a suspension, such as
     * the message in case 2 or the username in cases 10 and 15. Several branches set it back to
     * null before their final suspension.
     */
    var obj_this: Any? = null
    /**
     * Case-specific captured target (list, view model, file, listener and so on), set only by the
     * constructors and never reassigned.
     */
    val obj: Any?
    var id1: Long = 0
    /**
     * Step to resume at; 0 on a fresh runner. Each branch raises it just before a call that may
     * suspend, so a resume lands after that call. Case 13 instead carries its argument here and
     * never reads it as a step.
     */
    var resumeState: Int = 0

    /**
     * Only constructor for case 13; the argument and id1 are later passed unchanged to FetchBlock.
     */
    constructor(apiClient: ApiClient, argument: Int, value: Long, nm: CoroutineContinuation) : super(2, nm) {
        caseIndex = 13
        obj = apiClient
        resumeState = argument
        id1 = value
    }

    /**
     * Builds a fresh runner with the same captured fields, using the constructor that matches each
     * case's field layout. For cases 2, 5, 6, 7 and 13 the incoming value becomes obj_this of the
     * new runner, where invokeSuspend reads it; every other case ignores value. Only case 13
     * passes resumeState along, so all other new runners start at step 0.
     */
    override fun create(value: Any?, nm: CoroutineContinuation): CoroutineContinuation {
        return when (caseIndex) {
            // Cases 0 and 1 keep the view model in obj_this and the chat id in id1 through the
            // five-argument constructor.
            0 -> CoroutineJobRunner(obj_this as MemberSyncViewModel, id1, obj as List<*>, nm, 0)
            1 -> CoroutineJobRunner(obj_this as MemberSyncViewModel, id1, obj as MemberListTarget, nm, 1)
            2 -> {
                val runner = CoroutineJobRunner(obj as ChatViewModel, id1, nm, 2)
                // The StoredMessage passed to invoke becomes obj_this, read back at the start of
                // case 2.
                runner.obj_this = value
                runner
            }
            3 -> CoroutineJobRunner(obj as ChatViewModel, id1, nm, 3)
            4 -> {
                val viewModel = obj_this as ChatViewModel
                val reason = obj as AbuseReason
                CoroutineJobRunner(4, id1, nm, viewModel, reason)
            }
            5 -> {
                val runner = CoroutineJobRunner(obj as ArrayList<*>, id1, nm, 5)
                // The AccountDatabase from invoke goes into obj_this; cases 5, 6 and 7 all receive
                // the database this way.
                runner.obj_this = value
                runner
            }
            6 -> {
                val runner = CoroutineJobRunner(id1, obj as AccountHolder, nm, 6)
                runner.obj_this = value
                runner
            }
            7 -> {
                val runner = CoroutineJobRunner(id1, obj as String?, nm, 7)
                runner.obj_this = value
                runner
            }
            8 -> CoroutineJobRunner(obj_this as ItemViewModel, id1, obj as ItemAction, nm, 8)
            9 -> {
                val screen = obj_this as ChatScreen
                val chatState = obj as ChatState
                CoroutineJobRunner(9, id1, nm, screen, chatState)
            }
            // Cases 10, 11 and 15 capture no id; they read chat ids and peers from the view model
            // when they run.
            10 -> CoroutineJobRunner(10, obj as MessageLinkViewModel, nm)
            11 -> CoroutineJobRunner(obj_this as MessageLinkViewModel, obj as BinaryFunction, nm)
            12 -> CoroutineJobRunner(obj_this as UpdateViewModel, id1, obj as ChatUpdate, nm, 12)
            13 -> {
                // resumeState here is the caller's argument, passed on as it is rather than reset
                // to 0.
                val runner = CoroutineJobRunner(obj as ApiClient, resumeState, id1, nm)
                runner.obj_this = value
                runner
            }
            14 -> {
                val callback = obj_this as FileCallback
                val file = obj as File
                CoroutineJobRunner(14, id1, nm, callback, file)
            }
            else -> CoroutineJobRunner(15, obj as MessageShareViewModel, nm)
        }
    }

    /**
     * Two-argument entry point: casts p1 to the type each case expects, creates a fresh runner
     * with p2 as its continuation, and runs it from step 0 with Unit as the result. Cases other
     * than 2 and 5–7 treat p1 as a CoroutineScopeRef, which only case 13 keeps.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (caseIndex) {
            // Case 2 expects a nullable StoredMessage, which create stores in the new runner's
            // obj_this.
            2 -> (create(p1 as StoredMessage?, p2 as CoroutineContinuation) as CoroutineJobRunner).invokeSuspend(unit)
            5, 6, 7 -> (create(p1 as AccountDatabase?, p2 as CoroutineContinuation) as CoroutineJobRunner).invokeSuspend(unit)
            else -> (create(p1 as CoroutineScopeRef?, p2 as CoroutineContinuation) as CoroutineJobRunner).invokeSuspend(unit)
        }
    }

    /**
     * Runs or resumes the body for caseIndex. On a fresh start result is Unit; on resume it is the
     * value produced by the call that suspended. Returns the body's value, Unit or null, or
     * COROUTINE_SUSPENDED when a called function suspended; in that case resumeState and the
     * fields decide where the next call continues.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        return when (caseIndex) {
            // Case 0 reconciles a chat's stored members with the requested list: it loads the
            // current members, computes both differences, then launches removal and addition as
            // separate flows.
            0 -> {
                val members = obj as List<*>
                val chatId = id1
                val viewModel = obj_this as MemberSyncViewModel
                val fetched: Any?
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val repository = viewModel.repository
                        val account = MemberSyncViewModel.accountIndex()
                        // Set before the call so that, if getMembers suspends, the resume enters
                        // step 1 and takes the list from result.
                        resumeState = 1
                        fetched = repository.getMembers(account, chatId, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    }
                    else -> {
                        // Any other step value means the runner was resumed without a matching
                        // suspension point; it is handed to StateErrors.fail and the body returns
                        // null.
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val stored = fetched as List<*> as Iterable<*>
                val requested = members as Iterable<*>
                // With stored [1, 2, 3] and requested [2, 3, 4], toRemoveList is [1] and toAddList
                // is [4]; when both lists hold the same members both results are empty and nothing
                // is launched.
                val toRemoveList: List<*> = IterableHelpers.minus(stored, IterableHelpers.toSet(requested) as Iterable<*>)
                val toAddList: List<*> = IterableHelpers.minus(requested, IterableHelpers.toSet(stored) as Iterable<*>)
                if (toRemoveList.isNotEmpty() || toAddList.isNotEmpty()) {
                    if (toRemoveList.isNotEmpty()) {
                        val task = RemoveMembersTask(viewModel.repository, MemberSyncViewModel.accountIndex(), chatId, toRemoveList, null)
                        val flow = WrappedFlow(BlockFlow(task, 9), MemberSyncCallback(null, viewModel, 5), 4)
                        // Each flow is launched in the view model's scope plus the IO dispatcher;
                        // the body does not wait for either one before returning Unit.
                        FlowHelpers.launchIn(flow, ScopeHelpers.plus(viewModel.scope, IoDispatcherHolder.dispatcher))
                    }
                    if (toAddList.isNotEmpty()) {
                        val task = AddMembersTask(viewModel.repository, MemberSyncViewModel.accountIndex(), chatId, toAddList, null)
                        val flow = WrappedFlow(BlockFlow(task, 9), MemberSyncCallback(null, viewModel, 6), 4)
                        FlowHelpers.launchIn(flow, ScopeHelpers.plus(viewModel.scope, IoDispatcherHolder.dispatcher))
                    }
                }
                unit
            }
            // Case 1 loads the chat's members, then switches to the main dispatcher to hand them
            // to the MemberListTarget through MainThreadBlock; step 2 is the resume after that
            // switch and only returns Unit.
            1 -> {
                val fetched: Any?
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val repository = (obj_this as MemberSyncViewModel).repository
                        val account = MemberSyncViewModel.accountIndex()
                        val chatId = id1
                        resumeState = 1
                        fetched = repository.getMembers(account, chatId, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        fetched = result
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val members = fetched as List<*>
                val block = MainThreadBlock(obj as MemberListTarget, members, null, 12)
                resumeState = 2
                // withContext's own result is dropped; the body yields Unit when it completes
                // directly or COROUTINE_SUSPENDED when it suspends.
                if (CoroutineHelpers.withContext(MainDispatcherHolder.dispatcher, block, this) !== suspended) unit else suspended
            }
            // Case 2 builds a MessagePreview for the message passed to invoke. It reads the first
            // chat from chatFlow for its name, loads ChatDetails for the message, and lets the
            // details' presenter describe them. Returns null when the message or the details are
            // null.
            2 -> {
                val chatViewModel = obj as ChatViewModel
                val message = obj_this as StoredMessage?
                val details: Any?
                if (resumeState == 2) {
                    // Step 2 is the resume after loadChatDetails; steps 0 and 1 fetch the chat
                    // first.
                    ResultChecks.throwOnFailure(result)
                    details = result
                } else {
                    val chat: Any?
                    when (resumeState) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            val chatFlow = chatViewModel.chatFlow
                            // The message is kept in obj_this across the chatFlow suspension,
                            // because locals are lost when the body returns; on resume it is read
                            // back at the top of the branch.
                            obj_this = message
                            resumeState = 1
                            chat = FlowHelpers.first(chatFlow, this)
                            if (chat === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)
                            chat = result
                        }
                        else -> {
                            StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val name = (chat as ChatEntity).name
                    // The null check comes after the chat is read, so a null message still waits
                    // for the first chat before the body returns null.
                    if (message == null) {
                        return null
                    }
                    val chatType = chatViewModel.chatType
                    // Cleared before the last suspension because the message is not needed after
                    // loadChatDetails returns.
                    obj_this = null
                    resumeState = 2
                    details = FlowHelpers.loadChatDetails(message, chatType, name, null, this)
                    if (details === suspended) {
                        return suspended
                    }
                }
                val chatDetails = details as ChatDetails? ?: return null
                val pair = chatDetails.presenter.describe(chatDetails)
                // The presenter's pair is unpacked by position: first must be a PreviewKind and
                // second a String, and the preview pairs them with the id in id1 and the details'
                // payload.
                val kind = pair.first as PreviewKind
                val text = pair.second as String
                MessagePreview(id1, kind, text, chatDetails.payload)
            }
            // Case 3 looks up message id1; if it exists, the message is marked highlighted, the
            // body waits 1500 ms and then clears the highlight. A missing message returns Unit
            // without touching the highlight.
            3 -> {
                val messageId = id1
                val chatViewModel = obj as ChatViewModel
                val found: Any?
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        resumeState = 1
                        found = chatViewModel.findMessage(messageId, this)
                        if (found === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        found = result
                    }
                    2 -> {
                        val resumedViewModel = obj_this as ChatViewModel
                        ResultChecks.throwOnFailure(result)
                        resumedViewModel.highlightedMessageId.setValue(null)
                        return unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null lookup result means no such message in this chat.
                if (found as StoredMessage? == null) {
                    return unit
                }
                val highlighted = chatViewModel.highlightedMessageId
                highlighted.updateState(null, messageId)
                val delay = DurationHelpers.toDuration(1500, DurationUnitType.MILLISECONDS)
                // The view model is parked in obj_this so that step 2, entered when the delay
                // resumes, can clear the highlight through it.
                obj_this = chatViewModel
                resumeState = 2
                if (DelayHelpers.delay(delay, this) === suspended) {
                    return suspended
                }
                // Reached only when delay returned without suspending; the resumed path does the
                // same reset in step 2.
                chatViewModel.highlightedMessageId.setValue(null)
                unit
            }
            // Case 4 sends an abuse report for message id1, using the reason's server id and the
            // view model's chat id. An ApiFailure shows an error text and an ApiSuccess shows a
            // success text; any other ApiResult shows nothing.
            4 -> {
                val chatViewModel = obj_this as ChatViewModel
                val response: Any?
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val apiClient = chatViewModel.apiClient
                        val account = ChatViewModel.accountIndex()
                        val serverId = (obj as AbuseReason).getServerId()
                        val messageId = id1
                        val chatId = chatViewModel.chatId()
                        resumeState = 1
                        val service = apiClient.service
                        response = ApiCalls.execute(this, ReportAbuseCall(service, account, serverId, messageId, chatId, null))
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val apiResult = response as ApiResult
                if (apiResult is ApiFailure) {
                    ChatViewModel.showMessage(chatViewModel, TextResource(Strings.error_occurred, arrayOf<Any>()), null, 6)
                } else if (apiResult is ApiSuccess) {
                    ApiResults.dataOf(apiResult) as List<*>
                    ChatViewModel.showMessage(chatViewModel, TextResource(Strings.report_abuse_success, arrayOf<Any>()), MessageStyle.SUCCESS, 4)
                }
                unit
            }
            // Case 5 turns each SyncItem in obj into a SyncItemEntity tagged with chat id id1 and
            // inserts them all in one suspending database call; an empty list still runs the
            // insert, with no entities.
            5 -> {
                val database = obj_this as AccountDatabase?
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val items = obj as ArrayList<*>
                        val chatId = id1
                        val entities = ArrayList<Any?>(CollectionHelpers.sizeOrDefault(items, 10))
                        val size = items.size
                        var i = 0
                        while (i < size) {
                            val item = items[i] as SyncItem
                            i++
                            entities.add(SyncItemEntity(item.key, item.value, chatId))
                        }
                        // The database must be non-null here; the !! throws if invoke was given
                        // null.
                        val dao = database!!.syncItemDao()
                        obj_this = null
                        resumeState = 1
                        val outcome = DBUtil.performSuspending(dao.database, false, true, InsertItemsBlock(dao, entities, 1), this)
                        // The step returns right after the call rather than falling through; step
                        // 1 only checks the result and returns Unit.
                        if (outcome === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Case 6 clears chat id1's data in order: messages (step 0), media (step 1), sync
            // items then members (step 2), then runs CounterBlock with the chat's position (step
            // 3); step 4 is the resume after the last call. The checks use <= so that resuming at
            // step n falls through every later step. For example, resuming at 2 runs the sync-item
            // and member deletes and then the counter step.
            6 -> {
                val chatId = id1
                val database = obj_this as AccountDatabase?
                val state = resumeState
                // Only steps 0 to 4 exist; any other value is reported before the result is
                // checked.
                if (state < 0 || state > 4) {
                    StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                if (state == 4) {
                    return unit
                }
                if (state == 0) {
                    val messageDao = database!!.messageDao()
                    // The database goes back into obj_this before each suspension, since every
                    // later step reads it from there on resume.
                    obj_this = database
                    resumeState = 1
                    val outcome = DBUtil.performSuspending(messageDao.database, false, true, DeleteByIdBlock(chatId, 6), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                if (state <= 1) {
                    val mediaDao = database!!.mediaDao()
                    obj_this = database
                    resumeState = 2
                    if (DBUtil.performSuspending(mediaDao.database, false, true, DeleteByIdBlock(chatId, 2), this) === suspended) {
                        return suspended
                    }
                }
                if (state <= 2) {
                    // Sync items are deleted with a blocking call, so there is no suspension point
                    // between them and the member delete; both belong to step 2.
                    DBUtil.performBlocking(database!!.syncItemDao().database, false, true, DeleteByChatBlock(chatId, 8))
                    val memberDao = database.memberDao()
                    obj_this = database
                    resumeState = 3
                    val outcome = DBUtil.performSuspending(memberDao.database, false, true, DeleteByChatBlock(chatId, 4), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The position comes from the account's store entry for this chat, looked up only
                // after all deletes have finished.
                val position = AccountStore.of((obj as AccountHolder).account).find(chatId).position
                val counterDao = database!!.counterDao()
                // Cleared before the final call because nothing after step 4 needs the database.
                obj_this = null
                resumeState = 4
                val outcome = DBUtil.performSuspending(counterDao.database, false, true, CounterBlock(position, 8), this)
                if (outcome !== suspended) unit else suspended
            }
            // Case 7 writes the text in obj, which may be null, as the draft for chat id1 through
            // DraftUpdateBlock in one suspending database call.
            7 -> {
                val database = obj_this as AccountDatabase?
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val draftDao = database!!.draftDao()
                        val chatId = id1
                        val text = obj as String?
                        obj_this = null
                        resumeState = 1
                        val outcome = DBUtil.performSuspending(draftDao.database, false, true, DraftUpdateBlock(text, chatId, 0), this)
                        if (outcome === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Case 8 forwards id1 and the ItemAction to ItemViewModel.handle; its return value is
            // dropped and Unit is returned once it finishes.
            8 -> {
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val viewModel = obj_this as ItemViewModel
                        val value = id1
                        val action = obj as ItemAction
                        resumeState = 1
                        if (ItemViewModel.handle(viewModel, value, action, this) === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Case 9 builds a flow around a SyncCall for message id1 in the account and chat given
            // by the ChatState, then collects it; step 2 is the resume after collection.
            9 -> {
                val flowValue: Any?
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val client = AccountManager.client()
                        val chatState = obj as ChatState
                        val account = chatState.account
                        val chatId = chatState.chatId
                        val messageId = id1
                        resumeState = 1
                        flowValue = BlockFlow(SyncCall(client, account, messageId, chatId, null), 9)
                        if (flowValue === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        flowValue = result
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val source = flowValue as FlowSource
                resumeState = 2
                // Collected values are not used here; completion of collect ends the body with
                // Unit.
                if (FlowHelpers.collect(source, this) !== suspended) unit else suspended
            }
            // Case 10 builds a link to a message of the chat and shares it through ShareLinkBlock
            // on the main dispatcher. A private chat shows an error chosen by its type instead. A
            // missing chat, username, ChatState, peer or message ends the body with Unit. Steps: 1
            // after getChat, 2 after the error, 3 after firstOrNull, 4 after sharing.
            10 -> {
                val viewModel = obj as MessageLinkViewModel
                val username: String?
                val peerId: Long
                val messageValue: Any?
                if (resumeState == 3) {
                    // Step 3 restores peerId and username from id1 and obj_this, where they were
                    // saved before firstOrNull suspended.
                    peerId = id1
                    username = obj_this as String?
                    ResultChecks.throwOnFailure(result)
                    messageValue = result
                } else {
                    val chatValue: Any?
                    when (resumeState) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            val chatSource = viewModel.chatSource
                            val account = MessageLinkViewModel.accountIndex()
                            val chatId = viewModel.chatId
                            resumeState = 1
                            chatValue = (chatSource as ChatRepository).getChat(account, chatId, this)
                            if (chatValue === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)
                            chatValue = result
                        }
                        2, 4 -> {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        else -> {
                            StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val chat = chatValue as ChatEntity? ?: return unit
                    if (chat.visibility == ChatVisibility.PRIVATE) {
                        // GROUP chats get the group text; every other type gets the channel text.
                        val messageRes = if (chat.type == ChatType.GROUP) Strings.private_group_message_link_unavailable
                            else Strings.private_channel_message_link_unavailable
                        val block = ShowErrorBlock(viewModel, messageRes, null)
                        resumeState = 2
                        if (CoroutineHelpers.withContext(MainDispatcherHolder.dispatcher, block, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    username = chat.username ?: return unit
                    // ChatState is read from the flow's current value, not awaited; if none is set
                    // yet the body ends with Unit.
                    val chatState = viewModel.state.chatState.flow.value as ChatState? ?: return unit
                    val peer = chatState.peer ?: return unit
                    peerId = peer.id
                    val messages = viewModel.messageSource.messagesFor(MessageLinkViewModel.accountIndex(), peerId)
                    // Saved in fields because firstOrNull may suspend and the link below needs
                    // both.
                    obj_this = username
                    id1 = peerId
                    resumeState = 3
                    messageValue = FlowHelpers.firstOrNull(messages, this)
                    if (messageValue === suspended) {
                        return suspended
                    }
                }
                val message = messageValue as StoredMessage? ?: return unit
                val messageId = message.messageId
                // For username "news" and message id 42 the link is baseUrl followed by
                // "/news/42"; the peer id only selects which messages are read.
                val link = ApiHosts.baseUrl + "/" + username + "/" + messageId
                val block = ShareLinkBlock(viewModel, link, null, 28)
                obj_this = null
                // id1 is rewritten with the same peerId before the last switch; step 4 only
                // returns Unit.
                id1 = peerId
                resumeState = 4
                if (CoroutineHelpers.withContext(MainDispatcherHolder.dispatcher, block, this) !== suspended) unit else suspended
            }
            // Case 11 opens a chat. It needs a current ChatState with a peer, loads the chat for
            // the view model's chatId, and, if the chat has a type, runs OpenChatBlock on the main
            // dispatcher with the peer id and the listener in obj.
            11 -> {
                val viewModel = obj_this as MessageLinkViewModel
                val chatValue: Any?
                val peerId: Long
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val chatState = viewModel.state.chatState.flow.value as ChatState? ?: return unit
                        val peer = chatState.peer ?: return unit
                        peerId = peer.id
                        val chatSource = viewModel.chatSource
                        val account = MessageLinkViewModel.accountIndex()
                        val chatId = viewModel.chatId
                        // peerId is kept in id1 so step 1 can read it back after getChat resumes.
                        id1 = peerId
                        resumeState = 1
                        chatValue = (chatSource as ChatRepository).getChat(account, chatId, this)
                        if (chatValue === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        peerId = id1
                        ResultChecks.throwOnFailure(result)
                        chatValue = result
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val chat = chatValue as ChatEntity? ?: return unit
                // A chat with a null type ends the body without opening anything.
                val chatType = chat.type ?: return unit
                val block = OpenChatBlock(1, peerId, null, obj as BinaryFunction, chatType)
                id1 = peerId
                resumeState = 2
                if (CoroutineHelpers.withContext(MainDispatcherHolder.dispatcher, block, this) !== suspended) unit else suspended
            }
            // Case 12 passes id1 and the ChatUpdate to UpdateViewModel.applyUpdate and returns
            // Unit when it completes.
            12 -> {
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val viewModel = obj_this as UpdateViewModel
                        val value = id1
                        val update = obj as ChatUpdate
                        resumeState = 1
                        if (UpdateViewModel.applyUpdate(viewModel, value, update, this) === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Case 13 has no steps. It launches FetchBlock in the scope passed to invoke, with the
            // ApiClient, the argument kept in resumeState and id1, and returns whatever launch
            // returns.
            13 -> {
                val scope = obj_this as CoroutineScopeRef?
                ResultChecks.throwOnFailure(result)
                CoroutineHelpers.launch(scope, null, null, FetchBlock(obj as ApiClient, resumeState, id1, null), 3)
            }
            // Case 14 calls the FileCallback with the file and id1 and returns Unit once the
            // callback completes, ignoring its result.
            14 -> {
                when (resumeState) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val callback = obj_this as FileCallback
                        val file = obj as File
                        val value = id1
                        resumeState = 1
                        if (callback.invoke(file, value, this) === suspended) suspended else unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        unit
                    }
                    else -> {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            else -> {
                // Same steps as case 10 but for MessageShareViewModel, with LinkErrorBlock for
                // private chats and LinkShareBlock for the finished link.
                val viewModel = obj as MessageShareViewModel
                val username: String?
                val peerId: Long
                val messageValue: Any?
                if (resumeState == 3) {
                    peerId = id1
                    username = obj_this as String?
                    ResultChecks.throwOnFailure(result)
                    messageValue = result
                } else {
                    val chatValue: Any?
                    when (resumeState) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            val chatSource = viewModel.chatSource
                            val account = MessageShareViewModel.accountIndex()
                            val chatId = viewModel.chatId
                            resumeState = 1
                            chatValue = (chatSource as ChatRepository).getChat(account, chatId, this)
                            if (chatValue === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)
                            chatValue = result
                        }
                        2, 4 -> {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        else -> {
                            StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val chat = chatValue as ChatEntity? ?: return unit
                    // A private chat stops here whether or not it has a username.
                    if (chat.visibility == ChatVisibility.PRIVATE) {
                        val messageRes = if (chat.type == ChatType.GROUP) Strings.private_group_message_link_unavailable
                            else Strings.private_channel_message_link_unavailable
                        val block = LinkErrorBlock(viewModel, messageRes, null, 24)
                        resumeState = 2
                        if (CoroutineHelpers.withContext(MainDispatcherHolder.dispatcher, block, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // A public chat without a username yields Unit and no link.
                    username = chat.username ?: return unit
                    val chatState = viewModel.state.chatState.flow.value as ChatState? ?: return unit
                    val peer = chatState.peer ?: return unit
                    peerId = peer.id
                    val messages = viewModel.messageSource.messagesFor(MessageShareViewModel.accountIndex(), peerId)
                    obj_this = username
                    id1 = peerId
                    resumeState = 3
                    messageValue = FlowHelpers.firstOrNull(messages, this)
                    if (messageValue === suspended) {
                        return suspended
                    }
                }
                val message = messageValue as StoredMessage? ?: return unit
                val messageId = message.messageId
                // Same format as case 10: baseUrl, username and message id joined with slashes.
                val link = ApiHosts.baseUrl + "/" + username + "/" + messageId
                val block = LinkShareBlock(viewModel, link, null, 4)
                obj_this = null
                id1 = peerId
                resumeState = 4
                if (CoroutineHelpers.withContext(MainDispatcherHolder.dispatcher, block, this) !== suspended) unit else suspended
            }
        }
    }

    /**
     * Used by cases 10 and 15, which keep only the view model in obj.
     */
    constructor(caseIndex: Int, component: BaseComponent, nm: CoroutineContinuation) : super(2, nm) {
        this.caseIndex = caseIndex
        obj = component
    }

    /**
     * Used by cases 6 and 7: chat id in id1 and the AccountHolder or draft text in obj; obj_this
     * is filled by create.
     */
    constructor(value: Long, target: Any?, nm: CoroutineContinuation, caseIndex: Int) : super(2, nm) {
        this.caseIndex = caseIndex
        id1 = value
        obj = target
    }

    /**
     * Used by cases 0, 1, 8 and 12: component in obj_this, id in id1, argument in obj.
     */
    constructor(component: BaseComponent, value: Long, target: Any?, nm: CoroutineContinuation, caseIndex: Int) : super(2, nm) {
        this.caseIndex = caseIndex
        obj_this = component
        id1 = value
        obj = target
    }

    /**
     * Only constructor for case 11: view model in obj_this and listener in obj, with id1 left at 0
     * until the body sets it.
     */
    constructor(viewModel: MessageLinkViewModel, listener: BinaryFunction, nm: CoroutineContinuation) : super(2, nm) {
        caseIndex = 11
        obj_this = viewModel
        obj = listener
    }

    /**
     * Used by cases 4, 9 and 14: owner in obj_this, target in obj and id in id1.
     */
    constructor(caseIndex: Int, value: Long, nm: CoroutineContinuation, owner: Any?, target: Any?) : super(2, nm) {
        this.caseIndex = caseIndex
        obj_this = owner
        obj = target
        id1 = value
    }

    /**
     * Used by cases 2, 3 and 5; obj_this stays null until create fills it for cases 2 and 5.
     */
    constructor(target: Any?, value: Long, nm: CoroutineContinuation, caseIndex: Int) : super(2, nm) {
        this.caseIndex = caseIndex
        obj = target
        id1 = value
    }
}
