package com.draveto.xinalive.ux.models;

/** A chat message or comment as stored in the Firebase Realtime Database. */
public class LiveChatMessage {

    public String idSender;
    public String idReceiver;
    public String text;
    public long timestamp;

    public LiveChatMessage() {
    }
}
