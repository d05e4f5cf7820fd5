/*
 * Names the scanner kinds that events and navigation carry, including NONE.
 */
package app.scanner

enum class ScannerType {
    BIKE, ANGI, NONE
}
