package co.norrorel.driverclient.modules.home.messages;

public class MessageListConfig {
}
