/*
 * Data for one activation-code row; the results fragment fills it with the customer email.
 */
package app.angi

data class AngiPresentation(val angiActivationCode: String)
