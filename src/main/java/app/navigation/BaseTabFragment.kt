/*
 * Base for screens hosted in the tab activity. On each resume it sets the activity title and
 * action bar, then sets the tab bar's visibility and highlights the tab named by selectedTab,
 * greying the other two. Subclasses supply the title and the tab. The host reference is taken on
 * attach and dropped on detach, so tab-bar calls made while detached do nothing. The host must be
 * a NavTabActivity whose layout contains the earn, redeem and profile tab views, or attaching or
 * resuming throws.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.account.injectFragment
import app.profile.MainSection
import arch.mvi.Readiness
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R

abstract class BaseTabFragment : Fragment(), Readiness {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    var tabHost : NavTabActivity? = null
    /**
     * Subclasses override this to hide the action bar's up arrow; it is applied again on every
     * onResume.
     */
    open val homeAsUpEnabled = true
    /**
     * Subclasses override this to report readiness; the base always reports not ready.
     */
    override fun isReady(): Boolean {
        return false
    }

    /**
     * A null title id leaves the activity title empty. A null selectedTab makes onResume pass the
     * tab bar a different visibility value than the three tabs do, and skip highlighting.
     */
    abstract fun titleResId(): Int?
    abstract fun selectedTab(): MainSection?

    /**
     * MainActivity asks the top screen first; false lets it pop the back stack or finish.
     */
    open fun onBackPressed(): Boolean = false

    override fun onAttach(context: Context) {
        // Dependencies are injected before super.onAttach runs and before tabHost is set.
        injectFragment(this)
        super.onAttach(context)
        // The cast is unchecked, so a host activity that is not a NavTabActivity throws
        // ClassCastException here.
        tabHost = activity as NavTabActivity
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference turns the tabHost?. calls into no-ops and stops the detached
        // fragment from holding the activity.
        tabHost = null

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // With a null title id the title becomes the empty string, so the previous screen's title
        // does not linger.
        activity.title = titleResId()?.let { getString(it) } ?: ""
        // Navigation mode is reset to standard on every resume, whatever mode an earlier screen
        // left behind.
        findActionBar()?.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD)
        findActionBar()?.setDisplayHomeAsUpEnabled(homeAsUpEnabled)


        // Each tab case colours its own label crimson with the active icon and resets the other
        // two to grey, so only one of the three stays highlighted. For example, resuming a PROFILE
        // screen after an EARN one turns earn grey.
        when (selectedTab()) {
            null -> {
                tabHost?.setTabBarVisibility(8)
            }
            MainSection.EARN -> {
                tabHost?.setTabBarVisibility(0)
                val earnTextWidget = activity.findViewById<TextView>(R.id.tab_earn_text)
                val earnImageWidget = activity.findViewById<ImageView>(R.id.tab_earn_image)
                earnTextWidget.setTextColor(activity.getColor(R.color.crimsonRed))
                earnImageWidget.setImageResource(R.drawable.ic_earn_active)
                deselectProfileTab(activity)
                deselectRedeemTab(activity)
            }
            MainSection.REDEEM -> {
                tabHost?.setTabBarVisibility(0)
                val redeemTextWidget = activity.findViewById<TextView>(R.id.tab_redeem_text)
                val redeemImageWidget = activity.findViewById<ImageView>(R.id.tab_redeem_image)
                redeemTextWidget.setTextColor(activity.getColor(R.color.crimsonRed))
                redeemImageWidget.setImageResource(R.drawable.ic_redeem_active)
                deselectEarnTab(activity)
                deselectProfileTab(activity)
            }
            MainSection.PROFILE -> {
                tabHost?.setTabBarVisibility(0)
                val profileTextWidget = activity.findViewById<TextView>(R.id.tab_profile_text)
                val profileImageWidget = activity.findViewById<ImageView>(R.id.tab_profile_image)
                profileTextWidget.setTextColor(activity.getColor(R.color.crimsonRed))
                profileImageWidget.setImageResource(R.drawable.ic_profile_red)
                deselectEarnTab(activity)
                deselectRedeemTab(activity)
            }
            // NEWS changes nothing, so tab-bar visibility and highlights stay as the previous
            // screen left them.
            MainSection.NEWS -> {}
        }
    }

    /**
     * Each of the three deselect helpers restores one tab's grey label and inactive icon. A tab
     * view missing from the activity layout comes back null, and the call on it throws.
     */
    protected fun deselectEarnTab(activity: Activity) {
        val earnTextWidget = activity.findViewById<TextView>(R.id.tab_earn_text)
        val earnImageWidget = activity.findViewById<ImageView>(R.id.tab_earn_image)
        earnTextWidget.setTextColor(activity.getColor(R.color.pedalMediumGrey))
        earnImageWidget.setImageResource(R.drawable.ic_earn)
    }

    protected fun deselectProfileTab(activity: Activity) {
        val profileTextWidget = activity.findViewById<TextView>(R.id.tab_profile_text)
        val profileImageWidget = activity.findViewById<ImageView>(R.id.tab_profile_image)
        profileTextWidget.setTextColor(activity.getColor(R.color.pedalMediumGrey))
        profileImageWidget.setImageResource(R.drawable.ic_profile_grey)
    }

    protected fun deselectRedeemTab(activity: Activity) {
        val redeemTextWidget = activity.findViewById<TextView>(R.id.tab_redeem_text)
        val redeemImageWidget = activity.findViewById<ImageView>(R.id.tab_redeem_image)
        redeemTextWidget.setTextColor(activity.getColor(R.color.pedalMediumGrey))
        redeemImageWidget.setImageResource(R.drawable.ic_redeem)
    }

    /**
     * Null when the host is not an AppCompatActivity or has no support action bar; the callers
     * then skip their action-bar calls.
     */
    private fun findActionBar() : ActionBar? {
        return (activity as? AppCompatActivity)?.supportActionBar
    }

}
