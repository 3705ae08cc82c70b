/*
 * Resets the stored missed call count to zero, as a one-shot suspend block. It writes the string
 * "0" under the same key that the count reader parses.
 */
package jp.quatenex.line.androie.activity.main;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import preference.SettingStore;

import settingkey.SettingKey;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$RefreshBadgeTask$CallHistoryTab$resetMissedCallCount$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ResetMissedCallCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Arity is passed straight through; create always uses 2, matching the two-argument invoke.
    public ResetMissedCallCountCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Ignores obj, since the block captures no state.
        return (Continuation<Unit>) (Continuation) new ResetMissedCallCountCoroutine(2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ResetMissedCallCountCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SettingStore settingStore = SettingStore.getInstance();
        SettingKey key = SettingKey.APP_CALLHISTORY_TAB_BADGECOUNT;
        settingStore.getClass();
        // Stored as text, so the reader's Integer.parseInt turns it back into 0.
        settingStore.setString(null, key, String.valueOf(0));
        return Unit.INSTANCE;
    }
}
