/*
 * Handles NOTIFIED_PAYMENT_EVENT by storing param3 under param1 in the static
 * authenticationSessions map, which all instances share and any code in the process can read. The
 * put runs on the IO dispatcher, and the outcome is Done(true) once it has finished.
 */
package app.talravex.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

/** Saves the authentication session (param3) that a payment event brings for its payment (param1). */
public final class NotifiedPaymentEventProcessor extends OperationProcessor {

    /** The saved authentication sessions, by payment. */
    public static final Map<String, String> authenticationSessions = new ConcurrentHashMap<>();

    public NotifiedPaymentEventProcessor() {
        super(OperationType.NOTIFIED_PAYMENT_EVENT);
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        return saveAuthenticationSession(operation, continuation);
    }

    public final Object saveAuthenticationSession(Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        SaveAuthenticationSessionContinuation state;
        // The sign bit of label on a frame of this type marks a resume: it is cleared and step 1
        // continues. Label 0 runs the put, and any other label throws.
        if (continuation instanceof SaveAuthenticationSessionContinuation && (((SaveAuthenticationSessionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SaveAuthenticationSessionContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SaveAuthenticationSessionContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result;
        if (state.label != 0) {
            if (state.label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            state.label = 1;
            // A later event for the same payment replaces the earlier session. ConcurrentHashMap
            // rejects null keys and values, so a null param1 or param3 makes put throw
            // NullPointerException out of withContext.
            result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> authenticationSessions.put(operation.param1, operation.param3), state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        // This line is reached directly or after a resume into step 1; either way the put has
        // completed.
        return new OperationProcessor.Outcome.Done(true);
    }
}
