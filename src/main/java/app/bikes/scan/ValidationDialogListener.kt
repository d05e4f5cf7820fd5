/*
 * Handles the confirm button of the serial verification dialog by navigating onward from the host
 * fragment, using the host's storageHelper, fragmentSwapper and fragmentFactory. When a ghost was
 * found and a bike is attached, it opens the save-ghost-bike screen with that bike's model,
 * scene7Id and serial, where null becomes "". In every other case it opens SearchFamilyFragment
 * with the entered serial under "ghostSerial". Each navigation is added to the back stack.
 */
package app.bikes.scan

import android.content.DialogInterface
import android.os.Bundle
import app.account.navigateTo
import app.bikes.family.SearchFamilyFragment
import app.navigation.Navigator

class ValidationDialogListener(
  internal val host: ScannedValidationFragment,
  internal val event: ValidationEvent
): DialogInterface.OnClickListener{
  override fun onClick(di: DialogInterface?, which: Int) {
    host.apply {
      // ghostPathFrom is set only when it holds exactly "emptyString"; any other value is left
      // untouched.
      if(storageHelper.ghostPathFrom == "emptyString") storageHelper.ghostPathFrom = "ghostScan"
      // Throws ClassCastException for any other event type. When it succeeds, the smart cast gives
      // access to ghostFound and bikeParcelable below.
      event as ValidationEvent.DisplayUserVerifyDialog
      if (event.ghostFound) {
        if (event.bikeParcelable != null) {
          fragmentSwapper.navigateTo(
            fragmentFactory.createSaveGhostBikeFragment(
              111000,
              event.bikeParcelable.model ?: "",
              event.bikeParcelable.scene7Id ?: "", event.bikeParcelable.serialNumber ?: "", event.bikeParcelable
            ),
            Navigator.StackState.AddToStack
          )
        }
        else{
          fragmentSwapper.navigateTo(
            SearchFamilyFragment().apply {
              arguments = Bundle().apply { putString("ghostSerial", event.serialNumberEntered) }
            },
            Navigator.StackState.AddToStack
          )
        }
      } else {
        fragmentSwapper.navigateTo(
          SearchFamilyFragment().apply {
            arguments = Bundle().apply { putString("ghostSerial", event.serialNumberEntered) }
          },
          Navigator.StackState.AddToStack
        )
      }
    }
  }
}
