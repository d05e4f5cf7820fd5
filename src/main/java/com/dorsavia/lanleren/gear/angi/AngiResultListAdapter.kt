package com.dorsavia.lanleren.gear.angi

import app.angi.AngiCardModel
import app.angi.AngiPresentation
import com.airbnb.epoxy.TypedEpoxyController

/**
 * Epoxy controller that builds one card model per presentation, in list order, each time its data
 * is set.
 */
class AngiResultListAdapter : TypedEpoxyController<List<AngiPresentation>>() {
    override fun buildModels(data: List<AngiPresentation>?) {
        // Data must be non-null; setting null throws here.
        data!!.forEach { createAngiCard(it) }
    }

    private fun createAngiCard(angiPresentation: AngiPresentation) {
        AngiCardModel().run {
            // The id comes from the hash code, so equal presentations get the same model id.
            id(angiPresentation.hashCode())
            angiPresentation(angiPresentation)
            addTo(this@AngiResultListAdapter)
        }
    }
}
