/*
 * Forwards a row tap as BikeFamilyClicked, looking up the family in adapter.families by the bound
 * position at click time.
 */
package app.bikes.family

import android.view.View

class BikeFamilyClickListener(val adapter: BikeFamilyAdapter, val holder: BikeFamilyAdapter.BikeFamilyViewHolder, val position :Int) :View.OnClickListener {

    override fun onClick(v: View?) {
        holder.clickSubject.onNext(BikeFamilyViewEvent.BikeFamilyClicked(adapter.families[position], position))
    }
}
