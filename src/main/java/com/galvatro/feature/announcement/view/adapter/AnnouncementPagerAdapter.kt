/*
 * Feeds a view pager one AnnouncementViewPagerFragment per announcement model, each built with the
 * same user, and titles each tab with the model's label. The page count is fixed once, from the
 * list size given at construction; a null list gives zero pages.
 */
package com.galvatro.feature.announcement.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvatro.domain.model.AnnouncementModel
import com.galvatro.domain.model.User
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment

class AnnouncementPagerAdapter(private var context: Context?, private var announcementModelList: ArrayList<AnnouncementModel>? = null, fm: FragmentManager, user: User) : FragmentStatePagerAdapter(fm)
{
    private var count: Int = 0
    private var user: User? = user

    init
    {
        announcementModelList?.let {
            setCount(it.size)
        }
    }

    private fun setCount(numberOfTabs: Int)
    {
        count = numberOfTabs
    }

    fun getAnnouncementModelList(): ArrayList<AnnouncementModel>?
    {
        return announcementModelList
    }

    fun getContext(): Context?
    {
        return context
    }

    fun setAnnouncementModelList(announcementModelList: ArrayList<AnnouncementModel>?)
    {
        this.announcementModelList = announcementModelList
    }

    fun setContext(context: Context?)
    {
        this.context = context
    }

    override fun getCount() = count

    /**
     * Needs both the user and the model at position to be non-null, as the final !! rejects a null
     * result.
     */
    override fun getItem(position: Int): Fragment
    {
        val item = announcementModelList?.get(position)
        return user?.let {
            item?.let { it1 ->
                AnnouncementViewPagerFragment.newInstance(it1, it)
            }
        }!!
    }

    override fun getPageTitle(position: Int): CharSequence?
    {
        val item = announcementModelList?.get(position)
        // A missing list or label gives an empty title rather than null.
        return item?.label ?: ""
    }
}
