/*
 * Handles SEND_MESSAGE operations through insertMessage, which runs four steps in order. It makes
 * sure the chat of message.to exists, then restores a combination sticker's id through
 * RestoreCombinationStickerIdUseCase, then inserts the message with the database's message
 * updater. Last, only for a chat that SquareChatUtils reports as a bot chat or a group member
 * chat, it sends the message on with SquareServer. The message, timestamp, flag and chat entry are
 * kept in the continuation state, and stateIndex picks the step at which a suspended call resumes.
 * The cases fall through, so a step that does not suspend goes straight on to the next.
 */
package app.talravex.impl;

import chatdb.ChatDatabase;
import chatroom.ChatRoomStore;

import com.linecorp.square.chat.SquareChatUtils;

import combinationsticker.CombinationSticker;

import jp.quatenex.line.androie.util.Results;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import processing.OperationContext;
import processing.OperationProcessor;

import square.SquareServer;

import talkservice.Message;
import talkservice.Operation;
import talkservice.OperationType;

/**
 * Stores a message the user sent (SEND_MESSAGE) in its chat, creating the chat first. A combination
 * sticker gets back its local sticker id, and a message to a square chat goes on to the square server.
 */
public final class SendMessageProcessor extends OperationProcessor {
    public final ChatDatabase database;
    public final RestoreCombinationStickerIdUseCase restoreCombinationStickerIdUseCase;
    public final SquareServer squareServer;

    public SendMessageProcessor(ChatDatabase database, RestoreCombinationStickerIdUseCase restoreCombinationStickerIdUseCase, SquareServer squareServer) {
        super(OperationType.SEND_MESSAGE);
        this.database = database;
        this.restoreCombinationStickerIdUseCase = restoreCombinationStickerIdUseCase;
        this.squareServer = squareServer;
    }

    @Override
    public final Object process(OperationContext context, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        // Messages from process are handled with flag false and the current time as the chat's
        // creation time.
        return insertMessage(operation.message, System.currentTimeMillis(), false, continuation);
    }

    /** Returns the chat's ChatRoomStore.Entry. */
    public final Object createChatIfNotExists(String chatId, String name, long createdTime, Continuation continuation) {
        CreateChatContinuation state;
        // A state object of this type with the sign bit of stateIndex set is this call being
        // resumed; any other continuation gets a new state wrapping it.
        if (continuation instanceof CreateChatContinuation && (((CreateChatContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (CreateChatContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new CreateChatContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.stateIndex = 1;
                // The getOrInsert result, the entry or the suspension marker, is returned
                // directly, and a resume returns the delivered entry in case 1.
                return this.database.chatRoomStore.getOrInsert(new ChatRoomStore.Entry(chatId, name, createdTime), state);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Returns Done(false) when the message was stored already, so nothing else is done. */
    public final Object insertMessage(Message message, long timestamp, boolean flag, Continuation continuation) {
        InsertMessageContinuation state;
        if (continuation instanceof InsertMessageContinuation && (((InsertMessageContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (InsertMessageContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new InsertMessageContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.message = message;
                state.timestamp = timestamp;
                state.flag = flag;
                state.stateIndex = 1;
                // When this does not suspend, the switch falls through into case 1 with the entry
                // in result; after a resume it enters case 1 directly.
                result = createChatIfNotExists(message.to, null, timestamp, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                // The entry is kept because its chatId decides below whether the square server is
                // called.
                state.chatInfo = (ChatRoomStore.Entry) result;
                state.stateIndex = 2;
                // The sticker id comes back as a String or null; null leaves contentMetadata as it
                // was.
                result = restoreLocalCombinationStickerId(state.message, state, state.flag);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                if (result != null) {
                    // The restored id overwrites STICKER_ID before the insert, so the stored
                    // message carries it; a plain sticker writes back the same value it had.
                    state.message.contentMetadata.put("STICKER_ID", (String) result);
                }
                String chatId = state.chatInfo.chatId;
                // -1 from insert stops here, so the square server is never called for a message
                // that was not added.
                if (this.database.messageUpdater().insert(state.message) == -1L) {
                    return new OperationProcessor.Outcome.Done(false);
                }
                // A chat that is neither a bot chat nor a group member chat finishes right after
                // the insert.
                if (!SquareChatUtils.INSTANCE.isBotChat(chatId) && !SquareChatUtils.INSTANCE.isGroupMemberChat(chatId)) {
                    return new OperationProcessor.Outcome.Done(true);
                }
                state.stateIndex = 3;
                // sendSquareMessage returns Unit when it finishes without suspending; either way
                // the outcome is Done(true), and the send's result is not inspected.
                if (sendSquareMessage(state.message, chatId, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return new OperationProcessor.Outcome.Done(true);
            case 3:
                ResultKt.throwOnFailure(result);
                // A resume after the square send ends here; throwOnFailure rethrows if the send
                // failed.
                return new OperationProcessor.Outcome.Done(true);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Returns the sticker id to keep: for a combination sticker the local id, else (or when the
     * talk server can't tell it) the message's own.
     */
    public final Object restoreLocalCombinationStickerId(Message message, Continuation continuation, boolean flag) {
        RestoreStickerIdContinuation state;
        if (continuation instanceof RestoreStickerIdContinuation && (((RestoreStickerIdContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (RestoreStickerIdContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new RestoreStickerIdContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.localResult;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Both ids come from contentMetadata; without COMBINATION_ID the message's own
                // STICKER_ID, possibly null, is returned at once with no server call.
                state.stickerId = message.contentMetadata.get("STICKER_ID");
                state.combinationId = message.contentMetadata.get("COMBINATION_ID");
                if (state.combinationId == null) {
                    return state.stickerId;
                }
                state.flag = flag;
                state.stateIndex = 1;
                // The use case answers with a kotlin Result value, either the looked-up id or a
                // failure.
                result = this.restoreCombinationStickerIdUseCase.execute(new CombinationSticker(state.combinationId, state.stickerId), state, flag);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                result = Results.unbox(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A failure falls back to the message's own id; for example, a server error on a
        // combination sticker leaves its STICKER_ID unchanged.
        return result instanceof Result.Failure ? state.stickerId : result;
    }

    /**
     * Sends the message to the square server for chatId and returns Unit once that call finishes;
     * a failure delivered on resume is rethrown by throwOnFailure.
     */
    public final Object sendSquareMessage(Message message, String chatId, Continuation continuation) {
        SendSquareMessageContinuation state;
        if (continuation instanceof SendSquareMessageContinuation && (((SendSquareMessageContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (SendSquareMessageContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new SendSquareMessageContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.message = message;
                state.stateIndex = 1;
                result = this.squareServer.sendMessage(chatId, message, state);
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
        return Unit.INSTANCE;
    }
}
