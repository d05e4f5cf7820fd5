/*
 * Bundles the API service, Rx schedulers and activity helper so news code receives them as one
 * argument.
 */
package app.news

import app.api.ApiService
import app.dialogs.ActivityHelper
import app.ui.RxSchedulers

class NewsDependencies(
        val lanleRenEndPointsApi: ApiService,
        val schedulersProvider: RxSchedulers,
        val automaticUpdateHelper : ActivityHelper)
