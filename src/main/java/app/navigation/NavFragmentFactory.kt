/*
 * Builds screen fragments and packs their inputs into an argument Bundle under fixed string keys.
 * Each receiving fragment must read a value back with the same key and type, or the lookup fails.
 * Nullable inputs for the email screen are left out of the Bundle rather than stored as null. The
 * scanner factory refuses one scanner type by throwing instead of returning a fragment.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.addbike.BikeParcelable
import app.addbike.step.BikesResultsFragment
import app.addbike.summary.SaveGhostBikeFragment
import app.auth.forgotpassword.FragmentProvider
import app.earn.EarnFragment
import app.emailinput.EmailInputFragment
import app.location.LocationsFragment
import app.scan.history.ScannedHistoryFragment
import app.scanner.ScannerFragment
import app.scanner.ScannerType
import kotlin.reflect.KClass

class NavFragmentFactory(val authFragmentFactory: FragmentProvider) {

    /**
     * A screen that takes no arguments, built through its no-argument constructor.
     */
    fun create(fragmentClass: KClass<out Fragment>): Fragment = fragmentClass.java.newInstance()

    fun createBikeListFragment(bikeParcelableArrayList: ArrayList<BikeParcelable>) : Fragment = BikesResultsFragment().apply {
        arguments = Bundle().apply {
            putParcelableArrayList("data", bikeParcelableArrayList)
        }
    }

    /**
     * Both flags are always written, defaulting to false, so the reader never finds either key
     * missing.
     */
    fun createEarnFragment(
        showRegistrationEmailSuccess: Boolean = false,
        showRegistrationSuccess: Boolean = false
    ): Fragment =
        EarnFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showRegistrationEmailSuccess", showRegistrationEmailSuccess)
                putBoolean("showRegistrationSuccess", showRegistrationSuccess)
            }
        }

    /**
     * prePopulatedEmail and ghostBikeBoolean are always present. For example, a call with no
     * arguments stores an empty email and false, with no registrationClaimId or bikeParcelable
     * key.
     */
    fun createEmailInputFragment(
        prePopulatedEmail: String = "",
        registrationClaimId: String? = null,
        bikeParcelable: BikeParcelable? = null,
        ghostBikeBoolean: Boolean = false
    ): Fragment =
        EmailInputFragment().apply {
            arguments = Bundle().apply {
                putString("prePopulatedEmail", prePopulatedEmail)
                registrationClaimId?.let {
                    putString("registrationClaimId", it)
                }
                bikeParcelable?.let {
                    putParcelable("bikeParcelable", bikeParcelable)
                }
                putBoolean("ghostBikeBoolean", ghostBikeBoolean)
            }
        }

    fun createLocationsFragment(loginFlow: Boolean): Fragment =
        LocationsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("loginFlowBool", loginFlow)
            }
        }

    fun createSaveGhostBikeFragment(
        familyId: Int,
        familyName: String,
        familyPhotoUrl: String,
        serialNumber: String,
        bikeParcelable: BikeParcelable
    ): Fragment =
        SaveGhostBikeFragment().apply {
            // The photo URL goes under the key spelled "fmailyUrl". The serial goes under
            // "ghostSerial", the same key the scanner screen's arguments use.
            arguments = Bundle().apply {
                putInt("familyId", familyId)
                putString("familyName", familyName)
                putString("fmailyUrl", familyPhotoUrl)
                putString("ghostSerial", serialNumber)
                putParcelable("bikeParcelable", bikeParcelable)
            }
        }

    fun createScannedHistoryFragment(
        scannerType: ScannerType,
        scannedHistoryType: ScannedHistoryFragment.HistoryType
    ): Fragment =
        ScannedHistoryFragment().apply {
            // Both enums travel as Serializable values and must be read back with getSerializable.
            arguments = Bundle().apply {
                putSerializable("scannerType", scannerType)
                putSerializable("scannedHistoryType", scannedHistoryType)
            }
        }

    fun createScannerFragment(
        cameraPermission: Boolean,
        scannerType: ScannerType,
        serialNumber: String
    ): Fragment {
        // ANGI is rejected with UnsupportedOperationException, so callers must filter it out
        // before asking for a scanner; every other type gets a ScannerFragment.
        return if (scannerType != ScannerType.ANGI) {
            ScannerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("cameraPermission", cameraPermission)
                    putSerializable("scannerType", scannerType)
                    putString("ghostSerial", serialNumber)
                }
            }
        } else {
            throw UnsupportedOperationException("ANGi is no longer supported for scanning.")
        }
    }
}
