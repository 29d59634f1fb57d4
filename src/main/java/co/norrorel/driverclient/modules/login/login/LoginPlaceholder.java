/*
 * Declares an empty public class that has no fields or methods.
 */
package co.norrorel.driverclient.modules.login.login;

public class LoginPlaceholder {
}
