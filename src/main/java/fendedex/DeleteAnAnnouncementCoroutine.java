/*
 * Deletes one stored announcement, picked by chat id and sequence number, as a one-step coroutine
 * body. It touches only the local database through the DAO and makes no client call, unlike the
 * remove variant, which asks the server first. create rebuilds an instance with the same owner,
 * chat id and seq for a new continuation. invoke runs create and then the body once, returning
 * Unit.
 */
package fendedex;

import announcementdb.FendeDexDao;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo$deleteAnAnnouncement$2", f="FendeDexBo.kt", l={}, m="invokeSuspend", v=2)
public final class DeleteAnAnnouncementCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final /* synthetic */ FendeDexBo bo;
    public final /* synthetic */ String chatId;
    // Sequence number that, together with the chat id, picks the single announcement to delete.
    public final /* synthetic */ long seq;

    public DeleteAnAnnouncementCoroutine(FendeDexBo bo, String chatId, long seq, Continuation<? super DeleteAnAnnouncementCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.bo = bo;
        this.chatId = chatId;
        this.seq = seq;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new DeleteAnAnnouncementCoroutine(this.bo, this.chatId, this.seq, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteAnAnnouncementCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the delete is skipped in that case.
        ResultKt.throwOnFailure(result);
        // The database is fetched from the owner on each run rather than being held by this
        // object.
        FendeDexDao.deleteAnnouncement(this.bo.getDatabase(), this.chatId, this.seq);
        return Unit.INSTANCE;
    }
}
