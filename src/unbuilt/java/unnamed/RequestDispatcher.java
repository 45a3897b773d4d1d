/*
 * One callback class serving many unrelated call sites: the type code fixed at construction picks
 * a branch in invoke, and that branch casts the captured value and the single argument to its own
 * types. Fifteen of the thirty branches fill a RequestBuilder with a request model as body. In
 * those branches a null model becomes the shared EmptyBody, and the model class and type token are
 * then handed to RequestBodyTypes.setBodyType. The other branches build a user-update field map,
 * shut down a session once, store a size, or pass both inputs to a library helper and return its
 * result.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.material.BottomDrawerState;
import androidx.compose.material.DrawerKt;
import androidx.compose.material.DrawerState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.HostDefaultKey;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draganddrop.DragAndDropNode;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.data.Group;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.SQLiteConnection;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v3.request.CommentAnswerRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v3.request.CommentCreateRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v3.request.CommentListRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.ContactAddRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.ContactBulkAddRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.ContactDeleteRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.ContactListRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.ContactMxbGetUserIdRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.ContactMxbSearchRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.UpdateUserRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.ContactAddRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.ContactBulkAddRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.ContactDeleteRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.ContactListRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.UpdateUserRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.UserDetailsRequestModelV3;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.internal.cache.DiskLruCache;

public final class RequestDispatcher implements Callback1 {
    /**
     * Branch selector. Codes 0 to 28 have their own cases; any other value, including a negative
     * one, falls to the final DrawerState branch, where a mismatched value fails on the cast
     * rather than being rejected up front.
     */
    public final int type;
    /**
     * Captured input whose expected type depends entirely on type, for example a request model for
     * 0, a ClosableSession for 22 and a LongHolder for 25. Only the request-model branches accept
     * null here.
     */
    public final Object values;

    /**
     * The value comes first and the code second, the reverse of the field order.
     */
    public RequestDispatcher(Object values, int type) {
        this.type = type;
        this.values = values;
    }

    @Override
    public final Object invoke(Object argument) {
        int type = this.type;
        // Declared once for the whole switch. Each call runs only one branch, so it starts null
        // every time and stays null if the type lookup throws.
        TypeReference bodyType = null;
        // EmptyBody becomes the body when a request model is null. UnitValue is the result of
        // every branch that only changes its argument.
        EmptyBody emptyBody = EmptyBody.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        Object value = this.values;
        // Each case returns directly, so no branch falls through into the next.
        switch (type) {
            case 0:
                CommentListRequestModelV3 requestModel = (CommentListRequestModelV3) value;
                RequestBuilder builder = (RequestBuilder) argument;
                // getClass throws a NullPointerException for a null builder before any body is
                // written.
                builder.getClass();
                TypeClass provider;
                // Both arms pick the same class token and differ only in the body. Example: a null
                // CommentListRequestModelV3 gives body EmptyBody, yet CommentListRequestModelV3 is
                // still declared as the body class.
                if (requestModel == null) {
                    builder.body = emptyBody;
                    provider = TypeRegistry.classOf(CommentListRequestModelV3.class);
                } else {
                    builder.body = requestModel;
                    provider = TypeRegistry.classOf(CommentListRequestModelV3.class);
                }
                // A failed type-token lookup is swallowed, so setBodyType can receive a null type
                // together with a non-null class.
                try {
                    bodyType = TypeRegistry.typeOf(CommentListRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                // Runs after the body is assigned and after both lookups, so the builder gets the
                // class together with the type token or null.
                RequestBodyTypes.setBodyType(provider, bodyType, builder);
                return unit;
            case 1:
                // Same steps as branch 0 for CommentCreateRequestModelV3: the model or EmptyBody
                // becomes the body, and the class and type go to setBodyType.
                CommentCreateRequestModelV3 requestModel2 = (CommentCreateRequestModelV3) value;
                RequestBuilder builder2 = (RequestBuilder) argument;
                builder2.getClass();
                TypeClass provider2;
                if (requestModel2 == null) {
                    builder2.body = emptyBody;
                    provider2 = TypeRegistry.classOf(CommentCreateRequestModelV3.class);
                } else {
                    builder2.body = requestModel2;
                    provider2 = TypeRegistry.classOf(CommentCreateRequestModelV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(CommentCreateRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider2, bodyType, builder2);
                return unit;
            case 2:
                // Same steps for CommentAnswerRequestModelV3. A null model still registers this
                // class with an EmptyBody.
                CommentAnswerRequestModelV3 requestModel3 = (CommentAnswerRequestModelV3) value;
                RequestBuilder builder3 = (RequestBuilder) argument;
                builder3.getClass();
                TypeClass provider3;
                if (requestModel3 == null) {
                    builder3.body = emptyBody;
                    provider3 = TypeRegistry.classOf(CommentAnswerRequestModelV3.class);
                } else {
                    builder3.body = requestModel3;
                    provider3 = TypeRegistry.classOf(CommentAnswerRequestModelV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(CommentAnswerRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider3, bodyType, builder3);
                return unit;
            case 3:
                // Branches 3, 4 and 5 pass the captured value and the argument straight to library
                // helpers and return their results unchanged, so what invoke returns here depends
                // on the helper.
                return ComposeScrollCaptureCallback_androidKt.b((CancellationSignal) value, (Throwable) argument);
            case 4:
                return ComposeViewAdapter.e((ComposeViewAdapter) value, (Group) argument);
            case 5:
                return CompositionLocalKt.b((HostDefaultKey) value, (CompositionLocalAccessorScope) argument);
            case 6:
                // Typed body for ContactMxbGetUserIdRequestModel, following the same
                // null-to-EmptyBody rule as branch 0.
                ContactMxbGetUserIdRequestModel requestModel4 = (ContactMxbGetUserIdRequestModel) value;
                RequestBuilder builder4 = (RequestBuilder) argument;
                builder4.getClass();
                TypeClass provider4;
                if (requestModel4 == null) {
                    builder4.body = emptyBody;
                    provider4 = TypeRegistry.classOf(ContactMxbGetUserIdRequestModel.class);
                } else {
                    builder4.body = requestModel4;
                    provider4 = TypeRegistry.classOf(ContactMxbGetUserIdRequestModel.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactMxbGetUserIdRequestModel.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider4, bodyType, builder4);
                return unit;
            case 7:
                // Unlike the typed branches, this one has no EmptyBody fallback: the model's
                // fields are read directly, so a null value throws a NullPointerException.
                UpdateUserRequest updateUserRequest = (UpdateUserRequest) value;
                RequestBuilder builder5 = (RequestBuilder) argument;
                builder5.getClass();
                // Only non-null fields become map entries, so missing values are left out rather
                // than sent as null. Example: username "a1", nickname null and description "hi"
                // build a map with only username and description.
                JsonMapBuilder fields = new JsonMapBuilder();
                String username = updateUserRequest.username;
                if (username != null) {
                    fields.put("username", username);
                }
                String nickname = updateUserRequest.nickname;
                if (nickname != null) {
                    fields.put("nickname", nickname);
                }
                String description = updateUserRequest.description;
                if (description != null) {
                    fields.put("description", description);
                }
                // The built map goes through ContactRoute.setBody, not through the body field and
                // setBodyType used by the typed branches.
                ContactRoute.setBody(builder5, fields.build());
                return unit;
            case 8:
                // Typed body for ContactAddRequestModel; a null model becomes EmptyBody with the
                // class still registered.
                ContactAddRequestModel requestModel5 = (ContactAddRequestModel) value;
                RequestBuilder builder6 = (RequestBuilder) argument;
                builder6.getClass();
                TypeClass provider5;
                if (requestModel5 == null) {
                    builder6.body = emptyBody;
                    provider5 = TypeRegistry.classOf(ContactAddRequestModel.class);
                } else {
                    builder6.body = requestModel5;
                    provider5 = TypeRegistry.classOf(ContactAddRequestModel.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactAddRequestModel.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider5, bodyType, builder6);
                return unit;
            case 9:
                // Typed body for ContactListRequestModel, same null handling and swallowed type
                // lookup as branch 0.
                ContactListRequestModel requestModel6 = (ContactListRequestModel) value;
                RequestBuilder builder7 = (RequestBuilder) argument;
                builder7.getClass();
                TypeClass provider6;
                if (requestModel6 == null) {
                    builder7.body = emptyBody;
                    provider6 = TypeRegistry.classOf(ContactListRequestModel.class);
                } else {
                    builder7.body = requestModel6;
                    provider6 = TypeRegistry.classOf(ContactListRequestModel.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactListRequestModel.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider6, bodyType, builder7);
                return unit;
            case 10:
                // Typed body for ContactBulkAddRequestModel, following the shared pattern.
                ContactBulkAddRequestModel requestModel7 = (ContactBulkAddRequestModel) value;
                RequestBuilder builder8 = (RequestBuilder) argument;
                builder8.getClass();
                TypeClass provider7;
                if (requestModel7 == null) {
                    builder8.body = emptyBody;
                    provider7 = TypeRegistry.classOf(ContactBulkAddRequestModel.class);
                } else {
                    builder8.body = requestModel7;
                    provider7 = TypeRegistry.classOf(ContactBulkAddRequestModel.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactBulkAddRequestModel.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider7, bodyType, builder8);
                return unit;
            case 11:
                // Typed body for ContactDeleteRequestModel, following the shared pattern.
                ContactDeleteRequestModel requestModel8 = (ContactDeleteRequestModel) value;
                RequestBuilder builder9 = (RequestBuilder) argument;
                builder9.getClass();
                TypeClass provider8;
                if (requestModel8 == null) {
                    builder9.body = emptyBody;
                    provider8 = TypeRegistry.classOf(ContactDeleteRequestModel.class);
                } else {
                    builder9.body = requestModel8;
                    provider8 = TypeRegistry.classOf(ContactDeleteRequestModel.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactDeleteRequestModel.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider8, bodyType, builder9);
                return unit;
            case 12:
                // Typed body for ContactMxbSearchRequestModel, following the shared pattern.
                ContactMxbSearchRequestModel requestModel9 = (ContactMxbSearchRequestModel) value;
                RequestBuilder builder10 = (RequestBuilder) argument;
                builder10.getClass();
                TypeClass provider9;
                if (requestModel9 == null) {
                    builder10.body = emptyBody;
                    provider9 = TypeRegistry.classOf(ContactMxbSearchRequestModel.class);
                } else {
                    builder10.body = requestModel9;
                    provider9 = TypeRegistry.classOf(ContactMxbSearchRequestModel.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactMxbSearchRequestModel.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider9, bodyType, builder10);
                return unit;
            case 13:
                // The whole UpdateUserRequestV3 object becomes the body, unlike branch 7, which
                // copies only the non-null fields of UpdateUserRequest into a map.
                UpdateUserRequestV3 requestModel10 = (UpdateUserRequestV3) value;
                RequestBuilder builder11 = (RequestBuilder) argument;
                builder11.getClass();
                TypeClass provider10;
                if (requestModel10 == null) {
                    builder11.body = emptyBody;
                    provider10 = TypeRegistry.classOf(UpdateUserRequestV3.class);
                } else {
                    builder11.body = requestModel10;
                    provider10 = TypeRegistry.classOf(UpdateUserRequestV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(UpdateUserRequestV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider10, bodyType, builder11);
                return unit;
            case 14:
                // Typed body for ContactAddRequestModelV3, following the shared pattern.
                ContactAddRequestModelV3 requestModel11 = (ContactAddRequestModelV3) value;
                RequestBuilder builder12 = (RequestBuilder) argument;
                builder12.getClass();
                TypeClass provider11;
                if (requestModel11 == null) {
                    builder12.body = emptyBody;
                    provider11 = TypeRegistry.classOf(ContactAddRequestModelV3.class);
                } else {
                    builder12.body = requestModel11;
                    provider11 = TypeRegistry.classOf(ContactAddRequestModelV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactAddRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider11, bodyType, builder12);
                return unit;
            case 15:
                // Typed body for UserDetailsRequestModelV3; a null model still registers this
                // class with an EmptyBody.
                UserDetailsRequestModelV3 requestModel12 = (UserDetailsRequestModelV3) value;
                RequestBuilder builder13 = (RequestBuilder) argument;
                builder13.getClass();
                TypeClass provider12;
                if (requestModel12 == null) {
                    builder13.body = emptyBody;
                    provider12 = TypeRegistry.classOf(UserDetailsRequestModelV3.class);
                } else {
                    builder13.body = requestModel12;
                    provider12 = TypeRegistry.classOf(UserDetailsRequestModelV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(UserDetailsRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider12, bodyType, builder13);
                return unit;
            case 16:
                // Typed body for ContactListRequestModelV3, following the shared pattern.
                ContactListRequestModelV3 requestModel13 = (ContactListRequestModelV3) value;
                RequestBuilder builder14 = (RequestBuilder) argument;
                builder14.getClass();
                TypeClass provider13;
                if (requestModel13 == null) {
                    builder14.body = emptyBody;
                    provider13 = TypeRegistry.classOf(ContactListRequestModelV3.class);
                } else {
                    builder14.body = requestModel13;
                    provider13 = TypeRegistry.classOf(ContactListRequestModelV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactListRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider13, bodyType, builder14);
                return unit;
            case 17:
                // Typed body for ContactBulkAddRequestModelV3, following the shared pattern.
                ContactBulkAddRequestModelV3 requestModel14 = (ContactBulkAddRequestModelV3) value;
                RequestBuilder builder15 = (RequestBuilder) argument;
                builder15.getClass();
                TypeClass provider14;
                if (requestModel14 == null) {
                    builder15.body = emptyBody;
                    provider14 = TypeRegistry.classOf(ContactBulkAddRequestModelV3.class);
                } else {
                    builder15.body = requestModel14;
                    provider14 = TypeRegistry.classOf(ContactBulkAddRequestModelV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactBulkAddRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider14, bodyType, builder15);
                return unit;
            case 18:
                // Typed body for ContactDeleteRequestModelV3, the last of the request-model
                // branches.
                ContactDeleteRequestModelV3 requestModel15 = (ContactDeleteRequestModelV3) value;
                RequestBuilder builder16 = (RequestBuilder) argument;
                builder16.getClass();
                TypeClass provider15;
                if (requestModel15 == null) {
                    builder16.body = emptyBody;
                    provider15 = TypeRegistry.classOf(ContactDeleteRequestModelV3.class);
                } else {
                    builder16.body = requestModel15;
                    provider15 = TypeRegistry.classOf(ContactDeleteRequestModelV3.class);
                }
                try {
                    bodyType = TypeRegistry.typeOf(ContactDeleteRequestModelV3.class);
                } catch (Throwable ignored) {
                }
                RequestBodyTypes.setBodyType(provider15, bodyType, builder16);
                return unit;
            case 19:
                // Passes the context menu state and the offset to the library helper and returns
                // its result.
                return ContextMenuGesturesKt.a((ContextMenuState) value, (Offset) argument);
            case 20:
                return ((CoroutinesRoom.Companion) null).a((Callable) value, (SQLiteConnection) argument);
            case 21:
                // Passes the TextModelResult value and the semantics receiver to the date picker
                // helper and returns its result.
                return DatePickerKt.v((TextModelResult) value, (SemanticsPropertyReceiver) argument);
            case 22:
                ClosableSession session = (ClosableSession) value;
                // The cast checks the argument's type, but the shutdown below does not depend on
                // its value.
                Throwable cause = (Throwable) argument;
                // Releases the session only on the first call.
                if (ClosableSession.CLOSED.compareAndSet(session, 0, 1)) {
                    // Runs in a fixed order: primary job cancelled, then the resource closed, then
                    // the secondary job cancelled, each cancel with a null cause.
                    CollectionPreconditions.cancel(session.primaryJob, null);
                    TextUtils2.close(session.resource);
                    CollectionPreconditions.cancel(session.secondaryJob, null);
                }
                return unit;
            case 23:
                // Branches 23 and 24 pass the scope and a Float to the single-row and two-row top
                // app bar helpers and return what those helpers give back.
                return DefaultSingleRowTopAppBarOverride.b((SingleRowTopAppBarOverrideScope) value, (Float) argument);
            case 24:
                return DefaultTwoRowsTopAppBarOverride.a((TwoRowsTopAppBarOverrideScope) value, (Float) argument);
            case 25:
                ((LongHolder) value).value = ((IntSize) argument).unbox_impl();
                return unit;
            case 26:
                // Passes the cache and the IOException to its helper and returns its result.
                return DiskLruCache.a((DiskLruCache) value, (IOException) argument);
            case 27:
                // Here the captured value is the event and the argument is the node, the reverse
                // of the order in which the helper names them.
                return DragAndDropNode.b((DragAndDropEvent) value, (DragAndDropNode) argument);
            case 28:
                // Branch 28 and the default differ only in the state type: BottomDrawerState goes
                // to s and DrawerState to a, both with the Density argument.
                return DrawerKt.s((BottomDrawerState) value, (Density) argument);
            default:
                return DrawerKt.a((DrawerState) value, (Density) argument);
        }
    }
}
