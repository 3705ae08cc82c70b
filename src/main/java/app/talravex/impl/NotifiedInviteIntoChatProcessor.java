/*
 * Handles NOTIFIED_INVITE_INTO_CHAT through createFakeChat, which inserts a local chat entry for
 * chatId on the IO dispatcher, stamped with the local time of processing. The Boolean from
 * insertIfAbsent becomes the Done outcome. The inputs go into the continuation frame first, since
 * the IO lambda reads them from there.
 */
package app.talravex.impl;

import chatdb.ChatDatabase;

import chatroom.ChatRoomStore;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.Operation;
import talkservice.OperationType;

/**
 * The user was invited into a chat (chatId, named param3) by a member (param1): the chat is
 * created locally before it is joined, named after the inviter when it has no name.
 */
public final class NotifiedInviteIntoChatProcessor extends OperationProcessor {

    public final ChatDatabase database;

    public NotifiedInviteIntoChatProcessor(ChatDatabase database) {
        super(OperationType.NOTIFIED_INVITE_INTO_CHAT);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        // param3 is the chat name and param1 the inviting member; the timestamp is taken once
        // here, so a resume reuses the same value.
        return createFakeChat(operation.param3, operation.chatId, operation.param1, operationContext, System.currentTimeMillis(), continuation);
    }

    public final Object createFakeChat(String chatName, String roomId, String memberId, OperationContext operationContext, long timestamp, Continuation<? super OperationProcessor.Outcome> continuation) {
        CreateFakeChatContinuation state;
        // A frame of this type with the stateIndex sign bit set is a resume: clearing the bit
        // restores the saved step. Otherwise a new frame wraps the caller's continuation.
        if (continuation instanceof CreateFakeChatContinuation && (((CreateFakeChatContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (CreateFakeChatContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new CreateFakeChatContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.chatName = chatName;
                state.roomId = roomId;
                state.memberId = memberId;
                state.timestamp = timestamp;
                // Step 1 is set before the call, so a resume takes insertIfAbsent's Boolean from
                // result.
                state.stateIndex = 1;
                // The entry is named chatName, or memberId when chatName is null; for example, a
                // null name from inviter u1 gives a chat called u1.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> this.database.chatRoomStore.insertIfAbsent(new ChatRoomStore.Entry(state.roomId, state.chatName != null ? state.chatName : state.memberId, state.timestamp)), state);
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
        // false when the chat was here already.
        return new OperationProcessor.Outcome.Done((Boolean) result);
    }
}
