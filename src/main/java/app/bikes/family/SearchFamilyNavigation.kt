/*
 * Navigation events from the presenter; NavigateToResult carries the chosen family and the newly
 * registered bike.
 */
package app.bikes.family

import app.addbike.BikeParcelable

sealed class SearchFamilyNavigation {
  data class NavigateToResult(
    val familyId: Int,
    val familyName: String,
    val familyPhotoUrl: String,
    val bikeParcelable: BikeParcelable
  ) : SearchFamilyNavigation()

}
