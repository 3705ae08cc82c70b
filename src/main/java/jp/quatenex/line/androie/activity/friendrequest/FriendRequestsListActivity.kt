package jp.quatenex.line.androie.activity.friendrequest

import android.app.Activity

/** The list of friend requests received, opened from the friend-request notification. */
class FriendRequestsListActivity : Activity()
