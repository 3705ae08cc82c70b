/*
 * Removes one announcement on the server and, only when that succeeds, deletes the same row from
 * the local database. The body reports the outcome through its return value instead of throwing. A
 * TException from the client is handed back as the result and leaves local data untouched, while
 * success returns null. create copies the owner, chat id and seq onto a new continuation, and
 * invoke runs create and then the body once.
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

import org.apache.thrift.TException;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo$removeAnnouncement$2", f="FendeDexBo.kt", l={}, m="invokeSuspend", v=2)
public final class RemoveAnnouncementCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final /* synthetic */ FendeDexBo bo;
    public final /* synthetic */ String chatId;
    public final /* synthetic */ long seq;

    public RemoveAnnouncementCoroutine(FendeDexBo bo, String chatId, long seq, Continuation<? super RemoveAnnouncementCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.bo = bo;
        this.chatId = chatId;
        this.seq = seq;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new RemoveAnnouncementCoroutine(this.bo, this.chatId, this.seq, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveAnnouncementCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // the client call may throw TException without declaring it
            if (false) {
                throw (TException)null;
            }
            // The argument order here is seq then chat id, the reverse of the DAO call below.
            this.bo.client.removeAnnouncement(this.seq, this.chatId);
        }
        catch (TException exception) {
            // Callers must check whether the result is a TException. For example, a server failure
            // yields that exception, and the local delete never runs.
            return exception;
        }
        // Reached only after the server call returned normally.
        FendeDexDao.deleteAnnouncement(this.bo.getDatabase(), this.chatId, this.seq);
        return null;
    }
}
