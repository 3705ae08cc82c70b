/*
 * Reacts to NOTIFIED_FRIEND_REQUEST by recording the arrival in the general key-value cache.
 * Unless the operation's notification policy forbids it, it also posts a notification that opens
 * the friend request list.
 */
package app.talravex.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.androie.R;
import jp.quatenex.line.androie.activity.friendrequest.FriendRequestsListActivity;
import jp.quatenex.line.androie.db.generalkv.dao.GeneralKey;
import jp.quatenex.line.androie.db.generalkv.dao.GeneralKeyValueCacheDao;

import kotlin.coroutines.Continuation;

import notification.LineNotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationId;
import notification.NotificationPoster;

import processing.NotificationPolicy;
import processing.OperationContext;
import processing.OperationProcessor;

import talkservice.Operation;
import talkservice.OperationType;

public final class FriendRequestHandler extends OperationProcessor {

    public final Context context;

    public FriendRequestHandler(Context context) {
        super(OperationType.NOTIFIED_FRIEND_REQUEST);
        this.context = context;
    }

    @Override
    public final Object process(OperationContext operationContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        // The receive time and counter are updated before the policy check, so they change even
        // when no notification is shown.
        GeneralKeyValueCacheDao.putLong(GeneralKey.FRIEND_REQUESTS_NEW_RECEIVE_TIME, System.currentTimeMillis());
        GeneralKey newFlagKey = GeneralKey.FRIEND_REQUESTS_NEW_FLAG;
        // This is a read-modify-write: a missing counter counts as 0, so the first request stores
        // 1 and each later one adds 1.
        GeneralKeyValueCacheDao.putInt(newFlagKey, GeneralKeyValueCacheDao.getInt(newFlagKey, 0) + 1);
        if (OperationProcessor.getNotificationPolicy(operation) != NotificationPolicy.PREVENT_NOTIFICATION) {
            Context context = this.context;
            Intent intent = new Intent(context, FriendRequestsListActivity.class);
            NotificationId notificationId = NotificationId.NEW_FRIEND_REQUESTS;
            // The notification's primary id doubles as the request code. FLAG_UPDATE_CURRENT makes
            // an existing matching PendingIntent take this intent's extras rather than creating a
            // second one, and FLAG_IMMUTABLE stops receivers from changing it.
            PendingIntent activity = PendingIntent.getActivity(context, notificationId.getPrimaryId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            LineNotificationBuilder builder = new LineNotificationBuilder(context, NotificationChannels.Channel.FRIEND_REQUEST);
            builder.contentText = context.getString(R.string.notified_friendRequests_user_noti_msg);
            builder.contentIntent = activity;
            // Every friend request posts under the same NEW_FRIEND_REQUESTS primary id that the
            // PendingIntent uses.
            NotificationPoster.INSTANCE.post(notificationId.getPrimaryId(), builder);
        }
        return new OperationProcessor.Outcome.Done(true);
    }
}
