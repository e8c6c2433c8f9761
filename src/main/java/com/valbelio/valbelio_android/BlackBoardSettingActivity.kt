/*
 * Shows a three-tab screen for one construction, with each tab label drawn from a custom inflated
 * view. Swiping between pages is turned off. onCreate reads the construction id and name from the
 * intent, then builds the pager, the tab bar and the back handler through setView.
 */
package com.valbelio.valbelio_android

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valbelio.valbelio_android.Adapter.ViewPagerBlackBoard

class BlackBoardSettingActivity: AppCompatActivity() {
    var constructionId: Int = 0
    var constructionName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_board_setting)

        //接參數
        constructionId = intent.getIntExtra("id", 0)
        // The `!!` throws if the "name" extra is missing, so any Intent that opens this screen
        // must include it.
        constructionName = intent.getStringExtra("name")!!

        setView()
    }

    /**
     * page is the tab index shown first, 0 by default. It must fall within the three titles below,
     * e.g. 2 opens the third tab.
     */
    fun setView(page: Int = 0) {
        val viewPager = findViewById<ViewPager2>(R.id.bb_activity_list_viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.bb_activity_list_tab)
        val tabTitleArray = arrayOf(
            getString(R.string.bb_list_tab1),
            getString(R.string.bb_list_tab2),
            getString(R.string.bb_list_tab3),
        )
        // With swiping off, the page changes only through a tab tap or currentItem.
        viewPager.isUserInputEnabled = false
        val adapter = ViewPagerBlackBoard(
            null,
            tabTitleArray,
            supportFragmentManager,
            lifecycle
        )
        viewPager.adapter = adapter
        val activity = this
        //取得tab標題
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val relativeLayout = LayoutInflater.from(activity).inflate(
                R.layout.tab_item_divider,
                tabLayout,
                false
            )
            // The cast assumes tab_item_divider contains a TextView with the id tab_title.
            val tabTextView = relativeLayout.findViewById(R.id.tab_title) as TextView
            tabTextView.text = tabTitleArray[position]
            tab.customView = relativeLayout
        }.attach() //連結tab和Viewpager需要

        // This is set after attach(), so the mediator also moves the tab selection to match the
        // page.
        viewPager.currentItem = page

        // Back simply finishes this activity, returning to whichever screen started it.
        findViewById<TextView>(R.id.bb_activity_back).setOnClickListener {
            finish()
        }
    }
}
