/*
 * Shows a dialog with a two-tab TabLayout bound to a ViewPager2 whose pages come from
 * ViewPagerBlackBoard. The pager receives both tab titles along with the child fragment manager
 * and lifecycle. TabLayoutMediator builds a custom view for each tab from its position. After
 * attaching, the pager jumps to the tab given by page, and swiping between pages is disabled so
 * only tab taps change them.
 */
package com.valbelio.valbelio_android.Dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valbelio.valbelio_android.Adapter.ViewPagerBlackBoard
import com.valbelio.valbelio_android.CameraModeActivity
import com.valbelio.valbelio_android.R

/**
 * page picks the tab shown first: 0 is the first title and 1 the second. It is kept in the
 * arguments, so a dialog that Android restores (after a rotation or a process restore) reads it
 * there and its host again from requireActivity().
 */
class BlackBoardListDialog(): DialogFragment() {
    /**
     * The host is typed as CameraModeActivity, so restoring this dialog under any other activity
     * fails in the cast in onCreateDialog.
     */
    private lateinit var activity: CameraModeActivity
    private var page: Int = 0

    /**
     * Callers that omit page open on the first tab.
     */
    constructor(activity: CameraModeActivity, page: Int = 0) : this() {
        this.activity = activity
        this.page = page
        arguments = Bundle().apply { putInt("page", page) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation the host is taken from requireActivity() again and the starting tab
        // from the arguments. Without a restore, the constructor values are used.
        if (savedInstanceState != null) {
            activity = requireActivity() as CameraModeActivity
            page = requireArguments().getInt("page")
        }

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_black_board_list)
        setView(dialog)

        return dialog
    }

    //Viewの設定
    private fun setView(view : Dialog) {

        val viewPager = view.findViewById<ViewPager2>(R.id.bb_list_viewPager)
        val tabLayout = view.findViewById<TabLayout>(R.id.bb_list_tab)
        val bbTypeList2Text = getString(R.string.bb_list_tab2)
        val bbTypeList3Text = getString(R.string.bb_list_tab3)

        //タブのタイトルを配列にする
        val tabTitleArray = arrayOf(bbTypeList2Text, bbTypeList3Text)

        //スワイプで画面を切り替えられないようにする
        viewPager.isUserInputEnabled = false

        //タブが表示するフラグメントを指定する（ここではアダプターなどを設定している）
        viewPager.adapter = ViewPagerBlackBoard(this, tabTitleArray, childFragmentManager, lifecycle)

        //TabLayoutMediatorでそれぞれを紐づける
        TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->

            //カスタムビューの中身を設定する
            val tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item_divider, tabLayout, false)
            // Each tab gets its own inflated view. The layout is inflated with tabLayout as the
            // parent for layout params but is not attached, because the mediator sets it as the
            // tab's custom view.
            val tabTitle = tabView.findViewById<View>(R.id.tab_title) as TextView
            // The tab position is used as an index into the two-element title array. Position 0
            // gets the first title and position 1 the second.
            tabTitle.text = tabTitleArray[position]
            //tabオブジェクトのカスタムビューに上で作ったものをセットする
            tab.customView = tabView

        }).attach()

        //デフォルトで開くタブをここで設定する
        viewPager.currentItem = page
    }
}
