package com.dorsavia.core.android

/**
 * The activity hosting the nav tabs: onCodeReceived(View.VISIBLE | View.GONE) shows or hides them.
 */
typealias NavTabActivity = app.dialog.ErrorResultListener
