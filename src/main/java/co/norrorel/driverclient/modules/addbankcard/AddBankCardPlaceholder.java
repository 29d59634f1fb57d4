/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package co.norrorel.driverclient.modules.addbankcard;

public class AddBankCardPlaceholder {}
