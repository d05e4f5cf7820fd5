/*
 * Formats a string resource with the terms of use and terms and conditions labels, then lays a
 * ClickableSpan over each label that passes the matching AuthConfig URL to linkListener. The spans
 * restyle their text on each draw through applyLinkStyle, and the TextView gets a link movement
 * method so taps reach them.
 */
package auth.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.security.AuthConfig
import com.dorsavia.lanleren.R

/**
 * Adds clickable terms of use and terms and conditions links on top of the text of a [TextView],
 * painted with the tertiary text color of the theme and not underlined.
 */
internal class TermsLinkSpanner(private val authConfig: AuthConfig) {

  /**
   * While null, taps on either link do nothing; it is read at click time, so it can be set after
   * setTermsText.
   */
  var linkListener: UriCallback? = null

  fun setTermsText(textView: TextView, context: Context, @StringRes paramsString: Int) {
    val tou = context.getString(R.string.auth_tou)
    val tac = context.getString(R.string.auth_tac)
    // paramsString must take the two labels as its first and second format arguments.
    val text = context.getString(paramsString, tou, tac)
    val spannable = SpannableStringBuilder(text)

    // The formatted text must contain tou; the span covers its first occurrence, e.g. tou found at
    // index 10 with length 12 spans 10 until 22.
    spannable.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          linkListener?.run {
            val policyUrl = Uri.parse(authConfig.termsOfUseUrl)
            onLinkClick(policyUrl)
          }
        }

        // super sets the default link color and underline, which applyLinkStyle then overrides.
        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          applyLinkStyle(ds, context)
        }
      },
      text.indexOf(tou),
      text.indexOf(tou) + tou.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          linkListener?.run {
            val policyUrl = Uri.parse(authConfig.termsAndConditionsUrl)
            onLinkClick(policyUrl)
          }
        }

        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          applyLinkStyle(ds, context)
        }
      },
      text.indexOf(tac),
      text.indexOf(tac) + tac.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Keeps a tapped span from showing a colored highlight.
    textView.highlightColor = Color.TRANSPARENT
    textView.text = spannable
    // Without this movement method the ClickableSpans receive no taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
  }

  companion object {

    /**
     * Set link appearance to text paint. Applies tertiary color from the current theme,
     * not underlined and in dinot bold
     */
    private fun applyLinkStyle(paint: TextPaint, context: Context) {
      val typedValue = TypedValue()
      context.theme.resolveAttribute(android.R.attr.textColorTertiary, typedValue, true)
      // Takes resourceId when the theme attribute references a resource, otherwise the attribute's
      // data value.
      val color = typedValue.run { if (resourceId != 0) resourceId else data }
      paint.color = context.getColor(color)
      paint.isUnderlineText = false
      paint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.dinot_bold), Typeface.NORMAL)
    }
  }
}
