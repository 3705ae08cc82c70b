/*
 * Holds the saved values of NotifiedRegisterUserProcessor.syncAddressBookWithRetry between
 * suspensions: attempt, maxRetries, delayMs, phoneNumber and a Companion reference. invokeSuspend
 * re-enters the method with this object so it continues from stateIndex.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of NotifiedRegisterUserProcessor.syncAddressBookWithRetry.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {116, 120}, m = "syncAddressBookWithRetry", v = 2)
public final class SyncAddressBookContinuation extends ContinuationImpl {

    public NotifiedRegisterUserProcessor.Companion companion;

    public int maxRetries;

    public String phoneNumber;

    public int attempt;

    public Object result;

    public int delayMs;

    public int stateIndex;

    public final NotifiedRegisterUserProcessor processor;

    public SyncAddressBookContinuation(NotifiedRegisterUserProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags a resume; the step held in the lower bits of stateIndex is
        // left as it is.
        stateIndex |= Integer.MIN_VALUE;
        return processor.syncAddressBookWithRetry(null, this);
    }
}
