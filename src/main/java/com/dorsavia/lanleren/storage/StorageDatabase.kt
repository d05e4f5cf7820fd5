/*
 * Room database base that exposes the country and store DAOs. A concrete subclass implements the
 * abstract getters, and countryDao and storeDao simply forward to them.
 */
package com.dorsavia.lanleren.storage

import androidx.room.RoomDatabase
import app.country.CountryDao
import app.lanleren.store.StoreDao

abstract class StorageDatabase : RoomDatabase() {

    abstract fun getCountryTableDao(): CountryDao

    abstract fun getStoreTableDao(): StoreDao

    // The names the storage providers call
    fun countryDao(): CountryDao = getCountryTableDao()

    fun storeDao(): StoreDao = getStoreTableDao()
}
