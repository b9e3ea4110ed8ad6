/*
 * Waits one second, then opens MainActivity and finishes itself so it leaves the back stack.
 */
package com.valbenor.photoflow.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valbenor.photoflow.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {


override fun onCreate(savedInstanceState: Bundle?) {
super.onCreate(savedInstanceState)

// The delay runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
lifecycleScope.launch {
delay(1000)
val intent = Intent(this@SplashActivity, MainActivity::class.java)
startActivity(intent)

finish()
}
}

}
