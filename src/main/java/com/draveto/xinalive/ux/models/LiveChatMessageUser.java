package com.draveto.xinalive.ux.models;

/** A chat message together with its sender's profile, as the chat list shows it. */
public class LiveChatMessageUser extends LiveChatMessage {

    public LiveChatUser user;

    public LiveChatMessageUser() {
    }
}
