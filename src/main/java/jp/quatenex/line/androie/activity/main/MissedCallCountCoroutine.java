/*
 * Reads the missed call count for the call history tab badge, as a one-shot suspend block
 * returning an Integer. The count is kept as a string under APP_CALLHISTORY_TAB_BADGECOUNT and is
 * parsed here. A selected tab, a missing value and an unparsable value all yield 0.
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

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$RefreshBadgeTask$CallHistoryTab$getMissedCallCount$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class MissedCallCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityTabManager.RefreshBadgeTask.CallHistoryTab callHistoryTab;

    public MissedCallCountCoroutine(MainActivityTabManager.RefreshBadgeTask.CallHistoryTab callHistoryTab, Continuation<? super MissedCallCountCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.callHistoryTab = callHistoryTab;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MissedCallCountCoroutine(this.callHistoryTab, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((MissedCallCountCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Default result when the tab is selected or parsing fails.
        int missedCallCount = 0;
        if (!this.callHistoryTab.isSelected) {
            SettingStore settingStore = SettingStore.getInstance();
            SettingKey key = SettingKey.APP_CALLHISTORY_TAB_BADGECOUNT;
            // Throws a NullPointerException here if getInstance returned null, before anything is
            // read.
            settingStore.getClass();
            try {
                // Integer.parseInt throws NumberFormatException on null or non-numeric text, which
                // the catch swallows. For example, "3" gives 3, while a missing key or "abc"
                // leaves the count at 0.
                missedCallCount = Integer.parseInt(settingStore.getString(null, key, null));
            } catch (Exception unused) {
            }
        }
        return new Integer(missedCallCount);
    }
}
