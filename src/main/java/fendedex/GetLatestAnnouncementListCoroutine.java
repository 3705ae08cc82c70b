/*
 * Reads the latest announcements of one chat from the local database as a one-step coroutine body
 * and returns the DAO's result unchanged as the coroutine's value. create clones the owner and
 * chat id onto a new continuation, and invoke runs create followed by invokeSuspend once. The read
 * therefore happens each time the coroutine runs, and nothing is cached between calls.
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

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo$getLatestAnnouncementList$2", f="FendeDexBo.kt", l={}, m="invokeSuspend", v=2)
public final class GetLatestAnnouncementListCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final /* synthetic */ FendeDexBo bo;
    public final /* synthetic */ String chatId;

    public GetLatestAnnouncementListCoroutine(FendeDexBo bo, String chatId, Continuation<? super GetLatestAnnouncementListCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.bo = bo;
        this.chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new GetLatestAnnouncementListCoroutine(this.bo, this.chatId, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetLatestAnnouncementListCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before the query runs.
        ResultKt.throwOnFailure(result);
        // The database is fetched from the owner at run time, and anything the DAO throws reaches
        // the caller because nothing here catches it.
        return FendeDexDao.getLatestAnnouncements(this.bo.getDatabase(), this.chatId);
    }
}
