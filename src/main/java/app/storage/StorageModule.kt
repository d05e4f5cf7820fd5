package app.storage

/**
 * The Dagger module the storage providers take; it holds no state.
 */
class StorageModule
