package app.news

import app.api.ApiService
import app.dialogs.ActivityHelper
import app.ui.AccountViewModelOutputs

/**
 * Holds the collaborators handed to news mappers such as NetworkStatusMapper.
 */
class NewsDependencies(
        val lanleRenEndPointsApi: ApiService,
        val schedulersProvider: AccountViewModelOutputs,
        val automaticUpdateHelper : ActivityHelper)
