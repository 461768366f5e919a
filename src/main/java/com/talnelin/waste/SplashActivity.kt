package com.talnelin.waste

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.waste.sync.CurrentUserRepository
import org.koin.android.ext.android.inject

/**
 * The launcher: opens MainActivity when a user is stored, LoginActivity when none is.
 */
class SplashActivity : AppCompatActivity() {

    private val userRepository: CurrentUserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = userRepository.getCurrentUserLive()
        user.observe(this) { client ->
            // Only the first answer counts: the next screen is opened once.
            user.removeObservers(this)
            val next = if (client == null) LoginActivity::class.java else MainActivity::class.java
            startActivity(Intent(this, next))
            @Suppress("DEPRECATION")
            overridePendingTransition(0, R.anim.activity_fade)
            finish()
        }
    }
}
