/*
 * Holds the state of SquareTab's updateGnbBadge across its suspension point. invokeSuspend stores
 * the resume value, flags the resume in label and calls updateGnbBadge again with this object as
 * its continuation.
 */
package jp.quatenex.line.androie.activity.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$RefreshBadgeTask$SquareTab", f = "MainActivityTabManager.kt", l = {1035}, m = "updateGnbBadge", v = 2)
public final class UpdateGnbBadgeContinuation extends ContinuationImpl {
    // Manager saved across the suspension for the resumed call.
    public MainActivityTabManager tabManager;
    public Object result;
    public int label;
    public final MainActivityTabManager.RefreshBadgeTask.SquareTab squareTab;

    public UpdateGnbBadgeContinuation(MainActivityTabManager.RefreshBadgeTask.SquareTab squareTab, ContinuationImpl continuation) {
        super(continuation);
        this.squareTab = squareTab;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.squareTab.updateGnbBadge(null, null, 0, this);
    }
}
