/*
 * Empty public class in the withdraw package with no members.
 */
package co.norrorel.driverclient.modules.withdraw;

public class WithdrawStub {}
