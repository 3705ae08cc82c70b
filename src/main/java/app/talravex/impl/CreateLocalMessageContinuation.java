package app.talravex.impl;

import talkservice.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the state of SendContentProcessor.createLocalMessage while it is suspended. timestamp and
 * message carry values across the suspension.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_CONTENT", f = "SEND_CONTENT.kt", l = {152, 161}, m = "createLocalMessage", v = 2)
public final class CreateLocalMessageContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SendContentProcessor processor;

    public long timestamp;

    public Message message;

    public CreateLocalMessageContinuation(SendContentProcessor sendContentProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = sendContentProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so createLocalMessage continues with this object.
        this.label |= Integer.MIN_VALUE;
        return this.processor.createLocalMessage(null, 0L, this);
    }
}
