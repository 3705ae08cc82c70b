/*
 * Turns one talk-server request into a suspending call that returns failures as values instead of
 * throwing them. execute connects to TalkServer and asks for the sticker id of the request's
 * combinationId. It returns that result, or a kotlin failure built from any Exception caught on
 * the way. The request and flag are kept in the continuation state across the suspension.
 */
package app.talravex.impl;

import combinationsticker.CombinationSticker;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import talkserver.TalkServer;

/**
 * Asks the talk server for the local sticker id that a combination sticker was sent under.
 */
public final class RestoreCombinationStickerIdUseCase {

    /** Returns a kotlin.Result raw: the local sticker id, or the failure of the request. */
    public final Object execute(CombinationSticker request, Continuation continuation, boolean flag) {
        ExecuteContinuation state;
        if (continuation instanceof ExecuteContinuation && (((ExecuteContinuation) continuation).stateIndex & Integer.MIN_VALUE) != 0) {
            state = (ExecuteContinuation) continuation;
            state.stateIndex -= Integer.MIN_VALUE;
        } else {
            state = new ExecuteContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = state.result2;
        try {
            switch (state.stateIndex) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    state.request = request;
                    state.flag = flag;
                    state.stateIndex = 1;
                    // Connecting sits inside the try as well, so a failed connection also comes
                    // back as a failure value.
                    result = TalkServer.connect().getCombinationStickerId(request.combinationId, state);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return result;
        } catch (Exception e) {
            // A failure delivered on resume is rethrown by throwOnFailure in case 1 and caught
            // here, so the direct and resumed paths both end in a value.
            return ResultKt.createFailure(e);
        }
    }
}
