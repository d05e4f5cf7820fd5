package app.di

class ApplicationModule
