package app.scanner;

import app.bikes.scan.ScannedValidationFragment;

/**
 * Typed base bound to ScannedValidationFragment from app.bikes.scan; adds no members.
 */
public abstract class AbstractProfileStateProvider
        extends q.a.a.a_2<ScannedValidationFragment> {
}
