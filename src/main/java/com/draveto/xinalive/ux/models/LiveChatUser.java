package com.draveto.xinalive.ux.models;

/** The profile stored at user/<id> in the Firebase Realtime Database. */
public class LiveChatUser {

    public String name;
    public String avatar;

    public LiveChatUser() {
    }
}
