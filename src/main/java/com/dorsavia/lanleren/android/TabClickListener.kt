package com.dorsavia.lanleren.android

import android.view.View
import app.profile.MainSection

// kind is the position of the tab button in the bottom bar
class TabClickListener(private val kind: Int, private val owner: Any) :
        View.OnClickListener, Any() {
    override fun onClick(v: View) {
        // A kind outside 0 to 3 throws only when clicked, not when built.
        val tab = when (kind) {
            0 -> MainSection.EARN
            1 -> MainSection.REDEEM
            2 -> MainSection.PROFILE
            3 -> MainSection.NEWS
            else -> throw NullPointerException()
        }
        // The cast throws unless owner is a MainActivity.
        val owner = owner as MainActivity
        owner.navigateToTab(tab)
    }
}
