/*
 * Bundles many small UI callbacks into one class: each ActionRunner captures two objects and a
 * branch number, and invoke() picks the work to run from that number. Some branches only hand a
 * captured value to a captured callback or flip a flag. Others validate a view model's form state,
 * update its state flow through compare-and-set loops, and build a request flow that is wrapped in
 * several BlackListFlow stages and passed to ConstantsF.collectIn with a view-model scope.
 * Branches also cover screen-capture intent launch, bundle handling and form submission. Most
 * branches return Unit; branches 9, 10, 13 and 19 return the result of the call they make.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material.BottomSheetState;
import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.ViewModelKt;

import com.pelbenix.messenger.mvvm.screens.attachment.sendfile.model.FileItemUiModel;
import com.pelbenix.messenger.mvvm.screens.call.GroupCallActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * One instance stands for one action; the branch value set at construction decides how the untyped
 * first and second fields are cast in invoke(), so the objects passed in must match that branch's
 * casts or invoke() throws ClassCastException.
 */
public final class ActionRunner implements ComposeNodeCallback {
    /**
     * Usually the callback or the value to forward; its type depends on branch.
     */
    public final Object first;
    /**
     * Usually the view model or the receiving callback; its type depends on branch.
     */
    public final Object second;
    /**
     * Selects the case in invoke(); 0 to 28 have their own case and any other value runs the
     * default case.
     */
    public final int branch;

    /**
     * Note the crossed order: the first argument is stored in second and the second argument in
     * first, so callers pass the view model or receiving callback first and the payload second.
     */
    public ActionRunner(Object o, Object o1, int i)
    {
        this.branch = i;
        this.second = o;
        this.first = o1;
    }

    /**
     * Fixed to branch 6, which only reads the int state and increments it; the callback is stored
     * but branch 6 never calls it.
     */
    public ActionRunner(ComposeNodeCallback callback, MutableIntState stateVar)
    {
        this.branch = 6;
        this.first = callback;
        this.second = stateVar;
    }


    /**
     * Runs the action for this instance's branch; every case returns from inside the switch, so
     * nothing runs after it.
     */
    @Override
    public final Object invoke()
    {
        int branch = this.branch;
        // Fallback for text values: branches 12, 14, 15 and the default case send this instead of
        // a null string.
        String empty = "";

        Unit unit = Unit.INSTANCE;

        Object first = this.first;
        Object second = this.second;

        Object o;
        FieldState fieldState;

        // Stays null unless branch 27 can build a screen-capture intent.
        Intent intent=null;

        switch (branch){
         // Calls the callback only while the bottom sheet reports it is expanded; in any other
         // state nothing happens.
         case 0: {
             BottomSheetState bottomSheetState = (BottomSheetState) second;
             ComposeNodeCallback callback = (ComposeNodeCallback) first;
             if (bottomSheetState.isExpanded()) {
                 callback.invoke();
             }

    return unit;
         }
         // Validates an about-me text, and when it passes, sends it and chains follow-up actions
         // onto the result flow.
         case 1: {
            ScopedViewModel viewModel=(ScopedViewModel) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             // These getClass calls throw NullPointerException before any state changes if the
             // view model or callback is null.
             viewModel.getClass();
             callback.getClass();

             MutableFlow stateFlow = viewModel.state;
             // Snapshot of the state; the text validated and later sent comes from this read, not
             // from the value left after the update loops.
             EditAboutMeState value = (EditAboutMeState) stateFlow.getValue();
             InputStateCompanion companion = EditAboutMeState.Companion;
             String text = value.fieldData.value;
            companion.getClass();
             text.getClass();
             // Limit is 250 characters inclusive: 250 characters pass with no error, 251 give a
             // max-characters message carrying 250 as its argument.
             ErrorMessage error = (text.length() <= 250) ? null : new ErrorMessage(StringIds.max_characters_error_message, new Object[]{250});
             if (error != null) {

                 EditAboutMeState current;
                 // Compare-and-set loop: reread and retry until no other writer changed the state
                 // between the read and the write, so a concurrent update is never overwritten.
                 do {
                     o = stateFlow.getValue();
                     current = (EditAboutMeState) o;

                 } while (!stateFlow.compareAndSet(o, EditAboutMeState.copy(current, TextUtils2.withError(current.fieldData, error), false, 2)));
             } else {

                 // Valid text: the same retry loop stores a copy of the field data and sets the
                 // flag to true before the request starts.
                 do {
                     o = stateFlow.getValue();
                     fieldState = FieldState.copy(((EditAboutMeState) o).fieldData, null, null, null, null, null, 29);


                 } while (!stateFlow.compareAndSet(o, new EditAboutMeState(fieldState, true)));
                 Repository repository = viewModel.repository;
                 AppConfigCompanion.Companion.getClass();
                 // The account id comes from the app config; the about-me text goes in the fifth
                 // argument, while branches 4 and 5 use other argument positions for their text.
                 FlowWrapper flow = FlowBuilders.buildFlow(repository, AppConfigProvider.getInstance().getAccountId(), (String) null, (String) null, value.fieldData.value, 6);
                 // Three stages wrap the request flow in order: a ClickAction with mode 1, an
                 // ErrorAction holding the callback, then a ClickAction with mode 0.
                 ClickAction firstAction = new ClickAction(null, viewModel, 1);

                 BlackListFlow firstStage = new BlackListFlow(flow, firstAction, 4);
                 ErrorAction errorAction = new ErrorAction(0, null, callback);
                 BlackListFlow secondStage = new BlackListFlow(firstStage, errorAction, 4);
                 ClickAction lastAction = new ClickAction(null, viewModel, 0);
                 BlackListFlow lastStage = new BlackListFlow(secondStage, lastAction, 4);
                 CoroutineScopeHolder2 viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                 IoDispatcher ioDispatcher = DispatcherHolder.ioDispatcher;
                 // Nothing is returned from the request; the chain is handed to collectIn with the
                 // view-model scope plus DefaultDispatcher.dispatcher.
                 ConstantsF.collectIn(lastStage, ConstantsI.plus(viewModelScope, DefaultDispatcher.dispatcher));


             }
                return unit;
         }
         // Forwards the captured list value to the callback unchanged.
         case 2: {
             Callback callback=(Callback) second;
             callback.invoke((ListValue) first);
             return unit;
         }
         // Reads the holder's current list state at call time, not when this runner was built, and
         // hands it to the callback.
         case 3: {
             ListStateHolder listStateHolder_=(ListStateHolder) first;
             ((Callback) second).invoke((List) listStateHolder_.state.getValue());
             return unit;
         }
         // Same flow as branch 1, but the check is ValidatedFieldViewModel.validate and the stages
         // use ValidatedFieldAction and ErrorAction mode 1.
         case 4: {
              ValidatedFieldViewModel viewModel=(ValidatedFieldViewModel) second;
              ComposeNodeCallback callback=(ComposeNodeCallback) first;
              viewModel.getClass();
              callback.getClass();

              MutableFlow stateFlow = viewModel.state;
              ValidatedFieldState value = (ValidatedFieldState) stateFlow.getValue();
              // A null result means the value passed; any message is stored on the field and stops
              // the request.
              ErrorMessage error = ValidatedFieldViewModel.validate(value.fieldData.value);
              if (error != null) {
                  ValidatedFieldState current;
                  do {
                      o = stateFlow.getValue();
                      current = (ValidatedFieldState) o;
                  } while (!stateFlow.compareAndSet(o, ValidatedFieldState.copy(current, TextUtils2.withError(current.fieldData, error), false, 2)));
              } else {
                  do {
                      o = stateFlow.getValue();
                      fieldState = FieldState.copy(((ValidatedFieldState) o).fieldData, null, null, null, null, null, 29);
                  } while (!stateFlow.compareAndSet(o, new ValidatedFieldState(fieldState, true)));

                  Repository repository = viewModel.repository;
                  AppConfigCompanion.Companion.getClass();
                  // Here the field text is the fourth argument of buildFlow, with 10 as the last
                  // argument.
                  FlowWrapper flow = FlowBuilders.buildFlow(repository, AppConfigProvider.getInstance().getAccountId(), (String) null, value.fieldData.value, (String) null, 10);
                  ValidatedFieldAction firstAction = new ValidatedFieldAction(1, null, viewModel);
                  BlackListFlow firstStage = new BlackListFlow(flow, firstAction, 4);
                  ErrorAction errorAction = new ErrorAction(1, null, callback);
                  BlackListFlow secondStage = new BlackListFlow(firstStage, errorAction, 4);
                  ValidatedFieldAction lastAction = new ValidatedFieldAction(0, null, viewModel);
                  BlackListFlow lastStage = new BlackListFlow(secondStage, lastAction, 4);
                  CoroutineScopeHolder2 viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                  IoDispatcher ioDispatcher = DispatcherHolder.ioDispatcher;
                  ConstantsF.collectIn(lastStage, ConstantsI.plus(viewModelScope, DefaultDispatcher.dispatcher));


              }
              return unit;
          }
         // Same flow as branches 1 and 4 for a phone field, using PhoneFieldViewModel.validate and
         // ErrorAction mode 2.
         case 5: {
             PhoneFieldViewModel viewModel=(PhoneFieldViewModel) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             viewModel.getClass();
             callback.getClass();

             MutableFlow stateFlow = viewModel.state;
             PhoneFieldState value = (PhoneFieldState) stateFlow.getValue();
             // Validation runs on the untrimmed text, while the request below sends the trimmed
             // text.
             ErrorMessage error = PhoneFieldViewModel.validate(value.fieldData.value);
             if (error != null) {
                 PhoneFieldState current;
                 do {
                     o = stateFlow.getValue();
                     current = (PhoneFieldState) o;
                 } while (!stateFlow.compareAndSet(o, PhoneFieldState.copy(current, TextUtils2.withError(current.fieldData, error), false, 2)));
             } else {
                 do {
                     o = stateFlow.getValue();
                     fieldState = FieldState.copy(((PhoneFieldState) o).fieldData, null, null, null, null, null, 29);
                 } while (!stateFlow.compareAndSet(o, new PhoneFieldState(fieldState, true)));

                 Repository repository = viewModel.repository;
                 AppConfigCompanion.Companion.getClass();
                 // The phone text is trimmed and sent as the third argument of buildFlow, with 12
                 // as the last argument.
                 FlowWrapper flow = FlowBuilders.buildFlow(repository, AppConfigProvider.getInstance().getAccountId(), StringUtils.trim(value.fieldData.value).toString(), (String) null, (String) null, 12);
                 PhoneFieldAction firstAction = new PhoneFieldAction(null, viewModel, 1);

                 BlackListFlow firstStage = new BlackListFlow(flow, firstAction, 4);
                 ErrorAction errorAction = new ErrorAction(2, null, callback);
                 BlackListFlow secondStage = new BlackListFlow(firstStage, errorAction, 4);
                 PhoneFieldAction lastAction = new PhoneFieldAction(null, viewModel, 0);

                 BlackListFlow lastStage = new BlackListFlow(secondStage, lastAction, 4);
                 CoroutineScopeHolder2 viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                 IoDispatcher ioDispatcher = DispatcherHolder.ioDispatcher;
                 ConstantsF.collectIn(lastStage, ConstantsI.plus(viewModelScope, DefaultDispatcher.dispatcher));


             }
             return unit;
         }
         // Counter bump: the int state goes up by one per call, for example 3 becomes 4.
         case 6: {
             MutableIntState state=(MutableIntState) second;
             state.setIntValue(state.getIntValue() + 1);
             return unit;
         }
         // Forwards the captured item action to the callback.
         case 7: {
             Callback callback=(Callback) second;
             callback.invoke((ItemAction) first);
             return unit;
         }
         // Sends the holder's result field to the callback, read when invoke runs.
         case 8: {
             ResultHolder resultHolder_=(ResultHolder) first;
             Callback callback=(Callback) second;
             callback.invoke(resultHolder_.result);
             return unit;
         }
         // Returns whatever the dropdown helper returns for the captured string and mutable state,
         // instead of Unit.
         case 9:
             return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.f((String) second, (MutableState) first);
         // Returns the fetched list itself: the data source result for the captured list is copied
         // into a new mutable ArrayList, stored through repository.update, and that same list is
         // the return value.
         case 10: {
             FilterViewModel viewModel=(FilterViewModel) second;
             List list=(List) first;

             FilterRepository repository = (FilterRepository) viewModel.repository;
             repository.getClass();
             ArrayList mutableArrayList = CollectionUtils.toMutableArrayList(repository.dataSource.fetch(list));
             repository.update(mutableArrayList);
             return mutableArrayList;
         }
         // Forwards the captured file item model to the callback.
         case 11: {
             Callback callback=(Callback) second;
             callback.invoke((FileItemUiModel) first);
             return unit;
         }
         // Sends the content's text and data to a two-argument callback.
         case 12: {
             BinaryFunction callback=(BinaryFunction) second;
             MessageFileContent content=(MessageFileContent) first;
             String str = content.text;
             // A null text becomes the empty string, so the callback never gets null for the first
             // argument.
             if (str != null) {
                 empty = str;
             }
             callback.invoke(empty, content.data);
             return unit;
         }
         // Returns the result of FocusTargetNode.b for the captured key and node instead of Unit.
         case 13:
             return FocusTargetNode.b((FocusKey) second, (FocusTargetNode) first);
         // Serializes the form items into a query string and sends it with chat and peer ids
         // through an ExportRequest chain.
         case 14: {
             ErrorOwner viewModel=(ErrorOwner) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             viewModel.getClass();
             callback.getClass();

             // The collected values come from several per-index maps on the view model, each keyed
             // by the item's position in the items list.
             ApiProvider apiProvider = viewModel.apiProvider;
             AppConfigCompanion.Companion.getClass();
             int accountId = AppConfigProvider.getInstance().getAccountId();
             long chatId = viewModel.chatId;
             long peerId = viewModel.peerId;
             MutableFlow valuesFlow = viewModel.values;
             Context context = viewModel.context;
             // Collects the named form fields as name=value& pairs
             StringBuilder builder = new StringBuilder();
             // Position counter shared by all the maps; it advances for every item, including
             // unnamed ones, so map keys stay aligned with list positions.
             int index = 0;
             for (Object item : (Iterable) viewModel.items.value.getValue()) {
                 int nextIndex = index + 1;
                 // The index only goes negative after int overflow past Integer.MAX_VALUE items;
                 // then throwCountOverflow is called and no string is built.
                 if (index < 0) {
                     ConstantsF.throwCountOverflow();
                     throw null;
                 }
                 FieldItem field = (FieldItem) item;
                 String name = field.getName();
                 // Items without a name add nothing to the string, though their index is still
                 // used up.
                 if (name != null) {
                     String fieldValue;
                     // KindA and KindB items skip this chain and read the fields map in the else
                     // branch below.
                     if (!(field instanceof FieldItemKindA) && !(field instanceof FieldItemKindB)) {
                         if (field instanceof FieldItemKindC) {
                             // KindC takes the entry at this index from the errors map and formats
                             // its message with the view model's context; a missing entry gives
                             // the empty string.
                             ValueEntry valueEntry = (ValueEntry) ((Map) viewModel.errors.getValue()).get(index);
                             if (valueEntry != null) {
                                 ErrorMessage message = valueEntry.message;
                                 UiTextFormatter formatter = ErrorMessage.Companion;
                                 formatter.getClass();
                                 fieldValue = UiTextFormatter.format(context, message);
                             } else {
                                 fieldValue = empty;
                             }
                         } else if (field instanceof FieldItemKindD) {
                             // KindD works the same way with the options map; a missing entry or a
                             // null message gives the empty string.
                             OptionEntry optionEntry = (OptionEntry) ((Map) viewModel.options.getValue()).get(index);
                             ErrorMessage optionMessage = optionEntry != null ? optionEntry.message : null;
                             if (optionMessage != null) {
                                 ErrorMessage.Companion.getClass();
                                 fieldValue = UiTextFormatter.format(context, optionMessage);
                             } else {
                                 fieldValue = empty;
                             }
                         } else if (field instanceof FieldItemKindE) {
                             // KindE becomes "true" only when the checks map holds Boolean.TRUE at
                             // this index; false or a missing entry gives the empty string.
                             fieldValue = CoroutineLaunchers.equal(((Map) viewModel.checks.getValue()).get(index), Boolean.TRUE) ? "true" : empty;
                         } else {
                             // KindF and KindG both read the values map at this index, with no
                             // fallback to the empty string.
                             if (field instanceof FieldItemKindF) {
                                 fieldValue = (String) ((Map) valuesFlow.getValue()).get(index);
                             } else if (field instanceof FieldItemKindG) {
                                 fieldValue = (String) ((Map) valuesFlow.getValue()).get(index);
                             } else {
                                 // Other items use their own text when they are FieldItemText with
                                 // non-null text, else the empty string.
                                 if (field instanceof FieldItemText && (fieldValue = ((FieldItemText) field).text) != null) {

                                 } else {
                                     fieldValue = empty;
                                 }
                             }
                         }
                     } else {
                         // Text fields use the value of the field state at this index, or the
                         // empty string when the entry or its value is null.
                         FieldState entryState = (FieldState) ((Map) viewModel.fields.getValue()).get(index);
                         if ((entryState != null ? entryState.value : null) != null) {
                             fieldValue = entryState.value;
                         } else {
                             fieldValue = empty;
                         }
                     }
                     // Each pair ends with "&", so the result keeps a trailing separator: fields a
                     // with value x and b with no value give "a=x&b=&".
                     builder.append(name + "=" + fieldValue + "&");
                 }
                 index = nextIndex;
             }
             // An empty item list, or one with no named items, yields an empty query.
             String query = builder.toString();

             // The request uses the peer id, account id and chat id read before the loop; the
             // stages after it are an ErrorNotifierCoroutine with mode 1, ErrorAction mode 3 with
             // the callback, and an ErrorNotifierCoroutine with mode 0.
             ExportRequest request = new ExportRequest(query, peerId, (ApiClient) apiProvider, accountId, chatId, null);
             FlowWrapper flow = new FlowWrapper(request, 9);
             ErrorNotifierCoroutine firstAction = new ErrorNotifierCoroutine(null, viewModel, 1);
             BlackListFlow firstStage = new BlackListFlow(flow, firstAction, 4);
             ErrorAction errorAction = new ErrorAction(3, null, callback);
             BlackListFlow secondStage = new BlackListFlow(firstStage, errorAction, 4);
             ErrorNotifierCoroutine lastAction = new ErrorNotifierCoroutine(null, viewModel, 0);

             BlackListFlow lastStage = new BlackListFlow(secondStage, lastAction, 4);
             CoroutineScopeHolder2 viewModelScope = ViewModelKt.getViewModelScope(viewModel);
             IoDispatcher ioDispatcher = DispatcherHolder.ioDispatcher;
             ConstantsF.collectIn(lastStage, ConstantsI.plus(viewModelScope, DefaultDispatcher.dispatcher));
             return unit;
         }
         // Casts the item to TextValue, so the captured item must implement it; a null value is
         // sent as the empty string.
         case 15: {
             FieldItem fieldItem = (FieldItem) first;
             Callback callback=(Callback) second;
             String value = ((TextValue) fieldItem).getValue();
             if (value != null) {
                 empty = value;
             }
             callback.invoke(empty);
             return unit;
         }
         // Forwards the holder's value, read at call time.
         case 16: {
             ValueHolder holder=(ValueHolder) first;
            Callback callback=(Callback) second;
             callback.invoke(holder.value);
             return unit;
         }
         // Toggle: sends the opposite of the current flag, so false sends true.
         case 17: {
             BooleanState booleanState=(BooleanState) first;
             Callback callback=(Callback) second;

             callback.invoke(!booleanState.value);
             return unit;
         }
         // Same inversion for the other boolean state type.
         case 18: {
             BooleanStateAlt state=(BooleanStateAlt) first;
             Callback callback=(Callback) second;

             callback.invoke(!state.value);
             return unit;
         }
         // Returns the result of GapComposer.c for the captured composer and reference instead of
         // Unit.
         case 19:
             return GapComposer.c((GapComposer) second, (MovableContentStateReference) first);
         // Forwards the audio content's item to the callback.
         case 20: {
             MessageAudioContent audio_=(MessageAudioContent) first;
             ((Callback) second).invoke(audio_.item);
             return unit;
         }
         // The callback is wrapped in a DelegateAction with mode 2, and a CoroutineAction with
         // mode 21 is launched in the view-model scope; this call returns before that work
         // finishes.
         case 21: {
             SettingsViewModel viewModel=(SettingsViewModel) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             DelegateAction delegate = new DelegateAction(callback, 2);
             viewModel.getClass();

             CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CoroutineAction(viewModel, delegate, null, 21), 3);
             return unit;
         }
         // Sends the ids of the selected members through fetchByIds with the account id and chat
         // id.
         case 22: {
             MemberSelectionViewModel viewModel =(MemberSelectionViewModel) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             DelegateAction delegate = new DelegateAction(callback, 4);
             viewModel.getClass();

             ApiProvider apiProvider = viewModel.apiProvider;
             AppConfigCompanion.Companion.getClass();
             int accountId = AppConfigProvider.getInstance().getAccountId();
             long chatId = viewModel.chatId;
             // The selection is read once here; later changes do not affect this request.
             Iterable value = (Iterable) viewModel.selectedMembers.getValue();
             // Initial capacity is the selection size when known, else 10; for example three
             // selected entries give a list of three ids in iteration order.
             int capacity = CollectionUtilsAlt.collectionSizeOrDefault(value, 10);
             ArrayList list = new ArrayList<>(capacity);
             Iterator it = value.iterator();
             while (it.hasNext()) {
                 list.add(Integer.valueOf(((IdEntry) it.next()).id));
             }
             // The stages after this flow are SelectionAction mode 3, SelectionAction mode 2, then
             // a LaunchAction holding the delegate and view model.
             FlowWrapper flow = ((ApiClient) apiProvider).fetchByIds(list, accountId, chatId, true);
             SelectionAction firstAction = new SelectionAction(null, viewModel, 3);
             BlackListFlow firstStage = new BlackListFlow(flow, firstAction, 4);
             SelectionAction secondAction = new SelectionAction(null, viewModel, 2);
             BlackListFlow secondStage = new BlackListFlow(firstStage, secondAction, 4);
             LaunchAction launchAction = new LaunchAction(null, delegate, viewModel, 27);
             BlackListFlow lastStage = new BlackListFlow(secondStage, launchAction, 4);
             // This chain uses the view model's own scope as is, with no dispatcher added, unlike
             // branches 1, 4, 5, 14 and 23.
             ConstantsF.collectIn(lastStage, viewModel.scope);
             return unit;
         }
         // Sends the selected contact ids through a MemberUpdateRequest for the peer id and
         // account id.
         case 23: {
             ContactViewModel viewModel=(ContactViewModel) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             DelegateAction delegate = new DelegateAction(callback, 5);
             viewModel.getClass();

             ApiProvider apiProvider = viewModel.apiProvider;
             AppConfigCompanion.Companion.getClass();
             int accountId = AppConfigProvider.getInstance().getAccountId();
             long peerId = viewModel.peerId;
             Iterable value = (Iterable) viewModel.selectedIds.getValue();
             int capacity = CollectionUtilsAlt.collectionSizeOrDefault(value, 10);
             ArrayList list = new ArrayList<>(capacity);
             Iterator it = value.iterator();
             while (it.hasNext()) {
                 list.add(Integer.valueOf(((IdEntry) it.next()).id));
             }

             ApiClient apiClient = (ApiClient) apiProvider;
             apiClient.getClass();
             // Ids are collected the same way as in branch 22, in selection order with a default
             // capacity of 10.
             MemberUpdateRequest request = new MemberUpdateRequest(apiClient, list, accountId, peerId, null, 0);
             FlowWrapper flow = new FlowWrapper(request, 9);
             EditorAction firstAction = new EditorAction(null, viewModel, 1);
             BlackListFlow firstStage = new BlackListFlow(flow, firstAction, 4);
             LaunchAction launchAction = new LaunchAction(null, viewModel, delegate, 28);
             BlackListFlow secondStage = new BlackListFlow(firstStage, launchAction, 4);
             EditorAction lastAction = new EditorAction(null, viewModel, 0);
             BlackListFlow lastStage = new BlackListFlow(secondStage, lastAction, 4);
             CoroutineScopeHolder2 scope = viewModel.scope;
             IoDispatcher ioDispatcher = DispatcherHolder.ioDispatcher;
             // Stages run EditorAction mode 1, a LaunchAction with the delegate, then EditorAction
             // mode 0, on the view model's scope plus DefaultDispatcher.dispatcher.
             ConstantsF.collectIn(lastStage, ConstantsI.plus(scope, DefaultDispatcher.dispatcher));
             return unit;
         }
         // Forwards the toggle's value as it is, without inverting it.
         case 24: {
             ToggleState toggle=(ToggleState) first;
             Callback callback=(Callback) second;
             callback.invoke(toggle.value);
             return unit;
         }
         // Passes the captured bundle to the activity's handleBundle; nothing is done with the
         // companion read before it.
         case 25: {
             Bundle bundle=(Bundle) first;
             GroupCallActivity groupCallActivity=(GroupCallActivity) second;
             GroupCallCompanion companion = GroupCallActivity.Companion;
             groupCallActivity.handleBundle(bundle);
             return unit;
         }
         // Clears the input text in two places: the view model's flow is set to "" and the Compose
         // text state gets a new empty TextFieldValue, so both stay in step.
         case 26: {
             ScreenCaptureViewModel viewModel =(ScreenCaptureViewModel) second;
             MutableState state=(MutableState) first;
             viewModel.getClass();
             MutableFlow inputText = viewModel.inputText;
             inputText.getClass();
             inputText.setState(null, "");
             state.setValue(new TextFieldValue("", 0L, null, 6, null));
             return unit;
         }
         // One button for both directions: while sharing is on it launches a ScreenCaptureAction
         // with mode 12, otherwise it asks the user for capture permission.
         case 27: {
             ScreenCaptureViewModel viewModel =(ScreenCaptureViewModel) second;
             ManagedActivityResultLauncher managedActivityResultLauncher=(ManagedActivityResultLauncher) first;
             // The sharing flag is unboxed here, so a null value would throw NullPointerException.
             if ((Boolean) viewModel.sharingState.value.getValue()) {
                 CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ScreenCaptureAction(viewModel, null, 12), 3);
             } else {
                 MediaProjectionManager projectionManager = viewModel.projectionManager;
                 // On Android 14 (API 34) and later the intent is built with a config for the
                 // default display; older versions use the no-argument method.
                 if (Build.VERSION.SDK_INT >= 34) {
                     MediaProjectionConfig contentSwitchCaps = MediaProjectionConfig.createConfigForDefaultDisplay();
                     contentSwitchCaps.getClass();
                     // Without a projection manager no intent is created and the launcher is not
                     // called, so the tap does nothing.
                     if (projectionManager != null) {
                         intent = projectionManager.createScreenCaptureIntent(contentSwitchCaps);
                     }
                 } else if (projectionManager != null) {
                     intent = projectionManager.createScreenCaptureIntent();
                 }

                 // The result of the permission screen is handled by whatever the launcher was
                 // registered with, not here.
                 if (intent != null) {
                     managedActivityResultLauncher.launch(intent);
                 }
             }

             return unit;
         }
         // Wraps the callback in a DelegateAction with mode 6 and launches a CallAction with mode
         // 0 in the view-model scope.
         case 28: {
             GroupChangeIdentifierViewModel viewModel=(GroupChangeIdentifierViewModel) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             DelegateAction delegate = new DelegateAction(callback, 6);
             viewModel.getClass();

             CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CallAction(viewModel, delegate, null, 0), 3);
             return unit;
         }
         // Any branch value above 28 lands here: submits the chat form, first saving non-empty
         // pending text, then validating the name and sending the rest.
         default: {
             ChatFormViewModel viewModel=(ChatFormViewModel) second;
             ComposeNodeCallback callback=(ComposeNodeCallback) first;
             DelegateAction delegate = new DelegateAction(callback, 8);
             CoroutineScopeHolder2 scope = viewModel.scope;
             MutableFlow pendingTextFlow = viewModel.pendingText;
             String value = (String) pendingTextFlow.getValue();
             // Non-empty pending text is sent on its own SaveRequest chain, with FormAction mode 2
             // then mode 1, before the name is checked.
             if (value != null && value.length() != 0) {

                 ApiProvider apiProvider = viewModel.apiProvider;
                 AppConfigCompanion.Companion.getClass();
                 int accountId = AppConfigProvider.getInstance().getAccountId();
                 long chatId = viewModel.chatId;
                 ApiClient apiClient = (ApiClient) apiProvider;
                 apiClient.getClass();

                 // This save is started even if the name check below fails and returns early.
                 SaveRequest request = new SaveRequest(accountId, chatId, apiClient, null, value);
                 FlowWrapper flow = new FlowWrapper(request, 9);
                 FormAction firstAction = new FormAction(2, null, viewModel);
                 BlackListFlow firstStage = new BlackListFlow(flow, firstAction, 4);
                 FormAction lastAction = new FormAction(1, null, viewModel);

                 BlackListFlow lastStage = new BlackListFlow(firstStage, lastAction, 4);
                 IoDispatcher ioDispatcher = DispatcherHolder.ioDispatcher;
                 ConstantsF.collectIn(lastStage, ConstantsI.plus(scope, DefaultDispatcher.dispatcher));

             }

             // A name field with no state, or with a null value, skips the check and sends null as
             // the name.
             MutableFlow nameFlow = viewModel.nameField;
             FieldState state = (FieldState) nameFlow.getValue();
             String name = state != null ? state.value : null;
             // The name flow is read several more times below; each read can see a newer state
             // than this one.
             if (name != null) {
                 FieldState state2 = (FieldState) nameFlow.getValue();
                 String currentName;
                 if (state2 != null) {
                     currentName = state2.value;
                 } else {
                     currentName = null;
                 }
                 // Blank names, such as "" or "   ", get a required-field error and stop the
                 // submit, so the form request below is never built.
                 if (currentName != null && StringUtils.isBlank(currentName)) {
                     FieldState state3 = (FieldState) nameFlow.getValue();
                     if (state3 == null) {
                         state3 = new FieldState(null, null, null, null, null, 31);
                     }
                     int required_field = StringIds.required_field;
                     Object[] os = new Object[0];
                     // The error is written with setState, with no retry loop; a null state is
                     // first replaced by a new default FieldState.
                     nameFlow.setState(null, FieldState.copy(state3, null, new ErrorMessage(required_field, os), null, null, null, 29));
                     return unit;
                 }
             }

             // The description is trimmed before sending; a missing state or value sends null.
             FieldState state4 = (FieldState) viewModel.descriptionField.getValue();
             String string;
             String description;
             if (state4 != null && (string = state4.value) != null) {

                 description = StringUtils.trim(string).toString();
             } else {
                 description = null;
             }
             ServerUser serverUser = (ServerUser) viewModel.serverUser.getValue();
             // The server id is turned into a string for the request, or null when no server user
             // is set.
             Integer serverId = serverUser != null ? serverUser.getServerId() : null;
             List topics = (List) viewModel.topics.getValue();
             String joinedTopics;
             if (topics != null) {
                 // Topics are joined with "," using TopicFormatter mode 0; a null list sends null,
                 // while an empty list sends an empty string.
                 joinedTopics = CollectionUtils.joinToString((Iterable) topics, ",", null, null, new TopicFormatter(0), 30);
             } else {
                 joinedTopics = null;
             }
             ApiProvider formApiProvider = viewModel.apiProvider;
             AppConfigCompanion.Companion.getClass();
             int accountId = AppConfigProvider.getInstance().getAccountId();
             long chatId = viewModel.chatId;
             String value2 = (String) pendingTextFlow.getValue();
             // Only an empty value goes along here; a non-empty one is saved on its own above
             String clearedText;
             // Only an empty pending text passes through: "hi" was saved above and becomes null
             // here, "" is sent as "", and null stays null.
             if (value2 != null && value2.length() == 0) {
                 clearedText = value2;
             } else {
                 clearedText = null;
             }
             // The final chain runs FormSaveAction mode 14, a FormValidationAction with the
             // delegate, then FormAction mode 0.
             FlowWrapper flow = MessageRequestBuilder.build(formApiProvider, accountId, chatId, clearedText, name, description, joinedTopics, serverId != null ? String.valueOf(serverId) : null, 128);
             FormSaveAction saveAction = new FormSaveAction(14, viewModel, null);
             BlackListFlow firstStage = new BlackListFlow(flow, saveAction, 4);
             FormValidationAction validationAction = new FormValidationAction(null, viewModel, delegate, 0);
             BlackListFlow secondStage = new BlackListFlow(firstStage, validationAction, 4);
             FormAction lastAction = new FormAction(0, null, viewModel);
             BlackListFlow lastStage = new BlackListFlow(secondStage, lastAction, 4);
             IoDispatcher ioDispatcher = DispatcherHolder.ioDispatcher;
             // Uses the same form scope as the pending-text save, with
             // DefaultDispatcher.dispatcher added.
             ConstantsF.collectIn(lastStage, ConstantsI.plus(scope, DefaultDispatcher.dispatcher));
             return unit;

         }
         }
    }


}
