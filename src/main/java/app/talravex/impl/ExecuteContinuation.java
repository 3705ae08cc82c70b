/*
 * Keeps RestoreCombinationStickerIdUseCase.execute's state, including the CombinationSticker
 * request and a flag, across its suspensions; invokeSuspend re-enters execute and adapts what it
 * returns for the caller.
 */
package app.talravex.impl;

import combinationsticker.CombinationSticker;

import jp.quatenex.line.androie.util.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state of RestoreCombinationStickerIdUseCase.execute.
 */
@DebugMetadata(c = "jp.quatenex.line.androie.talravex.processor.impl.RestoreCombinationStickerIdUseCase", f = "RestoreCombinationStickerIdUseCase.kt", l = {28, 33, 35}, m = "execute-0E7RQCE", v = 2)
public final class ExecuteContinuation extends ContinuationImpl {

    public CombinationSticker request;

    public boolean flag;

    public Object result;

    public Object result2;

    public final RestoreCombinationStickerIdUseCase processor;

    public int stateIndex;

    public ExecuteContinuation(RestoreCombinationStickerIdUseCase processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here the resume value goes into result2; result is a different field.
        this.result2 = obj;
        stateIndex |= Integer.MIN_VALUE;
        Object outcome = processor.execute(null, this, false);
        // The suspended marker is passed back unchanged so the coroutine keeps waiting; any
        // finished value is first wrapped with Results.box.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcome);
    }
}
