/*
 * Shows a button whose label is replaced by a progress spinner while loading. Construction
 * inflates the layout into this view, finds both children through a per-id cache, and reads the
 * label from the first styled attribute. setLoading later swaps between that saved label and the
 * spinner.
 */
package com.dorsavia.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.IdRes
import app.security.AuthStyleable
import com.dorsavia.lanleren.R

class LoadingButtonView(
  context: Context,
  attributes: AttributeSet?
) : FrameLayout(context, attributes, 0) {

  val button: Button
  private val progressBar: ProgressBar
  /**
   * A cached null value is looked up again, because findCachedView only skips the lookup for a
   * non-null entry.
   */
  private val viewCache: HashMap<Int, View?> = hashMapOf()
  private var buttonText: String = ""

  init {
    inflate(context, R.layout.loading_button_view, this)
    button = findCachedView(R.id.loading_button) as Button
    progressBar = findCachedView(R.id.loading_progress) as ProgressBar

    val styledAttributes =
      context.obtainStyledAttributes(attributes, AuthStyleable.attrs)

    // Set button text using custom attrs
    buttonText = styledAttributes.getString(0) ?: ""
    button.text = buttonText
    styledAttributes.recycle()
  }

  fun setLoading(loading: Boolean) {
    when {
      loading -> {
        button.text = ""
        progressBar.visibility = View.VISIBLE
      }
      !loading -> {
        button.text = buttonText
        progressBar.visibility = View.INVISIBLE
      }
    }
  }

  fun findCachedView(@IdRes id: Int) = (viewCache[id]
    ?: findViewById<View>(id).also { viewCache[id] = it })
}
