/*
 * Marks each announcement in a given list as already read in the local database. For every element
 * it builds an announcement with the ALREADY_READ status value through Announcement.withStatus and
 * writes it back with the DAO's update call. That makes one write per element, after which the
 * body returns Unit. create passes the same list reference to the new instance, so the body sees
 * the list as it is when it runs, and invoke runs create and then the body once.
 */
package fendedex;

import announcementdb.FendeDexDao;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

import java.util.ArrayList;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c="jp.quatenex.line.androie.fendedex.FendeDexBo$updateStatusToAlreadyRead$2", f="FendeDexBo.kt", l={}, m="invokeSuspend", v=2)
public final class UpdateStatusToAlreadyReadCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final /* synthetic */ ArrayList<Announcement> announcements;
    public final /* synthetic */ FendeDexBo bo;

    public UpdateStatusToAlreadyReadCoroutine(ArrayList<Announcement> announcements, FendeDexBo bo, Continuation continuation) {
        super(2, continuation);
        this.announcements = announcements;
        this.bo = bo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new UpdateStatusToAlreadyReadCoroutine(this.announcements, this.bo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateStatusToAlreadyReadCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Iterator iterator = this.announcements.iterator();
        // An empty list skips the loop and still returns Unit. An exception from one update stops
        // the loop, so later elements stay unchanged.
        while (iterator.hasNext()) {
            FendeDexDao.updateAnnouncement(this.bo.getDatabase(), Announcement.withStatus((Announcement)iterator.next(), Announcement.Status.ALREADY_READ.getValue()));
        }
        return Unit.INSTANCE;
    }
}
