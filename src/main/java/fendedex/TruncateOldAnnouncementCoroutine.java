/*
 * Trims a chat's stored announcements once there are at least five of them. It loads the latest
 * list through the DAO and, when the list is long enough, asks the DAO to delete announcements
 * before the sequence number found at index 4, then returns Unit. With fewer than five it deletes
 * nothing and returns null, so the caller can tell whether truncation ran. create and invoke copy
 * the owner and chat id onto a new continuation and run the body once.
 */
package fendedex;

import announcementdb.FendeDexDao;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo$truncateOldAnnouncement$2", f="FendeDexBo.kt", l={}, m="invokeSuspend", v=2)
public final class TruncateOldAnnouncementCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final /* synthetic */ FendeDexBo bo;
    public final /* synthetic */ String chatId;

    public TruncateOldAnnouncementCoroutine(FendeDexBo bo, String chatId, Continuation<? super TruncateOldAnnouncementCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.bo = bo;
        this.chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new TruncateOldAnnouncementCoroutine(this.bo, this.chatId, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TruncateOldAnnouncementCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ArrayList announcements = FendeDexDao.getLatestAnnouncements(this.bo.getDatabase(), this.chatId);
        // only truncate once at least five announcements are stored
        if (announcements.size() < 5) {
            // Nulling the list folds the size check into the single null test that follows.
            announcements = null;
        }
        if (announcements != null) {
            // Example: with seven entries, the fifth entry's seq (index 4) is passed as the
            // cutoff. With four entries, this line is never reached.
            FendeDexDao.deleteAnnouncementsBefore(this.bo.getDatabase(), this.chatId, ((Announcement)announcements.get(4)).seq);
            return Unit.INSTANCE;
        }
        return null;
    }
}
