/*
 * Live-channel summary of broadcast id, channel name and channel image that can be passed between
 * Android components as a Parcelable.
 */
package com.draveto.xinalive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelLiveModel implements Parcelable {

    private String broadcast_id;
    private String channel_name;
    private String channel_image;

    /**
     * Leaves all three fields null.
     */
    public ChannelLiveModel() {
    }

    /**
     * Reads in the same order writeToParcel writes (id, name, image); changing one order without
     * the other swaps the values.
     */
    protected ChannelLiveModel(Parcel in) {
        broadcast_id = in.readString();
        channel_name = in.readString();
        channel_image = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ChannelLiveModel> CREATOR = new Creator<ChannelLiveModel>() {
        @Override
        public ChannelLiveModel createFromParcel(Parcel in) {
            return new ChannelLiveModel(in);
        }

        @Override
        public ChannelLiveModel[] newArray(int size) {
            return new ChannelLiveModel[size];
        }
    };

    public String getBroadcast_id() {
        return broadcast_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_image() {
        return channel_image;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(broadcast_id);
        dest.writeString(channel_name);
        dest.writeString(channel_image);
    }
}
