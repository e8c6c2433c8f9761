/*
 * Backup screen that shows OfflineMenuFragment in its single container. Its back label goes
 * through the back dispatcher, the same path as the system back button. resetFragment swaps in a
 * fresh menu fragment to return the screen to its starting state.
 */
package com.valbelio.valbelio_android

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class OfflineActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)

        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.offline_fragment, OfflineMenuFragment())
        ft.commit()

        findViewById<TextView>(R.id.offline_back).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun resetFragment():Unit{
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.offline_fragment, OfflineMenuFragment())
        ft.commit()
    }

}
