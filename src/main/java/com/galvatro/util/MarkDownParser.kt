/*
 * Builds a Markwon-based markdown renderer. The nested Builder creates a Markwon.Builder from the
 * context, and its use methods add plugins to it. build wraps it in a MarkDownParser, which builds
 * Markwon once, at construction. With a null context there is no Markwon, so parse returns null
 * and renderInto does nothing.
 */
package com.galvatro.util

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.linkify.LinkifyPlugin

class MarkDownParser private constructor(val builder: Markwon.Builder?) {

    /**
     * Built once here, so plugins added to the Builder afterwards are not included in this
     * instance.
     */
    private val markwon = builder?.build()

    fun parse(markDownText: String?): Spanned? {
        // parse yields a node tree that render turns into styled text; without a Markwon instance
        // the result is null.
        val node = markwon?.parse(markDownText!!)
        return node?.let { return@let markwon?.render(it) }
    }

    fun renderInto(textView: TextView, spanned: Spanned) {
        // Applies a Spanned from parse to the view, letting plugins run their setup on the
        // TextView.
        markwon?.setParsedMarkdown(textView, spanned)
    }

    class Builder(val context: Context?) {
        /**
         * Stays null when the context is null, which turns every use method into a no-op.
         */
        var markwonBuilder: Markwon.Builder? = null
        var linkClickListener: OnLinkClickListener? = null

        init {
            context?.let {
                markwonBuilder = Markwon.builder(it)
            }
        }

        fun setOnLinkClickListener(listener: OnLinkClickListener?) {
            linkClickListener = listener
        }

        fun build(): MarkDownParser? {
            // Each call wraps the same Markwon.Builder, so all plugins must be added before
            // calling it.
            return MarkDownParser(markwonBuilder)
        }

        fun useHtmlPlugin() {
            markwonBuilder?.usePlugin(HtmlPlugin.create())
        }

        fun useLinkifyPlugin() {
            markwonBuilder?.usePlugin(LinkifyPlugin.create())
        }

        fun useStrikethroughPlugin() {
            markwonBuilder?.usePlugin(StrikethroughPlugin.create())
        }

        // Routes link clicks to the registered listener
        fun useAbstractPlugin() {
            markwonBuilder?.usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    builder.linkResolver(object : LinkResolverDef() {
                        // The listener is read at click time, so setOnLinkClickListener may be
                        // called before or after this plugin is added.
                        override fun resolve(view: View, link: String) {
                            linkClickListener?.onLinkClick(view, link)
                        }
                    })
                }
            })
        }
    }

    interface OnLinkClickListener {
        fun onLinkClick(view: View, link: String)
    }

    companion object Factory {
        fun createBuilder(context: Context?): Builder? {
            return Builder(context)
        }
    }
}
