/*
 * Deletes every locally stored announcement row for one chat as a single-step coroutine body. The
 * owner's database is fetched when the body runs, and one SQLite delete with a bound chat id
 * removes the matching rows. The count that delete returns is dropped, and the body yields Unit.
 * create copies the owner and chat id into a fresh instance tied to a new continuation, and invoke
 * runs create and then invokeSuspend once, so each launch works on its own copy.
 */
package fendedex;

import android.database.sqlite.SQLiteDatabase;

import announcementdb.FendeDexTable;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo$deleteAllAnnouncementIn$2", f="FendeDexBo.kt", l={}, m="invokeSuspend", v=2)
public final class DeleteAllAnnouncementsCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final /* synthetic */ FendeDexBo bo;
    public final /* synthetic */ String chatId;

    public DeleteAllAnnouncementsCoroutine(FendeDexBo bo, String chatId, Continuation<? super DeleteAllAnnouncementsCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.bo = bo;
        this.chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new DeleteAllAnnouncementsCoroutine(this.bo, this.chatId, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteAllAnnouncementsCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database work is done.
        ResultKt.throwOnFailure(result);
        SQLiteDatabase database = this.bo.getDatabase();
        // getClass() throws NullPointerException when getDatabase() returned null, so that case
        // fails here rather than inside delete.
        database.getClass();
        // The chat id is passed as a bound argument for the ? placeholder instead of being joined
        // into the SQL text.
        database.delete(FendeDexTable.TABLE.name, FendeDexTable.CHAT_ID.name.concat(" = ?"), new String[]{this.chatId});
        return Unit.INSTANCE;
    }
}
