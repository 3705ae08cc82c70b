/*
 * Packs three no-argument callbacks into one class, choosing the body by the kind integer given at
 * construction and casting the untyped target to what that body needs. Kind 0 turns an
 * announcement's stored permission integer into a Permission value. Kind 1 sets a boolean state
 * flow to true. Any other kind looks up a web view in an activity by its resource id.
 */
package fendedex;

import android.webkit.WebView;

import com.linecorp.line.ladsdk.ui.inventory.timeline.video.LadVideoLinkActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class FendeDexLambda
implements Function0<Object> {
    public final /* synthetic */ int kind;
    /**
     * Its real type must match kind: an Announcement for 0, a MutableStateFlow for 1, and the
     * activity otherwise, or the cast throws ClassCastException.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ FendeDexLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the merged lambda bodies runs
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default: {
                LadVideoLinkActivity ladVideoLinkActivity = (LadVideoLinkActivity)target;
                return (WebView)ladVideoLinkActivity.findViewById(jp.quatenex.line.androie.R.id.ad_video_landing_web);
            }
            case 1: {
                ((MutableStateFlow)target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            // Case 0 has no body of its own and falls out of the switch into the permission
            // mapping below.
            case 0: 
        }
        Announcement announcement = (Announcement)target;
        int permissionValue = announcement.permissionValue;
        // maps the stored value to its permission, UNKNOWN when none matches
        Announcement.Permission permission = Announcement.Permission.ANYONE_IN_CHAT;
        // Checks run in the order ANYONE_IN_CHAT, CREATOR_ONLY, NO_ONE, so the first match wins.
        // For example, a value equal to CREATOR_ONLY's fails the first test, passes the second and
        // returns CREATOR_ONLY.
        if (permissionValue != permission.getValue()) {
            permission = Announcement.Permission.CREATOR_ONLY;
            if (permissionValue != permission.getValue()) {
                permission = Announcement.Permission.NO_ONE;
                if (permissionValue != permission.getValue()) {
                    permission = Announcement.Permission.UNKNOWN;
                }
            }
        }
        return permission;
    }
}
