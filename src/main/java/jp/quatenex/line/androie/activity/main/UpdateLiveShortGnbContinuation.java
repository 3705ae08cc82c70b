/*
 * Holds the state of TimelineTab's updateLiveShortGnbAnimationView across its suspension point.
 * invokeSuspend records the resume value, marks the resume in label's sign bit and calls the
 * method again with this object as its continuation.
 */
package jp.quatenex.line.androie.activity.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.quatenex.line.androie.activity.main.MainActivityTabManager$RefreshBadgeTask$TimelineTab", f = "MainActivityTabManager.kt", l = {1105}, m = "updateLiveShortGnbAnimationView", v = 2)
public final class UpdateLiveShortGnbContinuation extends ContinuationImpl {
    // Manager saved across the suspension for the resumed call.
    public MainActivityTabManager tabManager;
    public Object result;
    public int label;
    public final MainActivityTabManager.RefreshBadgeTask.TimelineTab timelineTab;

    public UpdateLiveShortGnbContinuation(MainActivityTabManager.RefreshBadgeTask.TimelineTab timelineTab, ContinuationImpl continuation) {
        super(continuation);
        this.timelineTab = timelineTab;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.timelineTab.updateLiveShortGnbAnimationView(null, null, this);
    }
}
