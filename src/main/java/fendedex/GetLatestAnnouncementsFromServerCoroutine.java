/*
 * Asks the owner's client for the latest announcements of one chat and returns that response as
 * the coroutine's value, without writing anything to the database. Each launch goes through
 * create, which copies the owner and chat id onto a new continuation, and then through invoke,
 * which calls the body once.
 */
package fendedex;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo$getLatestAnnouncementsFromServer$2", f="FendeDexBo.kt", l={}, m="invokeSuspend", v=2)
public final class GetLatestAnnouncementsFromServerCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final /* synthetic */ FendeDexBo bo;
    public final /* synthetic */ String chatId;

    public GetLatestAnnouncementsFromServerCoroutine(FendeDexBo bo, String chatId, Continuation<? super GetLatestAnnouncementsFromServerCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.bo = bo;
        this.chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new GetLatestAnnouncementsFromServerCoroutine(this.bo, this.chatId, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetLatestAnnouncementsFromServerCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, so no request is made in that case.
        ResultKt.throwOnFailure(result);
        // Errors from the client are not caught, so they propagate to whoever awaits this
        // coroutine. This differs from the remove variant, which returns its exception as a value.
        return this.bo.client.fetchLatestAnnouncements(this.chatId);
    }
}
