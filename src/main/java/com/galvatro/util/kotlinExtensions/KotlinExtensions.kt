@file:OptIn(ExperimentalContracts::class)

package com.galvatro.util.kotlinExtensions

import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Null, empty and visibility helpers used across the presentation layer. Most are called both as
 * extensions (`x.isNotNull()`) and as plain functions (`isNotNull(x)`), a few also as properties
 * (`x.isNotNull`); each form is declared. The plain forms and the property getters carry a JvmName
 * only because their JVM signature would otherwise clash with the extension function's.
 */

/** Milliseconds of typing pause after which [addDelayedTextWatcher] reports the text. */
private const val TEXT_WATCHER_DELAY_MILLIS = 1000L

// ---- null checks ----

fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

@get:JvmName("isNotNullProperty")
val Any?.isNotNull: Boolean
    get() = this != null

fun Any?.isNull(): Boolean {
    contract { returns(false) implies (this@isNull != null) }
    return this == null
}

@JvmName("isNullValue")
fun isNull(value: Any?): Boolean {
    contract { returns(false) implies (value != null) }
    return value == null
}

// ---- collections, maps and text: null or empty ----

fun Collection<*>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && isNotEmpty()
}

fun Map<*, *>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && isNotEmpty()
}

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && isNotEmpty()
}

@JvmName("isNotNullOrEmptyCollection")
fun isNotNullOrEmpty(collection: Collection<*>?): Boolean {
    contract { returns(true) implies (collection != null) }
    return collection != null && collection.isNotEmpty()
}

@JvmName("isNotNullOrEmptyMap")
fun isNotNullOrEmpty(map: Map<*, *>?): Boolean {
    contract { returns(true) implies (map != null) }
    return map != null && map.isNotEmpty()
}

@JvmName("isNotNullOrEmptyText")
fun isNotNullOrEmpty(text: CharSequence?): Boolean {
    contract { returns(true) implies (text != null) }
    return text != null && text.isNotEmpty()
}

@get:JvmName("isNotNullOrEmptyProperty")
val Collection<*>?.isNotNullOrEmpty: Boolean
    get() = this != null && isNotEmpty()

/**
 * Only the plain form is declared: `x.isNullOrEmpty()` in the same files still resolves to the
 * standard library's extension.
 */
fun isNullOrEmpty(collection: Collection<*>?): Boolean {
    contract { returns(false) implies (collection != null) }
    return collection == null || collection.isEmpty()
}

fun Map<*, *>?.isMapNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isMapNotNullOrEmpty != null) }
    return this != null && isNotEmpty()
}

@JvmName("isMapNotNullOrEmptyValue")
fun isMapNotNullOrEmpty(map: Map<*, *>?): Boolean {
    contract { returns(true) implies (map != null) }
    return map != null && map.isNotEmpty()
}

fun Map<*, *>?.hasEntries(): Boolean {
    contract { returns(true) implies (this@hasEntries != null) }
    return this != null && isNotEmpty()
}

fun Collection<*>?.hasItems(): Boolean {
    contract { returns(true) implies (this@hasItems != null) }
    return this != null && isNotEmpty()
}

fun Collection<*>?.hasElements(): Boolean {
    contract { returns(true) implies (this@hasElements != null) }
    return this != null && isNotEmpty()
}

fun Collection<*>?.sizeOrZero(): Int = this?.size ?: 0

/** Null or "" is empty; a string of spaces is not (callers trim and check separately). */
fun CharSequence?.isNotEmptyString(): Boolean {
    contract { returns(true) implies (this@isNotEmptyString != null) }
    return !isNullOrEmpty()
}

@JvmName("isNotEmptyStringValue")
fun isNotEmptyString(text: CharSequence?): Boolean {
    contract { returns(true) implies (text != null) }
    return !text.isNullOrEmpty()
}

@get:JvmName("isNotEmptyStringProperty")
val CharSequence?.isNotEmptyString: Boolean
    get() = !isNullOrEmpty()

fun CharSequence?.hasValue(): Boolean {
    contract { returns(true) implies (this@hasValue != null) }
    return !isNullOrEmpty()
}

fun CharSequence?.isEmptyText(): Boolean = isNullOrEmpty()

fun CharSequence?.isEmptyValue(): Boolean = isNullOrEmpty()

fun CharSequence?.isNullOrEmptyText(): Boolean = isNullOrEmpty()

/** True when the text has a character other than whitespace. */
fun CharSequence?.nonBlank(): Boolean = !isNullOrBlank()

/**
 * Turns a snake_case id into lowerCamelCase: "new_smartbite_comment" gives "newSmartbiteComment".
 * Letters other than the first of each word are kept as they are, so an id already in camel case
 * ("newFollower") comes back unchanged.
 */
fun String?.toLowerCamelCase(): String? {
    if (this == null) return null
    val words = split('_').filter { it.isNotEmpty() }
    if (words.isEmpty()) return ""
    val builder = StringBuilder(words[0].replaceFirstChar { it.lowercaseChar() })
    for (word in words.drop(1)) {
        builder.append(word.replaceFirstChar { it.uppercaseChar() })
    }
    return builder.toString()
}

// ---- booleans and numbers ----

/** A null Boolean counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value == true

@get:JvmName("isTrueProperty")
val Boolean?.isTrue: Boolean
    get() = this == true

/** A null value is not positive. */
fun Int?.isPositive(): Boolean = this != null && this > 0

@JvmName("isPositiveValue")
fun isPositive(value: Int?): Boolean = value != null && value > 0

fun Long?.isNullOrNonPositive(): Boolean = this == null || this <= 0

// ---- views ----

/** Makes the view VISIBLE; a null view is ignored. */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

@JvmName("showView")
fun show(view: View?) = view.show()

/** Makes the view GONE, so it takes no space; a null view is ignored. */
fun View?.hide() {
    this?.visibility = View.GONE
}

@JvmName("hideView")
fun hide(view: View?) = view.hide()

// ---- text fields ----

fun TextView.textLength(): Int = text?.length ?: 0

/** Calls [onChanged] with the whole text after every change. */
fun TextView.addAfterTextChangedListener(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString() ?: "")
        }
    })
}

/**
 * Calls [onChanged] with the text once typing has paused for a second, rather than on every key
 * press: each change cancels the report still waiting.
 */
fun TextView.addDelayedTextWatcher(onChanged: (String) -> Unit) {
    val report = Runnable { onChanged(text?.toString() ?: "") }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            removeCallbacks(report)
            postDelayed(report, TEXT_WATCHER_DELAY_MILLIS)
        }
    })
}

/**
 * Stops the cut/copy/paste action bar from opening on the field, both for a text selection and
 * for the insertion handle.
 */
fun disableSelectionActionMode(textView: TextView) {
    val refuse = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
    textView.customSelectionActionModeCallback = refuse
    textView.customInsertionActionModeCallback = refuse
}
