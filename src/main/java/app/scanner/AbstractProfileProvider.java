package app.scanner;

/**
 * Typed base bound to ScannerFragment; declares nothing beyond what the base supplies.
 */
public abstract class AbstractProfileProvider
        extends q.a.a.a_2<ScannerFragment> {

}
