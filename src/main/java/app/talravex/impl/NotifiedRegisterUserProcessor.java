/*
 * Handles NOTIFIED_REGISTER_USER in three chained suspending steps. registerUserByPhoneNumber
 * hands param1 to syncAddressBookWithRetry, which calls the talk client's address-book sync and
 * retries failures. A sync that succeeds with a name leads to createChatRoom, which creates the
 * room on the server on the IO dispatcher and then stores it locally. Each method keeps a
 * continuation frame with its step number and the values it needs after a resume, so a delay or
 * the IO call can suspend and continue where it stopped. Failures become Failed outcomes, whose
 * type Companion.failed picks from the exception.
 */
package app.talravex.impl;

import chatdb.ChatDatabase;

import chatroom.ChatRoomStore;

import client.ApiResult;
import client.TalkClient;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.apache.thrift.TException;

import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.Operation;
import talkservice.OperationType;
import talkservice.TalkException;

/**
 * A friend registered with a phone number (param1): the number is synced into the address book,
 * retried after a delay while the talk server fails, and the friend gets a chat room.
 */
public final class NotifiedRegisterUserProcessor extends OperationProcessor {

    /**
     * A stateless holder of failed, shared by every method here.
     */
    public static final Companion Companion = new Companion(null);

    public final ChatDatabase database;

    public NotifiedRegisterUserProcessor(ChatDatabase database) {
        super(OperationType.NOTIFIED_REGISTER_USER);
        this.database = database;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        return registerUserByPhoneNumber(operation.param1, operationContext, continuation, true);
    }

    public final Object registerUserByPhoneNumber(String phoneNumber, OperationContext operationContext, Continuation<? super OperationProcessor.Outcome> continuation, boolean retryEnabled) {
        RegisterUserByPhoneContinuation state;
        // A frame of this type with the sign bit of stateIndex set is a resume of this call: the
        // bit is cleared and the saved step continues. Any other continuation belongs to the
        // caller and gets a new frame.
        if (continuation instanceof RegisterUserByPhoneContinuation && (((RegisterUserByPhoneContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (RegisterUserByPhoneContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new RegisterUserByPhoneContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.phoneNumber = phoneNumber;
                state.retryEnabled = retryEnabled;
                state.stateIndex = 1;
                result = syncAddressBookWithRetry(phoneNumber, state);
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
        // The outcome of syncAddressBookWithRetry is returned unchanged, whether it came back
        // directly or through a resume into step 1.
        return result;
    }

    /** Syncs the number, up to 3 tries 1 s apart; the friend it names gets a chat room. */
    public final Object syncAddressBookWithRetry(String phoneNumber, Continuation<? super OperationProcessor.Outcome> continuation) {
        SyncAddressBookContinuation state;
        if (continuation instanceof SyncAddressBookContinuation && (((SyncAddressBookContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (SyncAddressBookContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new SyncAddressBookContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        Companion companion;
        int maxRetries;
        int attempt;
        int delayMs;
        // Step 0 starts a fresh run. Step 1 is a resume after createChatRoom suspended, and it
        // just returns that outcome. Step 2 is a resume after a retry delay, and it reloads the
        // loop variables.
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                companion = Companion;
                maxRetries = 3;
                attempt = 1;
                delayMs = 1000;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            case 2:
                companion = state.companion;
                maxRetries = state.maxRetries;
                // The saved attempt is the one that failed, so the resume continues with the next;
                // for example, a failed attempt 1 resumes as attempt 2.
                attempt = state.attempt + 1;
                delayMs = state.delayMs;
                phoneNumber = state.phoneNumber;
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            // A Success carries the friend's name; any other result is treated as a Failure
            // carrying a TException.
            ApiResult<String> synced = TalkClient.getInstance().syncAddressBook(phoneNumber);
            if (synced instanceof ApiResult.Success) {
                String name = ((ApiResult.Success<String>) synced).value;
                if (name == null) {
                    // A sync that succeeds without a name ends with Done(false), and no chat room
                    // is made.
                    return new OperationProcessor.Outcome.Done(false);
                }
                // Step 1 is set before this frame is handed to createChatRoom, so if that call
                // suspends, its outcome comes back here through case 1.
                state.stateIndex = 1;
                return createChatRoom(name, state);
            }
            TException error = ((ApiResult.Failure) synced).error;
            // Traced with maxRetries 3: attempt 1 fails and waits 1000 ms, attempt 2 fails and
            // waits again, and attempt 3 fails and returns failed(error). That makes at most 3
            // sync calls and 2 delays.
            if (attempt >= maxRetries) {
                return companion.failed(error);
            }
            // The loop variables are saved before the delay because a suspended delay resumes this
            // method in step 2, where they are read back.
            state.companion = companion;
            state.maxRetries = maxRetries;
            state.attempt = attempt;
            state.delayMs = delayMs;
            state.phoneNumber = phoneNumber;
            state.stateIndex = 2;
            if (DelayKt.delay(delayMs, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            // This line is reached only when delay finished without suspending; it matches the +1
            // that step 2 applies on a resume.
            attempt++;
        }
    }

    /** Creates the chat room on the talk server, then keeps it in the chat database. */
    public final Object createChatRoom(String roomName, Continuation<? super OperationProcessor.Outcome> continuation) {
        CreateChatRoomContinuation state;
        if (continuation instanceof CreateChatRoomContinuation && (((CreateChatRoomContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (CreateChatRoomContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new CreateChatRoomContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        switch (state.stateIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.roomName = roomName;
                state.stateIndex = 1;
                // The room name is kept in the frame because the IO lambda reads it, and it is
                // read again when the local entry is saved.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> TalkClient.getInstance().createRoom(state.roomName), state);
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
        ApiResult<String> created = (ApiResult<String>) result;
        if (created instanceof ApiResult.Failure) {
            // A failure from the server stops here, and nothing is written to the chat database.
            return Companion.failed(((ApiResult.Failure) created).error);
        }
        // The server's Success value is the new room's id; the local entry pairs it with the
        // synced name and the current local time.
        this.database.chatRoomStore.insertIfAbsent(new ChatRoomStore.Entry(((ApiResult.Success<String>) created).value, state.roomName, System.currentTimeMillis()));
        return new OperationProcessor.Outcome.Done(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /** A TalkException is the server's refusal, any other failure the network's. */
        public final OperationProcessor.Outcome failed(TException error) {
            // The exception itself is kept in the outcome alongside its type.
            return new OperationProcessor.Outcome.Failed(error instanceof TalkException ? OperationProcessor.Outcome.ErrorType.SERVER : OperationProcessor.Outcome.ErrorType.NETWORK, error);
        }
    }
}
