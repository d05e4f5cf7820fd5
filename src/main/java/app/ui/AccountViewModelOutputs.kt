package app.ui

import r.a.e
import r.a.t_2

/**
 * The three state streams share one type, and navigation uses another.
 */
interface AccountViewModelOutputs {
    fun loadingState() : t_2
    fun accountItems() : t_2
    fun errorEvents(): t_2
    fun navigationEvents(): e
}
