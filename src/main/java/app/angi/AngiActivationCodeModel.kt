/*
 * Epoxy model that shows one activation code row. Its attribute is set through the generated model
 * subclass, and bind copies angiActivationCode into the holder's TextView.
 */
package app.angi

import android.widget.TextView
import app.ui.BaseEpoxyHolder
import com.dorsavia.lanleren.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.angi_activation_code_view)
abstract class AngiActivationCodeModel : EpoxyModelWithHolder<AngiActivationCodeModel.Holder>() {

    @EpoxyAttribute
    @JvmField
    var angiPresentation: AngiPresentation? = null

    override fun bind(holder: Holder) {

        // angiPresentation must be set before binding. A null value throws here.
        holder.activationCode.text = angiPresentation!!.angiActivationCode

    }

    class Holder : BaseEpoxyHolder() {

        val activationCode by bind<TextView>(R.id.angi_activation_code)

    }
}
