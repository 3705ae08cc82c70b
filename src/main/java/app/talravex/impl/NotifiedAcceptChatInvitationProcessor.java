/*
 * Handles NOTIFIED_ACCEPT_CHAT_INVITATION. process packs chatId and param1 into a ChatMemberInfo
 * and passes param3 as the display name to notifyUserAboutJoinedMember. That method looks the chat
 * up on the IO dispatcher, suspending if needed, then posts a CHAT channel notification naming the
 * joiner and the chat. The inputs are stored in the continuation frame before the lookup, because
 * a resume sees only the frame.
 */
package app.talravex.impl;

import android.content.Context;

import chatdb.ChatDatabase;

import chatmember.ChatMemberInfo;

import chatroom.ChatRoomStore;

import jp.quatenex.line.androie.R;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import notification.LineNotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationId;
import notification.NotificationPoster;

import processing.NotificationPolicy;
import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.Operation;
import talkservice.OperationType;

/**
 * A member (param1, named param3) accepted an invitation into one of the user's chats (chatId):
 * the user is told who joined, unless the operation prevents notifying.
 */
public final class NotifiedAcceptChatInvitationProcessor extends OperationProcessor {

    public final Context context;

    public final ChatDatabase database;

    public NotifiedAcceptChatInvitationProcessor(Context context, ChatDatabase database) {
        super(OperationType.NOTIFIED_ACCEPT_CHAT_INVITATION);
        this.context = context;
        this.database = database;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        return notifyUserAboutJoinedMember(new ChatMemberInfo(operation.chatId, operation.param1), operation.param3, operation, continuation);
    }

    public final Object notifyUserAboutJoinedMember(ChatMemberInfo memberInfo, String userName, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        NotifyJoinedMemberContinuation state;
        // The sign bit of stateIndex on a frame of this type marks a resume: it is cleared and the
        // saved inputs are reused. Otherwise a new frame wraps the caller's continuation.
        if (continuation instanceof NotifyJoinedMemberContinuation && (((NotifyJoinedMemberContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (NotifyJoinedMemberContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new NotifyJoinedMemberContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.memberInfo = memberInfo;
                state.userName = userName;
                state.operation = operation;
                state.stateIndex = 1;
                // The lookup uses the member info's chatId, and a resume delivers the entry, or
                // null, into case 1.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> this.database.chatRoomStore.get(state.memberInfo.chatId), state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ChatRoomStore.Entry chat = (ChatRoomStore.Entry) result;
        // Only a chat the user has is told about.
        if (chat == null) {
            return new OperationProcessor.Outcome.Done(false);
        }
        // Done(true) is returned below even when the policy is PREVENT_NOTIFICATION; only the
        // notification is skipped.
        if (OperationProcessor.getNotificationPolicy(state.operation) != NotificationPolicy.PREVENT_NOTIFICATION) {
            LineNotificationBuilder builder = new LineNotificationBuilder(this.context, NotificationChannels.Channel.CHAT);
            // The format arguments are the joiner's name, or memberId when param3 is null, then
            // the chat's name. For example, a null name with member u123 joining chat Team gives
            // u123 and Team.
            builder.contentText = this.context.getString(R.string.chat_member_joined, state.userName != null ? state.userName : state.memberInfo.memberId, chat.name);
            // Every join is posted under the same CHAT_MEMBER_JOINED primary id.
            NotificationPoster.INSTANCE.post(NotificationId.CHAT_MEMBER_JOINED.getPrimaryId(), builder);
        }
        return new OperationProcessor.Outcome.Done(true);
    }
}
