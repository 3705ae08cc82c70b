/*
 * Builds one TextView tab per MainTabType, keeps each in tabItems, and refreshes badges as
 * coroutines in the host's scope. A click selects a tab and calls updateBadges, which launches one
 * RefreshBadgeTask for each type in BADGE_TABS. Each task reads its data with withContext on
 * Dispatchers.IO and then updates its TabItem on the scope's own dispatcher. The commerce tab is
 * driven instead by a flow that is collected for the scope's lifetime. The suspend methods keep a
 * label that records the step to resume at, and a state object that carries the values needed
 * after a suspension.
 */
package jp.quatenex.line.androie.activity.main;

import android.view.ViewGroup;
import android.widget.TextView;

import badge.BadgeStore;
import com.linecorp.wallet.WalletBadgeSource;
import component.Components;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import maintab.MainTabType;
import preference.SettingStore;
import settingkey.SettingKey;
import tabitem.TabItem;

/** Keeps the main screen's tabs; each badge is refreshed by a RefreshBadgeTask on the main thread. */
public final class MainActivityTabManager {

    /** The tabs whose badges updateBadges refreshes from what is stored. */
    public static final Set<MainTabType> BADGE_TABS = EnumSet.of(MainTabType.WALLET, MainTabType.CALL_HISTORY, MainTabType.SQUARE, MainTabType.TIMELINE);

    public final MainActivityHost host;
    public final CoroutineScope scope;
    /**
     * Filled with every MainTabType in the constructor, so get() on any type returns a TabItem
     * once construction ends.
     */
    public final Map<MainTabType, TabItem> tabItems = new EnumMap<>(MainTabType.class);
    public final WalletBadgeSource walletBadgeSource;
    /**
     * Stays null until the first click, so until then no task counts as selected and no badge is
     * cleared or reset.
     */
    public MainTabType selectedTab;

    public MainActivityTabManager(MainActivityHost host, CoroutineScope scope, ViewGroup tabBar) {
        this.host = host;
        this.scope = scope;
        for (MainTabType type : MainTabType.values()) {
            TextView view = new TextView(host);
            view.setOnClickListener(v -> {
                selectedTab = type;
                // All badge tabs are refreshed, not only the clicked one, because the selection
                // decides which wallet badge is cleared and which missed-call count is reset.
                updateBadges(this);
            });
            tabBar.addView(view);
            tabItems.put(type, new TabItem(type, view));
        }
        MainActivityStateHolder holder = (MainActivityStateHolder) Components.get(host, MainActivityStateHolder.FACTORY);
        // The lambda reads holder.settings at each use, so the source sees the holder's current
        // settings rather than a copy taken here.
        walletBadgeSource = new WalletBadgeSource(host, Components.get(host, BadgeStore.WALLET), () -> holder.settings);
        // The flow's first value refreshes every badge.
        observeCommerceTwTabBadge(Components.get(host, BadgeStore.COMMERCE_TW).getBadge());
    }

    public final void refreshBadge(RefreshBadgeTask task) {
        // Each task runs as its own coroutine on the scope's dispatcher, so cancelling the scope
        // stops any refresh still in progress.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> task.runOnMainThread(this, continuation));
    }

    public static void updateBadges(MainActivityTabManager tabManager) {
        // An EnumSet iterates in declaration order, but the launched tasks run independently, so
        // their updates may land in any order.
        for (MainTabType type : BADGE_TABS) {
            boolean isSelected = type == tabManager.selectedTab;
            // Any type after the first three gets a TimelineTab; within BADGE_TABS that can only
            // be TIMELINE.
            tabManager.refreshBadge(type == MainTabType.WALLET ? new RefreshBadgeTask.WalletOrMiniTabCommon(isSelected)
                    : type == MainTabType.CALL_HISTORY ? new RefreshBadgeTask.CallHistoryTab(isSelected)
                    : type == MainTabType.SQUARE ? new RefreshBadgeTask.SquareTab() : new RefreshBadgeTask.TimelineTab());
        }
    }

    public final void observeCommerceTwTabBadge(Flow<Boolean> badge) {
        // Runs the coroutine for each value the flow emits and keeps collecting until the scope is
        // cancelled.
        FlowKt.launchIn(FlowKt.onEach(badge, new ObserveCommerceTwTabBadgeCoroutine(this, null)), scope);
    }

    public abstract static class RefreshBadgeTask {

        /**
         * Returns Unit when it finishes, or COROUTINE_SUSPENDED if it is waiting on background
         * work.
         */
        public abstract Object runOnMainThread(MainActivityTabManager tabManager, Continuation<? super Unit> continuation);

        public static final class CommerceTwTab extends RefreshBadgeTask {
            public final boolean isBadgeVisible;

            public CommerceTwTab(boolean isBadgeVisible) {
                this.isBadgeVisible = isBadgeVisible;
            }

            @Override
            public Object runOnMainThread(MainActivityTabManager tabManager, Continuation<? super Unit> continuation) {
                // Needs no background read, so it completes at once with the value the flow
                // delivered.
                tabManager.tabItems.get(MainTabType.COMMERCE_TW).setNew(isBadgeVisible);
                return Unit.INSTANCE;
            }
        }

        public static class WalletOrMiniTabCommon extends RefreshBadgeTask {
            public final boolean isSelected;

            public WalletOrMiniTabCommon(boolean isSelected) {
                this.isSelected = isSelected;
            }

            @Override
            public Object runOnMainThread(MainActivityTabManager tabManager, Continuation<? super Unit> continuation) {
                return runOnMainThread$suspendImpl(this, tabManager, continuation);
            }

            /**
             * Label 0 reads hasAnyBadge on IO, label 1 resumes with that Boolean and shows it, and
             * label 2 resumes after clearBadgeIfRequired has finished.
             */
            public static Object runOnMainThread$suspendImpl(WalletOrMiniTabCommon tab, MainActivityTabManager tabManager, Continuation<? super Unit> continuation) {
                RunOnMainThreadContinuation state;
                // A resume passes this method's own state with the sign bit of label set; clearing
                // it recovers the step, and any other continuation gets a fresh state.
                if (continuation instanceof RunOnMainThreadContinuation && (((RunOnMainThreadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    state = (RunOnMainThreadContinuation) continuation;
                    state.label -= Integer.MIN_VALUE;
                } else {
                    state = new RunOnMainThreadContinuation(tab, (ContinuationImpl) continuation);
                }
                Object result = state.result;
                switch (state.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        // The tab, manager, source, TabItem and host are stored on state because
                        // after a suspension only the state survives.
                        state.tab = tab;
                        state.tabManager = tabManager;
                        state.walletBadgeSource = tabManager.walletBadgeSource;
                        state.tabItem = tabManager.tabItems.get(MainTabType.WALLET);
                        state.host = tabManager.host;
                        state.label = 1;
                        result = tab.hasAnyBadge(state.walletBadgeSource, state);
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    case 2:
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // The mark is not touched while the activity is finishing, but the clear step
                // below still runs.
                if (!state.host.isFinishing()) {
                    state.tabItem.setNew(((Boolean) result).booleanValue());
                }
                // The clear runs after the mark is shown. So a selected wallet tab with a badge
                // shows true now, and the next refresh shows whatever remains after the clear.
                state.label = 2;
                result = state.tab.clearBadgeIfRequired(state.walletBadgeSource, state);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }

            public final Object hasAnyBadge(WalletBadgeSource walletBadgeSource, Continuation<? super Boolean> continuation) {
                return BuildersKt.withContext(Dispatchers.getIO(), new HasAnyBadgeCoroutine(this, walletBadgeSource, null), continuation);
            }

            public final Object clearBadgeIfRequired(WalletBadgeSource walletBadgeSource, Continuation<? super Unit> continuation) {
                // An unselected tab returns at once, without switching threads or touching the
                // source.
                if (!isSelected) {
                    return Unit.INSTANCE;
                }
                return BuildersKt.withContext(Dispatchers.getIO(), new ClearBadgeIfRequiredCoroutine(walletBadgeSource, null), continuation);
            }
        }

        public static final class CallHistoryTab extends RefreshBadgeTask {
            public final boolean isSelected;

            public CallHistoryTab(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public final Object getMissedCallCount(Continuation<? super Integer> continuation) {
                return BuildersKt.withContext(Dispatchers.getIO(), new MissedCallCountCoroutine(this, null), continuation);
            }

            public final Object resetMissedCallCount(Continuation<? super Unit> continuation) {
                return BuildersKt.withContext(Dispatchers.getIO(), new ResetMissedCallCountCoroutine(2, null), continuation);
            }

            @Override
            public Object runOnMainThread(MainActivityTabManager tabManager, Continuation<? super Unit> continuation) {
                // showMissedCallCount resets the count before reading it when this tab is
                // selected, so a selected tab shows the count after the reset.
                return MainActivityHostKt.showMissedCallCount(this, tabManager, continuation);
            }
        }

        public static final class SquareTab extends RefreshBadgeTask {

            @Override
            public Object runOnMainThread(MainActivityTabManager tabManager, Continuation<? super Unit> continuation) {
                // Reads the square badge count from settings, using 0 when nothing is stored.
                return updateGnbBadge(tabManager, SettingKey.APP_SQUARE_TAB_BADGECOUNT, 0, continuation);
            }

            /** Shows the count stored under {@code key}, {@code defaultCount} when none is. */
            public final Object updateGnbBadge(MainActivityTabManager tabManager, SettingKey key, int defaultCount, Continuation<? super Unit> continuation) {
                UpdateGnbBadgeContinuation state;
                if (continuation instanceof UpdateGnbBadgeContinuation && (((UpdateGnbBadgeContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    state = (UpdateGnbBadgeContinuation) continuation;
                    state.label -= Integer.MIN_VALUE;
                } else {
                    state = new UpdateGnbBadgeContinuation(this, (ContinuationImpl) continuation);
                }
                Object result = state.result;
                switch (state.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        state.tabManager = tabManager;
                        state.label = 1;
                        // The int default is widened to long for getLong; the read runs on IO, and
                        // this method resumes at label 1 with the boxed Long.
                        result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> SettingStore.getInstance().getLong(key, defaultCount), state);
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // intValue keeps only the low 32 bits of the stored long; for example, a stored 5
                // shows 5.
                state.tabManager.tabItems.get(MainTabType.SQUARE).setCount(((Long) result).intValue());
                return Unit.INSTANCE;
            }
        }

        public static final class TimelineTab extends RefreshBadgeTask {

            @Override
            public Object runOnMainThread(MainActivityTabManager tabManager, Continuation<? super Unit> continuation) {
                // showLiveGnb tries the super live mark first and falls back to the short mark
                // only when super live is not on air.
                return MainActivityHostKt.showLiveGnb(this, tabManager, continuation);
            }

            /** Shows the short live mark while {@code onAir} has its badge, else none; returns whether it is on air. */
            public final Object updateLiveShortGnbAnimationView(MainActivityTabManager tabManager, BadgeStore onAir, Continuation<? super Boolean> continuation) {
                UpdateLiveShortGnbContinuation state;
                if (continuation instanceof UpdateLiveShortGnbContinuation && (((UpdateLiveShortGnbContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    state = (UpdateLiveShortGnbContinuation) continuation;
                    state.label -= Integer.MIN_VALUE;
                } else {
                    state = new UpdateLiveShortGnbContinuation(this, (ContinuationImpl) continuation);
                }
                Object result = state.result;
                switch (state.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        state.tabManager = tabManager;
                        state.label = 1;
                        // The badge check runs on IO, and the Boolean is kept as result to be
                        // returned after the UI update.
                        result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> onAir.hasBadge(), state);
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // When short live is not on air, empty text is passed, so this path also replaces
                // a "LIVE" label set by an earlier refresh.
                state.tabManager.tabItems.get(MainTabType.TIMELINE).setBadge(((Boolean) result).booleanValue() ? "LIVE SHORT" : "");
                return result;
            }

            /** Shows the super live mark while {@code onAir} has its badge, else leaves the tab; returns whether it is on air. */
            public final Object updateLiveSuperGnbAnimationView(MainActivityTabManager tabManager, BadgeStore onAir, Continuation<? super Boolean> continuation) {
                UpdateLiveSuperGnbContinuation state;
                if (continuation instanceof UpdateLiveSuperGnbContinuation && (((UpdateLiveSuperGnbContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    state = (UpdateLiveSuperGnbContinuation) continuation;
                    state.label -= Integer.MIN_VALUE;
                } else {
                    state = new UpdateLiveSuperGnbContinuation(this, (ContinuationImpl) continuation);
                }
                Object result = state.result;
                switch (state.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        state.tabManager = tabManager;
                        state.label = 1;
                        result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> onAir.hasBadge(), state);
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return result;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // Nothing is set when super live is off air; the false return lets showLiveGnb
                // fall back to the short mark.
                if (((Boolean) result).booleanValue()) {
                    state.tabManager.tabItems.get(MainTabType.TIMELINE).setBadge("LIVE");
                }
                return result;
            }
        }
    }
}
