/*
 * Declares an empty public class with no fields or methods.
 */
package co.norrorel.driverclient.modules.record.fragment;

public class RecordPlaceholder {
}
