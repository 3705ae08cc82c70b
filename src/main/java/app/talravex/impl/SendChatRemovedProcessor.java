/*
 * Handles SEND_CHAT_REMOVED operations in two steps. deleteChatIfNeeded first asks
 * shouldDeleteChat, which checks on the IO dispatcher whether the talk server still has the chat.
 * Only when that answer is true does it remove the chat through the database's chat room store,
 * also on the IO dispatcher. The outcome is Done(false) when the chat is kept, and otherwise Done
 * carrying the store's delete result. Each method keeps its step in a continuation's label, so a
 * suspended step resumes at the matching case.
 */
package app.talravex.impl;

import chatdb.ChatDatabase;

import client.ApiResult;
import client.TalkClient;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.Operation;
import talkservice.OperationType;

/** The user removed a chat (chatId): it is deleted here with its messages when shouldDeleteChat says so. */
public final class SendChatRemovedProcessor extends OperationProcessor {

    public final ChatDatabase database;

    public SendChatRemovedProcessor(ChatDatabase database) {
        super(OperationType.SEND_CHAT_REMOVED);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        return deleteChatIfNeeded(operation.chatId, continuation);
    }

    public final Object deleteChatIfNeeded(String chatId, Continuation<? super OperationProcessor.Outcome> continuation) {
        DeleteChatIfNeededContinuation state;
        // The sign bit of label marks this call's own state object being resumed; it is cleared
        // before the switch reads the step.
        if (continuation instanceof DeleteChatIfNeededContinuation && (((DeleteChatIfNeededContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (DeleteChatIfNeededContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DeleteChatIfNeededContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The chat id goes into the state because the delete, which may run after a
                // resume, reads state.chatId rather than the parameter.
                state.chatId = chatId;
                state.label = 1;
                result = shouldDeleteChat(chatId, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                // Resuming after the delete lands here, with the store's Boolean result as the
                // outcome.
                return new OperationProcessor.Outcome.Done((Boolean) result);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached directly, or on resume at label 1, with shouldDeleteChat's answer; false ends
        // the operation with nothing deleted.
        if (!((Boolean) result)) {
            return new OperationProcessor.Outcome.Done(false);
        }
        state.label = 2;
        result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> this.database.chatRoomStore.delete(state.chatId), state);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new OperationProcessor.Outcome.Done((Boolean) result);
    }

    /**
     * A removed chat is deleted only when the talk server no longer lists it: one that is listed
     * again was made anew after the removal. When the server can't tell, the chat is kept.
     */
    public final Object shouldDeleteChat(String chatId, Continuation<? super Boolean> continuation) {
        ShouldDeleteChatContinuation state;
        if (continuation instanceof ShouldDeleteChatContinuation && (((ShouldDeleteChatContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ShouldDeleteChatContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ShouldDeleteChatContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> TalkClient.getInstance().hasChat(chatId), state);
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
        ApiResult<Boolean> listed = (ApiResult<Boolean>) result;
        // Only a Success whose value is false yields true; a Success of true and every other
        // result yield false. The answer is boxed because the method returns Object.
        return Boxing.boxBoolean(listed instanceof ApiResult.Success && !((ApiResult.Success<Boolean>) listed).value);
    }
}
