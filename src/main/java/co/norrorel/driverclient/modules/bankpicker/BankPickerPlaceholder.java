/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package co.norrorel.driverclient.modules.bankpicker;

public class BankPickerPlaceholder {}
