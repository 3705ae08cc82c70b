/*
 * Decides, as a one-shot suspend block, whether a stored pending theme upgrade applies to the
 * captured theme, and returns a Boolean. On a match, the request is marked not pending and sent to
 * the checker as a handler message. The stored target id and version are consumed on every attempt
 * that finds an id, whether or not it matches.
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

import theme.ThemeInfo;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.ThemeNoticeChecker$startAutoUpdateIfNeeded$2", f = "ThemeNoticeChecker.kt", l = {}, m = "invokeSuspend", v = 2)
public final class StartAutoUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Theme compared against the stored target; only its id and getVersion are read.
    public final ThemeInfo themeInfo;
    public final ThemeNoticeChecker checker;
    public final ThemeNoticeChecker.UpdateRequest request;

    public StartAutoUpdateCoroutine(ThemeInfo themeInfo, ThemeNoticeChecker checker, ThemeNoticeChecker.UpdateRequest request, Continuation<? super StartAutoUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.themeInfo = themeInfo;
        this.checker = checker;
        this.request = request;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartAutoUpdateCoroutine(this.themeInfo, this.checker, this.request, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((StartAutoUpdateCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Returns TRUE only when a pending theme upgrade target is stored and matches the current
    // theme's id and version. In that case the request is marked not pending and MESSAGE_WHAT is
    // posted to the checker.
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SettingStore settingStore = SettingStore.getInstance();
        SettingKey targetIdKey = SettingKey.THEME_NEED_UPGRADE_TARGET_ID;
        String targetId = settingStore.getString(null, targetIdKey, null);
        // A null or empty id skips to FALSE without touching either key, so nothing is cleared.
        if (targetId != null && targetId.length() != 0) {
            // Defaults to -1 when no version is stored.
            long targetVersion = SettingStore.getInstance().getLong(SettingKey.THEME_NEED_UPGRADE_TARGET_VERSION, -1L);
            // Both keys are cleared before the comparison, so a non-matching target is dropped
            // rather than kept. For example, stored id t1 with version 5 against theme t1 at
            // version 4 clears both keys and returns FALSE.
            SettingStore.getInstance().setString(null, targetIdKey, "");
            SettingStore.getInstance().setString(null, SettingKey.THEME_NEED_UPGRADE_TARGET_VERSION, "");
            ThemeInfo themeInfo = this.themeInfo;
            if (targetId.equals(themeInfo.id) && targetVersion == themeInfo.getVersion()) {
                ThemeNoticeChecker checker = this.checker;
                ThemeNoticeChecker.UpdateRequest request = this.request;
                // The pending flag is cleared before the message is queued with sendToTarget.
                checker.setPending(request, false);
                checker.obtainMessage(ThemeNoticeChecker.MESSAGE_WHAT, request).sendToTarget();
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
