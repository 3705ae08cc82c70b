/*
 * Clears the wallet badge flag as a one-shot suspend block. create binds a fresh instance to the
 * given continuation, and invoke creates one and runs invokeSuspend with Unit. invokeSuspend then
 * writes false to the badge store of the captured WalletBadgeSource. The block never suspends, so
 * it finishes in a single call and returns Unit.
 */
package jp.quatenex.line.androie.activity.main;

import com.linecorp.wallet.WalletBadgeSource;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$RefreshBadgeTask$WalletOrMiniTabCommon$clearBadgeIfRequired$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ClearBadgeIfRequiredCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured source; only its badgeStore is touched.
    public final WalletBadgeSource walletBadgeSource;

    public ClearBadgeIfRequiredCoroutine(WalletBadgeSource walletBadgeSource, Continuation<? super ClearBadgeIfRequiredCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.walletBadgeSource = walletBadgeSource;
    }

    // The scope argument obj is ignored; each run gets its own instance carrying the same source.
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearBadgeIfRequiredCoroutine(this.walletBadgeSource, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ClearBadgeIfRequiredCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any badge state is changed.
        ResultKt.throwOnFailure(obj);
        this.walletBadgeSource.badgeStore.setBadge(false);
        return Unit.INSTANCE;
    }
}
