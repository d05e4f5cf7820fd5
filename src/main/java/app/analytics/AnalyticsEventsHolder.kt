package app.analytics

class AnalyticsEventsHolder {}
