// Robolectric's application for every test (Robolectric picks Test<App> by name): what a device gives a new process before App.onCreate.
package com.dorsavia.lanleren.android

import android.content.pm.ProviderInfo
import com.google.firebase.provider.FirebaseInitProvider
import stubserver.StubServer

class TestApp : App() {
    override fun onCreate() {
        // the stub server answers before the first OkHttpClient is built (it writes the trust store)
        StubServer.start()
        // Android runs the manifest's providers before Application.onCreate; Robolectric doesn't
        FirebaseInitProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.firebaseinitprovider" })
        // each test is a new process for the app: the last test's Koin applications close (which frees their
        // modules for loading again) and start afresh on this context
        if (app.security.StartupFlags.initialized) app.auth.di.KoinHolder.koinApplication.close()
        if (app.core.CoreKoinStatus.initialized) app.di2.KoinHolder.koinApplication.close()
        // The flags are reset only after both close calls, because each close is guarded by its
        // flag. On the first test both flags are false, so nothing is closed.
        app.security.StartupFlags.initialized = false
        app.core.CoreKoinStatus.initialized = false
        // super.onCreate runs last, so it finds the server, Firebase and the cleared flags already
        // in place.
        super.onCreate()
    }
}
