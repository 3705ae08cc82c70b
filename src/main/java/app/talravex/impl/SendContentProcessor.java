/*
 * Handles SEND_CONTENT operations. process returns Done(false) for any content type outside
 * CONTENT_TYPES and otherwise calls createLocalMessage. createLocalMessage first makes sure the
 * message's chat exists through createChatIfNotExists, using the current time as its creation
 * time, then inserts the message through the database's message updater. Both suspending methods
 * record their step in a continuation's label. createChatIfNotExists resumes through
 * SendContentCreateChatContinuation, which calls it again with null arguments that the resumed
 * step does not read.
 */
package app.talravex.impl;

import chatdb.ChatDatabase;
import chatroom.ChatRoomStore;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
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
 * Creates the local message of content the user sent (SEND_CONTENT), in its chat, which is
 * created first. Only content of CONTENT_TYPES has a local message.
 */
public final class SendContentProcessor extends OperationProcessor {
    /**
     * Image, video, audio and file are the only content types that get a local message here;
     * process skips every other type.
     */
    public static final List<Content> CONTENT_TYPES = CollectionsKt.listOf(Content.IMAGE, Content.VIDEO, Content.AUDIO, Content.FILE);

    public final ChatDatabase database;

    public SendContentProcessor(ChatDatabase database) {
        super(OperationType.SEND_CONTENT);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext context, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        if (!CONTENT_TYPES.contains(operation.message.contentType)) {
            return new OperationProcessor.Outcome.Done(false);
        }
        // The time is read once here and becomes the new chat's creation time when the chat does
        // not exist yet.
        return createLocalMessage(operation.message, System.currentTimeMillis(), continuation);
    }

    /** Returns the chat's ChatRoomStore.Entry. */
    public final Object createChatIfNotExists(String chatId, String name, long createdTime, Continuation continuation) {
        SendContentCreateChatContinuation state;
        if (continuation instanceof SendContentCreateChatContinuation && (((SendContentCreateChatContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SendContentCreateChatContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SendContentCreateChatContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
                // Whatever getOrInsert returns, the entry or the suspension marker, goes straight
                // back; after a suspension the caller is resumed later with the entry.
                return this.database.chatRoomStore.getOrInsert(new ChatRoomStore.Entry(chatId, name, createdTime), state);
            case 1:
                ResultKt.throwOnFailure(result);
                // On resume, the entry delivered to the continuation is the result.
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Returns Done(false) when the message was stored already. */
    public final Object createLocalMessage(Message message, long timestamp, Continuation continuation) {
        CreateLocalMessageContinuation state;
        if (continuation instanceof CreateLocalMessageContinuation && (((CreateLocalMessageContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (CreateLocalMessageContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CreateLocalMessageContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // message and timestamp go into the state because the insert, which may run after
                // a resume, reads state.message and not the parameter.
                state.message = message;
                state.timestamp = timestamp;
                state.label = 1;
                result = createChatIfNotExists(message.to, null, timestamp, state);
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
        // An insert result of -1 gives Done(false), and any other value Done(true); the insert
        // runs on the current thread once the chat step is done.
        return new OperationProcessor.Outcome.Done(this.database.messageUpdater().insert(state.message) != -1L);
    }
}
