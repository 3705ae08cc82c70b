/*
 * Keeps the suspended state of SendContentProcessor.createChatIfNotExists across its suspension
 * points, re-entering that method whenever the coroutine resumes.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.SEND_CONTENT", f = "SEND_CONTENT.kt", l = {211, 217, 228}, m = "createChatIfNotExists", v = 2)
public final class SendContentCreateChatContinuation extends ContinuationImpl {

    // Holds the result of the last suspension, handed back to createChatIfNotExists when it
    // continues.
    public Object result;

    // Holds the step that createChatIfNotExists continues from once resumed.
    public int label;

    public final SendContentProcessor processor;

    public SendContentCreateChatContinuation(SendContentProcessor sendContentProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = sendContentProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so createChatIfNotExists reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.processor.createChatIfNotExists(null, null, 0L, this);
    }
}
