/*
 * Keeps the state of one call to WalletOrMiniTabCommon's runOnMainThread across its suspension
 * points, so a resumed call gets back the tab, manager, badge source, tab item and host it held
 * before. invokeSuspend records the resume value and re-enters the same implementation with this
 * object as its continuation.
 */
package jp.quatenex.line.androie.activity.main;

import com.linecorp.wallet.WalletBadgeSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import tabitem.TabItem;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$RefreshBadgeTask$WalletOrMiniTabCommon", f = "MainActivityTabManager.kt", l = {1234, 1238}, m = "runOnMainThread$suspendImpl", v = 2)
public final class RunOnMainThreadContinuation extends ContinuationImpl {
    public MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon tab;
    public MainActivityTabManager tabManager;
    public WalletBadgeSource walletBadgeSource;
    public TabItem tabItem;
    public MainActivityHost host;
    public Object result;
    public int label;
    public final MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon owner;

    public RunOnMainThreadContinuation(MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark this entry as a resume rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return MainActivityTabManager.RefreshBadgeTask.WalletOrMiniTabCommon.runOnMainThread$suspendImpl(this.owner, null, this);
    }
}
