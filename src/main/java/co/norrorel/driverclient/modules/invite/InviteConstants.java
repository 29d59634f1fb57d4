/*
 * Declares an empty public class with no fields or methods.
 */
package co.norrorel.driverclient.modules.invite;

public class InviteConstants {

}
