/*
 * Shows one announcement's HTML in a read-only RichEditor, using the model and user that
 * newInstance stores on the instance. onCreate keeps the host activity as context and onCreateView
 * inflates and binds the views. onActivityCreated then injects dependencies and configures the
 * editor, so the views and the context exist by the time setupEditor uses them. A clicked link
 * goes to the web-risk middleware with the user's organization id, and the link opens only if the
 * check calls back with a safe result while the fragment is resumed.
 */
package com.galvatro.feature.announcement.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AnnouncementModel
import com.galvatro.domain.model.User
import com.galvatro.feature.announcement.di.components.AnnouncementComponent
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.BrowserUtility
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

class AnnouncementViewPagerFragment : LoadDataFragment() {

    @BindView(R.id.annoumcement_fragment_layout) lateinit var mCoordinatorLayout : CoordinatorLayout

    @BindView(R.id.announcement_label) lateinit var mAnnouncementLabel : RichEditor

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    /**
     * ButterKnife assigns this colour during bind, so it needs a non-private JVM field; it stays 0
     * until onCreateView runs.
     */
    @JvmField @BindColor(R.color.text_primary_v2) var mPrimaryTextColor: Int = 0

    /**
     * Set only through newInstance; if it stays null, setupEditor loads null HTML into the editor.
     */
    private var announcementModel : AnnouncementModel? = null
    /**
     * When null, both the link check and the redirect fall back to organization id 0.
     */
    private var user : User? = null

    private var unbinder: Unbinder? = null

    /**
     * Filled in onCreate from the host activity and passed to the theme, web-risk and redirect
     * helpers.
     */
    private var context: Context? = null

    // A clicked link is opened only after the web-risk check reports it as safe
    private val linkClickListener = RichEditor.OnLinkClickListener { link ->
        if (isNotNull(mWebRiskMiddleware)) {
            mWebRiskMiddleware.dispose()
            // The callback runs once the check returns, so the fragment may have left the resumed
            // state by then.
            mWebRiskMiddleware.checkMalwareLink(context, user?.organizationId ?: 0, link)
            { isSafe ->
                if (isSafe && isResumed) {
                    // Uses the same organization id fallback as the check, so both calls see the
                    // same id.
                    PresentationUtility.redirectLink(context, link, null, user?.organizationId ?: 0)
                }
            }
        }
    }

    /**
     * Injection runs before setupEditor, so the middleware is in place before the click listener
     * is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupEditor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_announcement_view_pager, container, false)
        // The Unbinder is kept so onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the bindings are dropped on each view teardown and
        // made again on the next onCreateView.
        unbinder?.unbind()
    }

    private fun injectDependencies() {
        // Injection is skipped when the host provides no AnnouncementComponent.
        if (getComponent(AnnouncementComponent::class.java) != null) {
            getComponent(AnnouncementComponent::class.java).inject(this)
        }
    }

    private fun setupEditor() {
        // The dark-theme setup runs first, before the colours and HTML below are set.
        BrowserUtility.applyDarkThemeMode(context, mAnnouncementLabel)
        mAnnouncementLabel.settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mAnnouncementLabel.setInputEnabled(false)
        mAnnouncementLabel.setOnLinkClickListener(linkClickListener)
        mAnnouncementLabel.setTextColor(mPrimaryTextColor)
        // Both the editor content and the view itself are made transparent, so the layout behind
        // shows through.
        mAnnouncementLabel.setEditorBackgroundColor(Color.TRANSPARENT)
        mAnnouncementLabel.setBackgroundColor(Color.TRANSPARENT)
        // Empty sandbox attributes are removed from the announcement HTML
        val dataLabel = announcementModel?.label?.replace("sandbox=\"\"", "", false)
        mAnnouncementLabel.html = dataLabel
    }

    companion object {
        private fun setAnnouncementModel(fragment : AnnouncementViewPagerFragment, announcementModel : AnnouncementModel) {
            fragment.announcementModel = announcementModel
        }

        private fun setUser(fragment: AnnouncementViewPagerFragment, user: User) {
            fragment.user = user
        }

        /**
         * Builds the fragment and sets the model and user directly on the new instance. The
         * fragment then loads them when its activity is created.
         */
        fun newInstance(announcementModel : AnnouncementModel, user: User) : AnnouncementViewPagerFragment {
            val fragment =
                AnnouncementViewPagerFragment()
            setAnnouncementModel(fragment,announcementModel)
            setUser(fragment, user)
            return fragment
        }
    }

}
