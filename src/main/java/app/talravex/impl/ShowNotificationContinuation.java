/*
 * Lets UpdateServiceChatNotificationTextProcessor.showNotification suspend and continue;
 * invokeSuspend stores the resume value and passes this object back to showNotification.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of UpdateServiceChatNotificationTextProcessor.showNotification.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT", f = "UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.kt", l = {96}, m = "showNotification", v = 2)
public final class ShowNotificationContinuation extends ContinuationImpl {

    // title, content and timestamp are kept here so showNotification still has them after resuming.
    public String title;

    public UpdateServiceChatNotificationTextProcessor.NotificationContent content;

    // Holds what the awaited call produced, success or failure, for showNotification to read after
    // resuming.
    public Object result;

    public long timestamp;

    public int stateIndex;

    // Every resume goes back through this processor instance, the one that created the frame.
    public final UpdateServiceChatNotificationTextProcessor processor;

    public ShowNotificationContinuation(UpdateServiceChatNotificationTextProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume, so showNotification continues from the step
        // stored in stateIndex.
        stateIndex |= Integer.MIN_VALUE;
        return processor.showNotification(null, 0L, null, this);
    }
}
