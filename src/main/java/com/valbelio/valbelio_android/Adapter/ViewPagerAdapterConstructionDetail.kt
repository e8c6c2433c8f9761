/*
 * Feeds ViewPager2 the construction detail pages. The tab title array only sets how many pages
 * exist, and each position maps to a new fragment of base info, work plan, drawing or other info.
 */
package com.valbelio.valbelio_android.Adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valbelio.valbelio_android.ConstructionDetailFragment.BaseInfoFragment
import com.valbelio.valbelio_android.ConstructionDetailFragment.DrawingFragment
import com.valbelio.valbelio_android.ConstructionDetailFragment.OtherInfoFragment
import com.valbelio.valbelio_android.ConstructionDetailFragment.WorkPlanFragment

class ViewPagerAdapterConstructionDetail(private val tabTitleArray: Array<String>, fm: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fm, lifecycle)
{
    /**
     * The titles themselves are never read here. For example, passing three titles makes
     * OtherInfoFragment at position 3 unreachable.
     */
    override fun getItemCount(): Int
    {
        return tabTitleArray.size
    }

    override fun createFragment(position: Int): Fragment
    {
        // Position 4 or higher falls back to BaseInfoFragment.
        return when(position){
            0 -> BaseInfoFragment()
            1 -> WorkPlanFragment()
            2 -> DrawingFragment()
            3 -> OtherInfoFragment()
            else -> BaseInfoFragment()
        }
    }
}
