package app.auth.di

object KoinHolder {
    /**
     * Must be assigned before the first read, because lateinit throws
     * UninitializedPropertyAccessException otherwise.
     */
    lateinit var koin: w.c.b.d
}
