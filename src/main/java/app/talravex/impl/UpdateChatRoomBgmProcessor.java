/*
 * Makes sure the chat named by the operation's param1 exists, then adds a message carrying param3
 * through ChatRoomBgmOperations. process hands straight to insertSystemMessage, which calls
 * createChatIfNotExists and continues once that lookup returns or resumes. Both methods are
 * suspend state machines that keep their progress in a continuation's label and share only the
 * database.
 */
package app.talravex.impl;

import chatdb.ChatDatabase;
import chatroom.ChatRoomStore;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.Operation;
import talkservice.OperationType;

/**
 * The user changed the BGM of chat param1 to param3 (UPDATE_CHATROOMBGM): the chat
 * is created if needed and gets a system message.
 */
public final class UpdateChatRoomBgmProcessor extends OperationProcessor {
    /**
     * Its chatRoomStore looks the chat up or inserts it, and the whole database is also handed to
     * the message insert.
     */
    public final ChatDatabase database;

    public UpdateChatRoomBgmProcessor(ChatDatabase database) {
        super(OperationType.UPDATE_CHATROOMBGM);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext context, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        return insertSystemMessage(operation, continuation);
    }

    /** Returns the chat's ChatRoomStore.Entry. */
    public final Object createChatIfNotExists(long createdTime, String chatId, Continuation continuation) {
        CreateChatIfNotExistsContinuation state;
        // A continuation of this method's own type with the sign bit set in label is a resumed
        // call, so the bit is cleared and its saved state reused; any other continuation is
        // wrapped in a new state that starts at label 0.
        if (continuation instanceof CreateChatIfNotExistsContinuation && (((CreateChatIfNotExistsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (CreateChatIfNotExistsContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CreateChatIfNotExistsContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
                // The store's answer, either the entry or the suspension marker, is returned
                // unchanged, so a suspended call finishes in case 1 with the entry as its result.
                return this.database.chatRoomStore.getOrInsert(new ChatRoomStore.Entry(chatId, null, createdTime), state);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public final Object insertSystemMessage(Operation operation, Continuation continuation) {
        InsertBgmSystemMessageContinuation state;
        if (continuation instanceof InsertBgmSystemMessageContinuation && (((InsertBgmSystemMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (InsertBgmSystemMessageContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new InsertBgmSystemMessageContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The operation is kept in the state because the final step reads param3 from this
                // copy, which survives a suspension.
                state.operation = operation;
                state.label = 1;
                // The current time is the createdTime handed to the store for this chat.
                result = createChatIfNotExists(System.currentTimeMillis(), operation.param1, state);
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
        // Here result is the chat's entry, from either the direct return or the resume, and its
        // chatId, not param1, names the chat that gets the message.
        return ChatRoomBgmOperations.insertBgmMessage(this.database, ((ChatRoomStore.Entry) result).chatId, state.operation.param3);
    }
}
