package jp.quatenex.line.androie.activity.group.member

import logevent.EventTracker

/** Sends the create-group screen's log events through the app's event tracker. */
class CreateNewGroupLogger(val tracker: EventTracker)
