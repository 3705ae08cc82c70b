package jp.quatenex.line.androie

import android.app.Application

/** The manifest's application. */
class LineApplication : Application()
