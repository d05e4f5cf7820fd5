package com.dorsavia.core.android

/**
 * The activity hosting the nav tabs: setTabBarVisibility(View.VISIBLE | View.GONE) shows or hides them.
 */
typealias NavTabActivity = app.dialog.TabBarHost
