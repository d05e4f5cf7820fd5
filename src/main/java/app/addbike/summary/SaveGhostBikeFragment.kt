/*
 * Shows one ghost bike for saving and feeds save clicks to SaveGhostBikeEpic. onAttach reads the
 * name, image URL, serial and bike parcel from the arguments, converting the parcel with
 * converterHelper, which must therefore be assigned before attach. Each state repaints those
 * fields and toggles the loading bar. Events either navigate or show an error dialog.
 */
package app.addbike.summary

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.mergeAll
import app.account.navigateTo
import app.addbike.Bike
import app.addbike.BikeImageLoader
import app.addbike.BikeParcelable
import app.arch.RxFragment
import app.dialogs.BikeMapper
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import io.reactivex.Observable
import kotlin.reflect.KClass

class SaveGhostBikeFragment : RxFragment<SaveGhostBikeState, SaveGhostBikeAction, SaveGhostBikeEvent>() {

    /**
     * Text and image come from fields filled in onAttach, not from the state; only isLoading is
     * read from it. For a serial of ABC123, the serial line reads the localized label followed by
     * " #: ABC123".
     */
    override fun handleViewState(state: SaveGhostBikeState) {
        requireView().findViewById<TextView>(R.id.bike_result_name_textView).text = familyName
        requireView().findViewById<TextView>(R.id.bike_result_serial_textView).text = getString(R.string.lanleren_bike_serial) + " #: " + ghostSerial
        bikeImageLoader.loadBikeImage(requireContext(),
                familyImageUrl,
                requireView().findViewById(R.id.bike_result_imageView))
        requireView().findViewById<TextView>(R.id.bike_result_description_textView).visibility = View.GONE

        // spinnerController is cast to MainActivity, so any other LoadingBarHost throws
        // ClassCastException.
        if (state.isLoading) {
            (spinnerController as MainActivity).showLoadingBar(getString(R.string.please_wait))
        } else {
            (spinnerController as MainActivity).hideLoadingBar()
        }
    }

    override fun handleViewEvent(event: SaveGhostBikeEvent) {
        // The error dialog uses the light device-default theme, and its OK button dismisses it.
        // The email-input fragment is pushed onto the stack, while the earn fragment becomes the
        // root tab.
        when(event) {
            is SaveGhostBikeEvent.NavigateToBikes -> fragmentSwapper.navigateTo(fragmentFactory.createEarnFragment(), Navigator.StackState.SetRootTab)
            is SaveGhostBikeEvent.ShowErrorDialog -> AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setTitle(activity?.getString(R.string.lanleren_bike_results_error_title))
                    .setMessage(activity?.getString(R.string.lanleren_bike_results_error_message))
                    .setPositiveButton(activity?.getString(R.string.ok), DismissDialogListener)
                    .create()
                    .show()

            is SaveGhostBikeEvent.NavigateToEmailInput -> fragmentSwapper.navigateTo(fragmentFactory.createEmailInputFragment("", null, event.ghostBikeParcelable, true), Navigator.StackState.AddToStack)
        }
    }

    override val viewModelClass: KClass<SaveGhostBikeEpic> = SaveGhostBikeEpic::class

    /**
     * These collaborators are assigned from outside this class; reading one before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentSwapper : Navigator

    override val layoutId: Int = R.layout.save_ghost_bike

    lateinit var fragmentFactory: NavFragmentFactory

    lateinit var bikeImageLoader: BikeImageLoader

    lateinit var spinnerController: LoadingBarHost

    lateinit var converterHelper: BikeMapper

    /**
     * The bike and ghostSerial values are read when each click fires, so onAttach must already
     * have set bike, or the lateinit read throws.
     */
    override fun viewActions(): Observable<SaveGhostBikeAction> {
            val saveClicks : Observable<Unit> = requireView().findViewById<Button>(R.id.btn_ghostBike_save).clicks()
            return mergeAll(listOf(saveClicks.map { SaveGhostBikeAction.SaveButtonClick(
                    bike = bike,
                    serialNumber = ghostSerial
            ) }))
    }

    private lateinit var bikeParcelable: BikeParcelable
    private lateinit var bike: Bike
    private var familyName = ""
    private var familyImageUrl = ""
    private var ghostSerial = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments, every field keeps its default and bike stays uninitialized. All four
        // keys must be present, since !! throws NullPointerException on a missing value.
        arguments?.let {
            familyName = it.getString("familyName")!!
            familyImageUrl = it.getString("fmailyUrl")!!
            ghostSerial = it.getString("ghostSerial")!!
            bikeParcelable = it.getParcelable("bikeParcelable")!!
            bike = converterHelper.toBikeModel(bikeParcelable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On each resume, the screen is retitled and the action bar is shown with a back arrow;
        // these steps are skipped when the host is not an AppCompatActivity.
        activity?.setTitle(getString(R.string.serial_number_title))
        (activity as? AppCompatActivity)?.supportActionBar?.apply { setHomeAsUpIndicator(R.drawable.ic_back) }
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.show()

        navTabActivity.setTabBarVisibility(0)
    }

    /**
     * The cast runs on first access, in onResume, and its result is cached; a host that is not a
     * NavTabActivity throws ClassCastException.
     */
    private val navTabActivity: NavTabActivity by lazy { activity as NavTabActivity }

    companion object
}
