/*
 * Builds ViewPager2 pages for the black board lists, with a page set that depends on whether a
 * BlackBoardListDialog parent is given. With a parent, the default and custom list fragments come
 * first and receive it. Without one, a settings page leads and the lists follow, each given null.
 */
package com.valbelio.valbelio_android.Adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valbelio.valbelio_android.BBCustomListFragment
import com.valbelio.valbelio_android.BBDefaultListFragment
import com.valbelio.valbelio_android.BBDefaultSettingFragment
import com.valbelio.valbelio_android.Dialog.BlackBoardListDialog

class ViewPagerBlackBoard(private val parent : BlackBoardListDialog?, private val tabTitleArray: Array<String>, fm: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fm, lifecycle)
{
    override fun getItemCount(): Int
    {
        return tabTitleArray.size
    }

    /**
     * Positions not matched in either branch fall through to the final return. With a parent and
     * three titles, position 2 yields BBDefaultSettingFragment(parent). Without a parent, only a
     * fourth title would reach that line.
     */
    override fun createFragment(position: Int): Fragment
    {
        if(parent != null) {
            when (position) {
                0 -> {
                    return BBDefaultListFragment(parent)
                }
                1 -> {
                    return BBCustomListFragment(parent)
                }
            }
        }else{
            when(position){
                0->{
                    return BBDefaultSettingFragment(null)
                }
                1->{
                    return BBDefaultListFragment(null)
                }
                2->{
                    return BBCustomListFragment(null)
                }
            }
        }
        return BBDefaultSettingFragment(parent)
    }
}
