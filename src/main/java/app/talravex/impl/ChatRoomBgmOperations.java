/*
 * Handles NOTIFIED_UPDATE_CHATROOMBGM as a chain of suspending calls. process hands the operation
 * to insertSystemMessage, which first makes sure that the chat named by param1 exists through
 * createChatIfNotExists, then stores a chat event message that carries param3 as its text. Each
 * suspending method keeps its own continuation frame, which holds a step number and the values
 * needed after a resume. A call can therefore return COROUTINE_SUSPENDED and later continue at the
 * saved step.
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

import talkservice.Message;
import talkservice.Operation;
import talkservice.OperationType;

import thrift.Content;

/**
 * Another member changed the BGM of chat param1 to param3 (NOTIFIED_UPDATE_CHATROOMBGM): the chat
 * is created if needed and gets a system message.
 */
public final class ChatRoomBgmOperations extends OperationProcessor {
    public final ChatDatabase database;

    public ChatRoomBgmOperations(ChatDatabase database) {
        super(OperationType.NOTIFIED_UPDATE_CHATROOMBGM);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext context, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        return insertSystemMessage(operation, continuation);
    }

    /** Returns the chat's ChatRoomStore.Entry. */
    public final Object createChatIfNotExists(long createdTime, String chatId, Continuation continuation) {
        ChatRoomBgmCreateChatContinuation state;
        // A frame of this type with the sign bit of stateIndex set is this call being resumed: the
        // bit is cleared and the saved step is reused. Any other continuation belongs to the
        // caller and is wrapped in a new frame.
        if (continuation instanceof ChatRoomBgmCreateChatContinuation && (((ChatRoomBgmCreateChatContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (ChatRoomBgmCreateChatContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new ChatRoomBgmCreateChatContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.stateIndex = 1;
                // stateIndex is set to 1 before the call, so a resume lands in case 1, which hands
                // back getOrInsert's result unchanged.
                return this.database.chatRoomStore.getOrInsert(new ChatRoomStore.Entry(chatId, null, createdTime), state);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public final Object insertSystemMessage(Operation operation, Continuation continuation) {
        InsertSystemMessageContinuation state;
        if (continuation instanceof InsertSystemMessageContinuation && (((InsertSystemMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (InsertSystemMessageContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new InsertSystemMessageContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The operation is kept in the frame because, after a resume, param3 is read only
                // from state.operation.
                state.operation = operation;
                state.label = 1;
                // The chat's creation time is the local clock at this moment, not a time taken
                // from the operation.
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
        // result holds the chat entry on both paths, whether it came straight from
        // createChatIfNotExists or was delivered by a resume into case 1. Its chatId addresses the
        // message.
        return insertBgmMessage(this.database, ((ChatRoomStore.Entry) result).chatId, state.operation.param3);
    }

    /** Stores the system message that chat chatId plays bgm. */
    static OperationProcessor.Outcome insertBgmMessage(ChatDatabase database, String chatId, String bgm) {
        // The message is addressed to the chat, typed CHAT_EVENT and carries the BGM value as its
        // text, and it is inserted with no dispatcher switch.
        Message message = new Message();
        message.to = chatId;
        message.contentType = Content.CHAT_EVENT;
        message.text = bgm;
        database.messageUpdater().insert(message);
        return new OperationProcessor.Outcome.Done(true);
    }
}
