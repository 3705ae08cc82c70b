/*
 * Reacts to each new visibility value for the commerce TW tab badge. create unboxes the incoming
 * Boolean into isBadgeVisible on a fresh instance. invokeSuspend passes that value to the tab
 * manager as a CommerceTwTab refresh task and then calls updateBadges. It never suspends.
 */
package jp.quatenex.line.androie.activity.main;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$observeCommerceTwTabBadge$1", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ObserveCommerceTwTabBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the first argument; each value gets its own instance, so successive
    // values never overwrite one another.
    public boolean isBadgeVisible;
    public final MainActivityTabManager tabManager;

    public ObserveCommerceTwTabBadgeCoroutine(MainActivityTabManager tabManager, Continuation<? super ObserveCommerceTwTabBadgeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tabManager = tabManager;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ObserveCommerceTwTabBadgeCoroutine observeCommerceTwTabBadgeCoroutine = new ObserveCommerceTwTabBadgeCoroutine(this.tabManager, (Continuation) continuation);
        observeCommerceTwTabBadgeCoroutine.isBadgeVisible = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) observeCommerceTwTabBadgeCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Boolean; any other type fails the cast before create runs.
        return ((ObserveCommerceTwTabBadgeCoroutine) (Object) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        boolean isBadgeVisible = this.isBadgeVisible;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MainActivityTabManager tabManager = this.tabManager;
        // The task is handed to refreshBadge before updateBadges is called, so the update runs
        // with this visibility already passed to the manager.
        tabManager.refreshBadge(new MainActivityTabManager.RefreshBadgeTask.CommerceTwTab(isBadgeVisible));
        MainActivityTabManager.updateBadges(tabManager);
        return Unit.INSTANCE;
    }
}
