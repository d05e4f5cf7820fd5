/*
 * Declares the class ApiServiceModule, which has no members or body.
 */
package app.api

class ApiServiceModule
