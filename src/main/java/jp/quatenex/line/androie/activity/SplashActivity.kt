package jp.quatenex.line.androie.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import jp.quatenex.line.androie.R
import jp.quatenex.line.androie.activity.main.MainActivityHost

/** The launcher's first screen; each custom app icon is a subclass of it. */
open class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startActivity(Intent(this, MainActivityHost::class.java))
        finish()
    }
}
