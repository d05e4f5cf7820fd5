/*
 * Event type for the news web view. It has no subtypes, so handleViewEvent has no case to branch
 * on.
 */
package app.news.web

sealed class NewsWebViewEvent
