/*
 * Decides, as a one-shot suspend block returning a Boolean, whether a wallet or mini tab should
 * show a badge. If the captured tab is selected, the result is false. Otherwise the config
 * component, together with the WalletBadgeSource's region and settings, decides whether the
 * BadgeStore's hasBadge value is reported or forced to false.
 */
package jp.quatenex.line.androie.activity.main;

import android.content.Context;

import badge.BadgeStore;

import com.linecorp.wallet.WalletBadgeSource;
import com.linecorp.wallet.WalletTabFragment;

import component.Components;

import config.ConfigComponent;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$RefreshBadgeTask$WalletOrMiniTabCommon$hasAnyBadge$2", f = "MainActivityTabManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class HasAnyBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon tab;
    public final WalletBadgeSource walletBadgeSource;

    public HasAnyBadgeCoroutine(MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon tab, WalletBadgeSource walletBadgeSource, Continuation<? super HasAnyBadgeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tab = tab;
        this.walletBadgeSource = walletBadgeSource;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HasAnyBadgeCoroutine(this.tab, this.walletBadgeSource, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((HasAnyBadgeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // i stays 0, meaning false, on every path that skips hasBadge, so a selected tab never
        // reports a badge.
        int i = 0;
        if (!this.tab.isSelected) {
            WalletBadgeSource source = this.walletBadgeSource;
            Context context = source.context;
            BadgeStore badgeStore = source.badgeStore;
            // When the tab config is enabled, the stored badge is reported as is, with no region
            // check.
            if (Components.get(context, ConfigComponent.FACTORY).getConfig().getTabConfig().isEnabled()) {
                i = badgeStore.hasBadge() ? 1 : 0;
            } else {
                // When wallet is not available for the profile region and the settings region, the
                // badge counts only if isBadgeEnabled also holds. For example, unavailable and
                // disabled gives false even when hasBadge is true.
                if (!WalletTabFragment.Companion.isAvailable(source.profileProvider.getProfile().regionCode, source.settingsProvider.get().getRegionCode())) {
                    if (source.isBadgeEnabled()) {
                        i = badgeStore.hasBadge() ? 1 : 0;
                    }
                } else {
                    i = badgeStore.hasBadge() ? 1 : 0;
                }
            }
        }
        // i is only ever 0 or 1, so this is true exactly when hasBadge was read and returned true.
        return new Boolean(i > 0);
    }
}
