package com.dorreto.game

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorreto.game.dialogs.CrashDialog

/**
 * This is responsible for showing the crash dialog when the app crashes
 */
class CrashActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		// Android requires this super call; skipping it throws at runtime.
		super.onCreate(savedInstanceState)
		CrashDialog.show(this, true)
	}
}
