package app.analytics

class CrashReporter(crashlytics: b.f.d.l.i)
