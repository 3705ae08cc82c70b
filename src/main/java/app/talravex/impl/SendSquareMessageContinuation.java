/*
 * Keeps the Message and the step reached by SendMessageProcessor.sendSquareMessage while it waits;
 * invokeSuspend records the resume value and calls sendSquareMessage again with this frame to
 * continue.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import talkservice.Message;

/**
 * Suspend state of SendMessageProcessor.sendSquareMessage.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {403, 405}, m = "sendSquareMessage", v = 2)
public final class SendSquareMessageContinuation extends ContinuationImpl {

    public Message message;

    public Object result;

    public final SendMessageProcessor processor;

    public int stateIndex;

    public SendSquareMessageContinuation(SendMessageProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adding the sign bit tells a resume apart from a first call, while the lower bits keep
        // the step.
        this.stateIndex |= Integer.MIN_VALUE;
        return processor.sendSquareMessage(null, null, this);
    }
}
