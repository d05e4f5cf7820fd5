/*
 * Declares an empty class with no members or behavior.
 */
package app.bikes.family

class BikeFamilyPlaceholder { }
