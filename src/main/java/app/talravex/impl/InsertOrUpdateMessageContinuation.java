/*
 * Lets ReceiveMessageProcessor.insertOrUpdateMessageToLocalDatabase pause and continue. It holds a
 * ReceiveMessageProcessor.Companion reference, the resume value and the step index, and
 * invokeSuspend re-enters the method with itself so work resumes where it stopped.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of ReceiveMessageProcessor.insertOrUpdateMessageToLocalDatabase.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {316, 322, 331}, m = "insertOrUpdateMessageToLocalDatabase", v = 2)
public final class InsertOrUpdateMessageContinuation extends ContinuationImpl {

    public ReceiveMessageProcessor.Companion companion;

    public Object result;

    public int stateIndex;

    public final ReceiveMessageProcessor processor;

    public InsertOrUpdateMessageContinuation(ReceiveMessageProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is a resume flag; stateIndex keeps the step number in its other bits.
        stateIndex |= Integer.MIN_VALUE;
        return processor.insertOrUpdateMessageToLocalDatabase(null, null, 0L, this);
    }
}
