/*
 * Keeps the suspended state of NotifiedPaymentEventProcessor.saveAuthenticationSession and
 * re-enters that method with this object when the coroutine resumes.
 */
package app.talravex.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.NOTIFIED_PAYMENT_EVENT", f = "NOTIFIED_PAYMENT_EVENT.kt", l = 187, m = "saveAuthenticationSession", v = 2)
public final class SaveAuthenticationSessionContinuation extends ContinuationImpl {

    /**
     * Holds the value or failure handed back by the suspension, which the method reads when it
     * continues.
     */
    public Object result;

    /**
     * Holds the step to resume at; invokeSuspend sets its sign bit before each re-entry.
     */
    public int label;

    public final NotifiedPaymentEventProcessor processor;

    public SaveAuthenticationSessionContinuation(NotifiedPaymentEventProcessor notifiedPaymentEventProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = notifiedPaymentEventProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the method reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.processor.saveAuthenticationSession(null, this);
    }
}
