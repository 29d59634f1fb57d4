/*
 * Declares an empty class with no fields or methods.
 */
package co.norrorel.driverclient.modules.message.messagePage;

public class MessagePlaceholder {
}
