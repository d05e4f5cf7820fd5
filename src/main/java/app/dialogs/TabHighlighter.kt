package app.dialogs

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.TabBarHost
import app.profile.MainSection
import com.dorsavia.lanleren.R

/**
 * Marks the bottom tab bar entry for the current main section. The chosen tab's label and icon
 * turn red, and the other three turn grey. Callers set the three mutable fields, then call
 * highlightCurrentTab(). The view lookups go through activity, and visibility changes go through
 * tabBarHost.
 */
class TabHighlighter {
    /**
     * When this is null, the visibility calls are skipped without error.
     */
    var tabBarHost: TabBarHost? = null
    /**
     * Must be set before highlightCurrentTab() runs with a non-null section, or the !! operators
     * throw NullPointerException.
     */
    var activity: FragmentActivity? = null
    /**
     * A null value means no section, which only changes the tab bar visibility and leaves the tab
     * colors as they were.
     */
    var currentTab: MainSection? = null

    /**
     * tabBarHost receives 0 for any section and 8 when no section is set. Each branch selects
     * one tab and deselects the other three, so exactly one stays red.
     */
    fun highlightCurrentTab() {
        when (currentTab) {
            MainSection.EARN -> {
                tabBarHost?.setTabBarVisibility(0)
                val currentActivity = activity!!
                // findViewById returns null if the layout has no such view, and the following call
                // on it then throws. The tab views must therefore exist in the activity's layout.
                val tabEarnText = currentActivity.findViewById<TextView>(R.id.tab_earn_text)
                tabEarnText.setTextColor(currentActivity.getColor(R.color.crimsonRed))
                val tabEarnImage = currentActivity.findViewById<ImageView>(R.id.tab_earn_image)
                tabEarnImage.setImageResource(R.drawable.ic_add_circle_outline_24px_red)
                // Adding a new section means adding a branch here and a deselect call for it in
                // each of the other branches, or two tabs could stay red.
                deselectProfileTab(activity!!)
                deselectRedeemTab(activity!!)
                deselectNewsTab(activity!!)
            }
            MainSection.REDEEM -> {
                tabBarHost?.setTabBarVisibility(0)
                val currentActivity = activity!!
                val tabRedeemText = currentActivity.findViewById<TextView>(R.id.tab_redeem_text)
                tabRedeemText.setTextColor(currentActivity.getColor(R.color.crimsonRed))
                val tabRedeemImage = currentActivity.findViewById<ImageView>(R.id.tab_redeem_image)
                tabRedeemImage.setImageResource(R.drawable.ic_redeem_24px_red)
                deselectEarnTab(activity!!)
                deselectProfileTab(activity!!)
                deselectNewsTab(activity!!)
            }
            MainSection.PROFILE -> {
                tabBarHost?.setTabBarVisibility(0)
                val currentActivity = activity!!
                val tabProfileText = currentActivity.findViewById<TextView>(R.id.tab_profile_text)
                tabProfileText.setTextColor(currentActivity.getColor(R.color.crimsonRed))
                val tabProfileImage = currentActivity.findViewById<ImageView>(R.id.tab_profile_image)
                tabProfileImage.setImageResource(R.drawable.ic_profile_red)
                deselectEarnTab(activity!!)
                deselectRedeemTab(activity!!)
                deselectNewsTab(activity!!)
            }
            MainSection.NEWS -> {
                tabBarHost?.setTabBarVisibility(0)
                val currentActivity = activity!!
                val tabNewsText = currentActivity.findViewById<TextView>(R.id.tab_news_text)
                tabNewsText.setTextColor(currentActivity.getColor(R.color.crimsonRed))
                val tabNewsImage = currentActivity.findViewById<ImageView>(R.id.tab_news_image)
                tabNewsImage.setImageResource(R.drawable.ic_event_note_24px_red)
                deselectEarnTab(activity!!)
                deselectRedeemTab(activity!!)
                deselectProfileTab(activity!!)
            }
            null -> {
                // Tab colors are not reset here, so they keep whatever state they last had.
                tabBarHost?.setTabBarVisibility(8)
            }
        }
    }

    /**
     * The deselect methods take the activity as a parameter, which shadows the field. They can be
     * called with any activity whose layout holds the tab views.
     */
    fun deselectEarnTab(activity: Activity) {
        val tabEarnText = activity.findViewById<TextView>(R.id.tab_earn_text)
        tabEarnText.setTextColor(activity.getColor(R.color.pedalMediumGrey))
        val tabEarnImage = activity.findViewById<ImageView>(R.id.tab_earn_image)
        tabEarnImage.setImageResource(R.drawable.ic_add_circle_outline_24px_grey)
    }

    fun deselectRedeemTab(activity: Activity) {
        val tabRedeemText = activity.findViewById<TextView>(R.id.tab_redeem_text)
        tabRedeemText.setTextColor(activity.getColor(R.color.pedalMediumGrey))
        val tabRedeemImage = activity.findViewById<ImageView>(R.id.tab_redeem_image)
        tabRedeemImage.setImageResource(R.drawable.ic_redeem_24px_grey)
    }

    fun deselectProfileTab(activity: Activity) {
        val tabProfileText = activity.findViewById<TextView>(R.id.tab_profile_text)
        tabProfileText.setTextColor(activity.getColor(R.color.pedalMediumGrey))
        val tabProfileImage = activity.findViewById<ImageView>(R.id.tab_profile_image)
        tabProfileImage.setImageResource(R.drawable.ic_profile_grey)
    }

    fun deselectNewsTab(activity: Activity) {
        val tabNewsText = activity.findViewById<TextView>(R.id.tab_news_text)
        tabNewsText.setTextColor(activity.getColor(R.color.pedalMediumGrey))
        val tabNewsImage = activity.findViewById<ImageView>(R.id.tab_news_image)
        tabNewsImage.setImageResource(R.drawable.ic_event_note_24px_grey)
    }
}
