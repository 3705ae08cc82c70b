/*
 * Handles LEAVE_ROOM by deleting the chat room that the operation's chatId names. process calls
 * deleteRoom, which awaits innerDeleteRoom, which runs chatRoomStore.delete on the IO dispatcher
 * and passes its Boolean back to become the Done outcome. Each of the two suspending methods has
 * its own continuation frame holding its step number, so either can suspend inside withContext and
 * resume at step 1.
 */
package app.talravex.impl;

import chatdb.ChatDatabase;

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

/** The user left a room (chatId): the room and its messages are deleted. */
public final class LeaveRoomProcessor extends OperationProcessor {

    public final ChatDatabase database;

    public LeaveRoomProcessor(ChatDatabase database) {
        super(OperationType.LEAVE_ROOM);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        return deleteRoom(operation.chatId, continuation);
    }

    public final Object deleteRoom(String roomId, Continuation<? super OperationProcessor.Outcome> continuation) {
        DeleteRoomContinuation state;
        // A frame of this type with the sign bit of stateIndex set means a resume: the bit is
        // cleared and the stored step continues. Otherwise the caller's continuation is wrapped in
        // a fresh frame.
        if (continuation instanceof DeleteRoomContinuation && (((DeleteRoomContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (DeleteRoomContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new DeleteRoomContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.stateIndex = 1;
                // Step 1 is recorded before the call, so if innerDeleteRoom suspends, the resumed
                // frame goes straight to building the outcome from its Boolean.
                result = innerDeleteRoom(roomId, state);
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
        // false when no such room was here.
        return new OperationProcessor.Outcome.Done((Boolean) result);
    }

    public final Object innerDeleteRoom(String roomId, Continuation<? super Boolean> continuation) {
        InnerDeleteRoomContinuation state;
        if (continuation instanceof InnerDeleteRoomContinuation && (((InnerDeleteRoomContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (InnerDeleteRoomContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new InnerDeleteRoomContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                // roomId is stored in the frame because the IO lambda reads state.roomId.
                state.roomId = roomId;
                state.stateIndex = 1;
                // withContext returns COROUTINE_SUSPENDED while the delete is unfinished; the
                // resume then enters case 1 with delete's Boolean in result.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> this.database.chatRoomStore.delete(state.roomId), state);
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
        // result is delete's Boolean here, whether it came back directly or through a resume.
        return result;
    }
}
