/*
 * Composite input view that inflates a text field plus an error label, configures the field from
 * XML attributes, and exposes its text, a text-change stream and setters for text and error. The
 * children are kept out of the usual id-keyed state dispatch; instead their saved states are
 * bundled with this view's own state into a TextViewState and unpacked again on restore. Keyboard
 * input is routed to the inner field.
 */
package com.dorsavia.lanleren.android.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import com.dorsavia.lanleren.R

/**
 * EditText with an error label below it; the label is hidden while the error text is null
 */
class EditTextWithError(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * All attributes are read from one typed array, which must stay open until the last read and
     * then be recycled.
     */
    init {
        // The error label sits below the field.
        orientation = VERTICAL
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.edit_text_with_error_view, this, true)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EditTextWithError, 0, 0)
        // Styleable indexes: 1 hint, 2 max length, 3 input type, 4 error text
        val maxLength = typedArray.getInt(R.styleable.EditTextWithError_android_maxLength, -1)
        // -1 is the "attribute absent" default, which leaves the filters unchanged; a max length
        // of 10 replaces the filter array with a single LengthFilter(10).
        if (maxLength != -1) {
            findViewById<EditText>(R.id.textEntry).filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        findViewById<EditText>(R.id.textEntry).hint = typedArray.getString(R.styleable.EditTextWithError_android_hint)
        // When the attribute is absent, the input type falls back to a signed number.
        findViewById<EditText>(R.id.textEntry).setInputType(
            typedArray.getInt(
                R.styleable.EditTextWithError_android_inputType,
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            )
        )
        // Only the text is set here; unlike setErrorText, this does not change the label's
        // visibility.
        findViewById<TextView>(R.id.textEntryError).text =
            typedArray.getString(R.styleable.EditTextWithError_errorText)
        typedArray.recycle()
    }

    val entryText: Editable?
        get() = findViewById<EditText>(R.id.textEntry).text
    /**
     * The observable emits the field's current text when subscribed, then each later change.
     */
    fun textChanges(): InitialValueObservable<CharSequence> =
        findViewById<EditText>(R.id.textEntry).textChanges()

    /**
     * Thawing self only stops the children from restoring by their own ids, so two instances with
     * the same child ids cannot overwrite each other; their state comes through
     * onRestoreInstanceState instead.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Delegating means the keyboard's connection talks to the inner field, not this layout.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection =
        findViewById<EditText>(R.id.textEntry).onCreateInputConnection(outAttrs)

    /**
     * Only a TextViewState is unpacked; any other state goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is TextViewState) {
            val (superState, text, error) = state
            super.onRestoreInstanceState(superState)
            findViewById<EditText>(R.id.textEntry).onRestoreInstanceState(text)
            findViewById<TextView>(R.id.textEntryError).onRestoreInstanceState(error)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val text = findViewById<EditText>(R.id.textEntry).onSaveInstanceState()
        val error = findViewById<TextView>(R.id.textEntryError).onSaveInstanceState()
        // All three states must be non-null, or the !! throws.
        return TextViewState(superState!!, text!!, error!!)
    }

    fun setErrorText(errorText: String?) {
        findViewById<TextView>(R.id.textEntryError).text = errorText
        // Any non-null text, even "", shows the label; null hides it and frees its space.
        findViewById<TextView>(R.id.textEntryError).visibility = errorText
            ?.let { View.VISIBLE }
            ?: View.GONE
    }

    fun setText(newTextValue: String) {
        findViewById<EditText>(R.id.textEntry).setText(newTextValue)
    }

    data class TextViewState(val superState: Parcelable, val textField: Parcelable, val errorField: Parcelable) :
        Parcelable {
        /**
         * Reads happen in the same order writeToParcel writes: super state, field, then label.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(TextViewState::class.java.classLoader),
            parcel.readParcelable(TextViewState::class.java.classLoader),
            parcel.readParcelable(TextViewState::class.java.classLoader)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            dest.writeParcelable(textField, flags)
            dest.writeParcelable(errorField, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextViewState> =
                object : Parcelable.Creator<TextViewState> {
                    override fun createFromParcel(parcel: Parcel): TextViewState =
                        TextViewState(parcel)

                    override fun newArray(size: Int): Array<TextViewState?> = arrayOfNulls(size)
                }
        }
    }
}
