/*
 * Bundles the API service, schedulers, store DAO, storage helper and update helper, so the
 * transformer and its mappers can share them.
 */
package app.angi

import app.api.ApiService
import app.dialogs.ActivityHelper
import app.lanleren.store.StorageHelper
import app.lanleren.store.StoreDao
import app.ui.RxSchedulers

class AngiRepository(internal val lanleRenEndPointsApi: ApiService,
                     internal val schedulersProvider: RxSchedulers,
                     internal val storeDao: StoreDao,
                     internal val storageHelper: StorageHelper,
                     internal val automaticUpdateHelper: ActivityHelper)
