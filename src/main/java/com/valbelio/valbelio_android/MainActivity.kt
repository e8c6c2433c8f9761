/*
 * Main screen that places a construction list fragment and a construction image fragment side by
 * side, shows the signed-in account read from shared preferences, and hosts a navigation drawer on
 * the end side. setDetail passes records to the image fragment found in the second container.
 * Drawer items open the backup, password or web view screens, or log out; the backup, materials
 * and password entries are hidden in offline mode. Back presses are swallowed, so only logout
 * finishes this activity.
 */
package com.valbelio.valbelio_android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.valbelio.valbelio_android.Api.OkHttpConnection
import com.valbelio.valbelio_android.Api.Request.LogoutRequest
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Base.BaseApplication
import com.valbelio.valbelio_android.Room.FortificationData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * This is nullable because it is assigned in onCreate, and setDrawerLayout reads it, so that
     * call must come after the findViewById that sets it.
     */
    private var drawer : DrawerLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        drawer = findViewById(R.id.main_layout)

        // Both panes are filled in one transaction so they attach together; setDetail later finds
        // the second pane by its container id.
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.main_fragment1, ConstructionListFragment())
        ft.replace(R.id.main_fragment2, ConstructionImageFragment())
        ft.commit()

        val sharedPref = getSharedPreferences("mSharedPref", Context.MODE_PRIVATE)
        val userAccount = findViewById<TextView>(R.id.main_user_account)
        val parentCompany = findViewById<TextView>(R.id.main_company_account)

        // Marking the view selected is what lets a marquee ellipsis scroll, when the layout uses
        // one.
        userAccount.isSelected = true

        // An empty stored value, or a missing key that falls back to the "" default, hides the
        // parent company line instead of showing a blank one.
        val parentCompanyText = sharedPref.getString(getString(R.string.user_parent_company), "")
        if(parentCompanyText != ""){
            parentCompany.text = parentCompanyText
        } else{
            parentCompany.visibility = View.GONE
        }

        // A missing company or name becomes an empty string, so with neither stored the label is a
        // single space.
        val userText = sharedPref.getString(getString(R.string.user_company), "") + " " + sharedPref.getString(getString(R.string.user_name), "")
        userAccount.text = userText

        setDrawerLayout()

        // This callback is registered as enabled, so it takes over back handling and back no
        // longer finishes the activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // This method will be called when the back button is pressed
            override fun handleOnBackPressed() {
                // Back press does nothing on this screen
            }
        })

    }

    /**
     * The cast fails if the second container holds some other fragment or none.
     */
    fun setDetail(fortification: Fortification?, fortificationData: FortificationData? = null){
        val imageFragment = supportFragmentManager.findFragmentById(R.id.main_fragment2) as ConstructionImageFragment
        imageFragment.setView(fortification, fortificationData)
    }

    private fun setDrawerLayout(){
        val naviView = findViewById<NavigationView>(R.id.main_side_menu_view);

        if(BaseApplication.isOfflineMode()){
            val menu = naviView.menu;
            menu.findItem(R.id.nav_item_backup).setVisible(false);
            menu.findItem(R.id.nav_item_materials_database).setVisible(false);
            menu.findItem(R.id.nav_item_password_reset).setVisible(false);
        }

        // With a null toolbar the toggle shows no icon and only listens for drawer events; the
        // menu button below opens and closes the drawer.
        val toggle = ActionBarDrawerToggle(this, drawer, null, R.string.nav_open, R.string.nav_close)
        drawer?.addDrawerListener(toggle)
        // A transparent scrim leaves the content behind the open drawer undimmed.
        drawer?.setScrimColor(getColor(R.color.transparent))

        val imageButton = findViewById<ImageButton>(R.id.main_menu_btn)
        imageButton.setOnClickListener {
            if(drawer!!.isDrawerOpen(Gravity.END)){
                drawer?.closeDrawer(Gravity.END)
            } else {
                drawer?.openDrawer(Gravity.END)
            }
        }

        naviView.setNavigationItemSelectedListener(this)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean{
        when (item.itemId) {
            R.id.nav_item_logout -> {
                // Offline logout makes no server call and keeps the stored preferences, going
                // straight back to login.
                if(BaseApplication.isOfflineMode()){
                    val intent = Intent(application, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                } else{
                    // This runs on the main dispatcher, so the status check and the activity calls
                    // after startRequest run on the UI thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        val request = LogoutRequest()

                        val connection = OkHttpConnection(request, this@MainActivity)
                        val result = connection.startRequest()

                        // Only status 200 clears the saved preferences and returns to login; any
                        // other result leaves the user here with the data intact.
                        if(result == 200){
                            val sharedPref = getSharedPreferences("mSharedPref", Context.MODE_PRIVATE);
                            val sharedPrefEdit = sharedPref!!.edit();
                            sharedPrefEdit.clear();
                            sharedPrefEdit.apply() // delete saved login data

                            val intent = Intent(application, LoginActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
            R.id.nav_item_backup -> {
                val intent = Intent(this, OfflineActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_item_password_reset -> {
                val intent = Intent(this, PasswordChangeActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_item_materials_database -> {
                val intent = Intent(this, WebViewActivity::class.java)
                startActivity(intent)
            }
            else -> {
            }
        }

        // Returning true marks every item as handled, including ones that match no branch.
        return true
    }
}
