// Stand-in for the Getui push SDK (com.igexin.sdk): plain stand-in, registration is kept and nothing arrives unless a run sends it.
package com.igexin.sdk.message;

/** A pass-through message: the payload the sender put in. */
public class GTTransmitMessage {
    private String taskId;
    private String messageId;
    private byte[] payload;

    public GTTransmitMessage() {
    }

    public GTTransmitMessage(String taskId, String messageId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "GTTransmitMessage{taskId=" + taskId + ", messageId=" + messageId + ", payload="
                + (payload == null ? "null" : new String(payload)) + "}";
    }
}
