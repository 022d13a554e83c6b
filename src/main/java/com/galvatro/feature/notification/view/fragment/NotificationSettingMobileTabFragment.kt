/*
 * Shows the mobile (push) notification settings as a list and passes the user's edits back to the
 * hosting activity. onCreate takes the hosting NotificationSettingsActivity as the listener and
 * reads the user and organization from it. onCreateView binds the views, and onActivityCreated
 * injects dependencies, shows the loading state and attaches an empty adapter keyed by the
 * organization id. The caller later passes loaded settings to updateData. It builds items from the
 * first group's user-configurable notifications, using each matching option's push entries, and
 * adds them to the adapter, whose change callback forwards straight to the listener.
 */
package com.galvatro.feature.notification.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ActivityInfo
import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.OptionActivity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.notification.di.components.NotificationSettingsComponent
import com.galvatro.feature.notification.view.NSCommonExtension
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity
import com.galvatro.feature.notification.view.adapter.NotificationSettingMobileTabAdapter
import com.galvatro.feature.notification.view.listeners.NotificationSettingFragmentListener
import com.galvatro.feature.notification.view.listeners.UpdateEmailOrMobileTabSettingCallback
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.toLowerCamelCase
import com.galvatro.view.LoadDataFragment

import timber.log.Timber

class NotificationSettingMobileTabFragment : LoadDataFragment() {

    @BindView(R.id.rv_notificationSettingsMobileFrag)
    lateinit var mRVMobileTab: RecyclerView

    @BindView(R.id.tv_NSMobileSettingTab_activityLabel)
    lateinit var mTvNSMobileSettingTabActivityLabel: AppCompatTextView

    /**
     * Holds the hosting activity, set in onCreate; the adapter and the layout manager are both
     * built with it.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    /**
     * Null unless the host is a NotificationSettingsActivity, in which case changes reported by
     * the adapter are not forwarded.
     */
    private var listener: NotificationSettingFragmentListener? = null
    /**
     * Created in setupRecyclerView; updateData reaches it through a safe call, so items built
     * before then are not shown.
     */
    private var adapter: NotificationSettingMobileTabAdapter? = null

    companion object {
        fun newInstance(): NotificationSettingMobileTabFragment {
            return NotificationSettingMobileTabFragment()
        }
    }

    /**
     * Returns the selected flag of the first entry whose id is "single"; a null list or one with
     * no such entry gives false. Entries [daily selected, single not selected] give false.
     */
    private fun isSingleSelected(activityInfoList: MutableList<ActivityInfo>?): Boolean{
        activityInfoList?.forEach { activityInfo ->
            if (activityInfo.id == "single") {
                return activityInfo.selected
            }
        }
        return false
    }

    // Copies the matching option's push settings into the item and returns whether the user may change it.
    private fun applyOptionSettings(options: List<OptionActivity>?,
                                    id: String?,
                                    notificationSettingItemData: NotificationSettingItemData): Boolean {
        // Without an id or options the item keeps its default push fields and is reported as not
        // changeable.
        if (id == null || options == null) return false
        // The first option whose optionId equals the lower-camel-cased id, ignoring case, is used;
        // later options are not examined.
        options.forEach { option ->
            if (id.toLowerCamelCase().equals(option.optionId, true)) {
                // The row's checked state mirrors only the "single" push entry; other push entries
                // do not affect it.
                notificationSettingItemData.isChecked = isSingleSelected(option.push)
                notificationSettingItemData.push = option.push ?: null
                return option.userConfigurable.isTrue()
            }
        }
        return false
    }

    private fun setupRecyclerView() {
        // The organization id falls back to 0 when onCreate read no organization, as with a host
        // other than NotificationSettingsActivity.
        adapter = NotificationSettingMobileTabAdapter(context, mutableListOf(), organization?.id ?: 0)
        // Each change a row reports is relayed with its tab type to the listener; nothing is kept
        // in this fragment.
        adapter?.setUpdateEmailNotificationActivityStatusCallback (object : UpdateEmailOrMobileTabSettingCallback {
            override fun onTabSettingChanged(tabType: String, notificationSettingItemData: NotificationSettingItemData) {
                listener?.updateNotificationSetting(tabType, notificationSettingItemData)
            }
        })

        mRVMobileTab.layoutManager = WrapContentLinearLayoutManager(context)
        mRVMobileTab.adapter = adapter
    }


    fun updateData(notificationSettings: NotificationSettings?) {
      // Loading is hidden first, so it ends even when notificationSettings is null or building the
      // items fails.
      hideLoading()
        notificationSettings?.run {
            try {
                // Only the first group is read; an empty groups list makes get(0) throw, which
                // ends in the catch below with no items added.
                if (isNotNullOrEmpty(userConfig?.groups?.get(0)?.notifications)) {
                    val list = mutableListOf<NotificationSettingItemData>()
                    // The !! relies on the check above having seen a non-empty list.
                    userConfig?.groups?.get(0)?.notifications!!.forEach { notificationActivity ->
                        if (NSCommonExtension.run { userConfig?.optionsActivities.isUserConfigurable(notificationActivity.id) }) {
                            val item =
                                NotificationSettingItemData()
                            item.label = notificationActivity.label
                            item.id = notificationActivity.id

                            // If no option matches, isActivityEnable is false, isChecked is not
                            // set and push stays unset.
                            item.isActivityEnable = applyOptionSettings(userConfig?.optionsActivities,
                                notificationActivity.id,
                                item
                                )

                            list.add(item)
                        }
                    }
                    adapter?.addItems(list)
                    // The activity label becomes visible only when the first group had
                    // notifications.
                    mTvNSMobileSettingTabActivityLabel.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // Errors are logged only once EdDataConstant.hasLoadedSettings is true; before
                // that they are dropped without a trace.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in NotificationSettingMobileTabFragment#updateData : ${e.message} ")
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(NotificationSettingsComponent::class.java)?.injectMobileTabFragment(this)
        // The loading state stays until updateData runs.
        showLoading()
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getActivity()
        // Only a NotificationSettingsActivity host is cast to the listener; any other host leaves
        // listener, user and organization null.
        if (context is NotificationSettingsActivity) {
            listener = this.context as NotificationSettingFragmentListener
            user = listener?.getUser()
            organization = listener?.getOrganization()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        val view = inflater.inflate(R.layout.fragment_notification_setting_mobile_tab, null, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding at view teardown releases the ButterKnife references to the destroyed view.
        unbinder?.unbind()
    }
}
