package jp.quatenex.line.androie.activity

import android.app.Activity
import android.os.Bundle
import jp.quatenex.line.androie.R

/** The launcher's first screen; each custom app icon is a subclass of it. */
open class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
