/*
 * Starts MainActivity under Robolectric and runs the main looper for three seconds so the stub
 * server's first answers can arrive. It then prints the class of the fragment being shown,
 * followed by each visible, non-blank text in the activity window and in every dialog fragment's
 * window.
 */
package com.dorsavia.lanleren.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start command (README): App and MainActivity on the Robolectric host, through the DI graph, against the
 * stub server (TestApp starts it); prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the screen's first answers from the stub server: a few seconds of the main looper
        val deadline = System.currentTimeMillis() + 3_000
        // The loop always waits the full three seconds. idle() runs the tasks that are due on the
        // main looper, and the sleep lets other threads post their results between passes.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val screen = activity.fragmentSwapper.currentFragment()
        println("First screen: ${screen?.javaClass?.simpleName}")
        val dialogs = activity.supportFragmentManager.fragments.flatMap { it.dialogs() }
        (listOf(activity.window.decorView) + dialogs.mapNotNull { it.dialog?.window?.decorView })
            .flatMap { it.texts() }.forEach { println("  $it") }
    }

    private fun Fragment.dialogs(): List<DialogFragment> =
        listOfNotNull(this as? DialogFragment) + childFragmentManager.fragments.flatMap { it.dialogs() }

    /**
     * The walk is depth-first in child order. A hidden view drops its whole subtree, and EditTexts
     * and Buttons count here because they are TextViews.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
