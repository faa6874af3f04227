/*
 * Gives a ViewPager2 in an activity one page per fragment in the supplied list, in list order.
 */
package com.velvovan.compass.mvp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class ViewPageToActivityAdapter(fragment: FragmentActivity, private val list: ArrayList<Fragment>): FragmentStateAdapter(fragment){
    override fun getItemCount(): Int {
       return list.size
    }
    /**
     * Hands back the list's existing fragment instead of building a new one, so position must stay
     * below the list size.
     */
    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
