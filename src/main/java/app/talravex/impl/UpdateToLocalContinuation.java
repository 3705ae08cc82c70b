/*
 * Lets UpdateServiceChatNotificationTextProcessor.updateToLocal suspend and continue;
 * invokeSuspend stores the resume value in result and re-enters updateToLocal with this object so
 * it proceeds from stateIndex.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import servicechat.ServiceChatInfo;

/**
 * Suspend state of UpdateServiceChatNotificationTextProcessor.updateToLocal.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT", f = "UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.kt", l = {109, 119}, m = "updateToLocal", v = 2)
public final class UpdateToLocalContinuation extends ContinuationImpl {

    // text and info are kept on this object so they survive the suspension.
    public String text;

    public ServiceChatInfo info;

    public Object result;

    public int stateIndex;

    // The processor whose updateToLocal is re-entered on every resume.
    public final UpdateServiceChatNotificationTextProcessor processor;

    public UpdateToLocalContinuation(UpdateServiceChatNotificationTextProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit marks a resume without changing the step number kept in the lower
        // bits.
        stateIndex |= Integer.MIN_VALUE;
        return processor.updateToLocal(null, null, this);
    }
}
