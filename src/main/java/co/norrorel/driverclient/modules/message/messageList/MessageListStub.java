/*
 * Empty class with no members or behaviour.
 */
package co.norrorel.driverclient.modules.message.messageList;

public class MessageListStub {
}
