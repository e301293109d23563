/*
 * Collects the sections of an explore-screen reply into one object: an int success code, a
 * message, an untyped detail list and six typed lists of channels and slides. Pathshala,
 * tirthankar, saints and jaintemple entries each carry a channel id, name and image. Followed
 * entries carry a fuller channel record with user alert and follow flags, and slider entries carry
 * only an id and an image. Each list is independent, and the object only stores what it is given
 * and hands the same references back.
 */
package com.draveto.xinalive.ux.models;

import java.util.List;

public class ExploreTvResponseModel
{

    /**
     * An int code that reads 0 when never set; other replies in this package use a boolean status
     * or a String success instead.
     */
    private int success;
    private String message;
    /**
     * Declared as List<?>, so its elements have no type here; a caller must test or cast each
     * element before using it, and can add nothing but null through this reference.
     */
    private List<?> detail;
    private List<PathshalaBean> pathshala;
    /**
     * Each list setter replaces the whole reference; there is no method that appends to a list.
     */
    private List<TirthankarBean> tirthankar;
    private List<SaintsBean> saints;
    /**
     * Reuses PathshalaBean as its element type, so jaintemple entries share that class's three
     * fields rather than having a class of their own.
     */
    private List<PathshalaBean> jaintemple;
    private List<FollowedBean> followed;
    /**
     * Null until set, like every list field here; getSlider returns the stored reference, not a
     * copy.
     */
    private List<SliderBean> slider;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<?> getDetail() {
        return detail;
    }

    public List<PathshalaBean> getPathshala() {
        return pathshala;
    }

    public List<TirthankarBean> getTirthankar() {
        return tirthankar;
    }

    public List<SaintsBean> getSaints() {
        return saints;
    }

    public List<PathshalaBean> getJaintemple() {
        return jaintemple;
    }

    public List<FollowedBean> getFollowed() {
        return followed;
    }

    public List<SliderBean> getSlider() {
        return slider;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetail(List<?> detail) {
        this.detail = detail;
    }

    public void setPathshala(List<PathshalaBean> pathshala) {
        this.pathshala = pathshala;
    }

    public void setTirthankar(List<TirthankarBean> tirthankar) {
        this.tirthankar = tirthankar;
    }

    public void setSaints(List<SaintsBean> saints) {
        this.saints = saints;
    }

    public void setJaintemple(List<PathshalaBean> jaintemple) {
        this.jaintemple = jaintemple;
    }

    public void setFollowed(List<FollowedBean> followed) {
        this.followed = followed;
    }

    public void setSlider(List<SliderBean> slider) {
        this.slider = slider;
    }

    /**
     * PathshalaBean, TirthankarBean and SaintsBean declare the same three String fields yet are
     * distinct classes, so a list of one cannot be passed where another is expected without
     * copying.
     */
    public static class PathshalaBean
    {

        private String channelid;
        private String channelname;
        private String channelimage;

        public String getChannelid() {
            return channelid;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getChannelimage() {
            return channelimage;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public void setChannelimage(String channelimage) {
            this.channelimage = channelimage;
        }
    }

    /**
     * Same shape as PathshalaBean but a separate type; a change to one is not carried to the
     * other.
     */
    public static class TirthankarBean
    {

        private String channelid;
        private String channelname;
        private String channelimage;

        public String getChannelid() {
            return channelid;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getChannelimage() {
            return channelimage;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public void setChannelimage(String channelimage) {
            this.channelimage = channelimage;
        }
    }

    /**
     * Third copy of the channel id, name and image shape, used only by the saints list.
     */
    public static class SaintsBean
    {

        private String channelid;
        private String channelname;
        private String channelimage;

        public String getChannelid() {
            return channelid;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getChannelimage() {
            return channelimage;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public void setChannelimage(String channelimage) {
            this.channelimage = channelimage;
        }
    }

    /**
     * Fuller channel record used only by the followed list, with underscore field names unlike the
     * other beans here.
     */
    public static class FollowedBean
    {

        private String channel_id;
        private String channel_name;
        private String category;
        private String image;
        private String description;
        private String address;
        /**
         * alert and follow are Strings, while useralert and userfollow below are ints, so the two
         * pairs are read and compared differently.
         */
        private String alert;
        private String sub_category1;
        private String sub_category2;
        private String follow;
        /**
         * Both lang and lat are plain Strings stored as given.
         */
        private String lang;
        private String lat;
        private String bannerimage;
        /**
         * ints that read 0 until set, so an unset flag is indistinguishable from a stored 0.
         */
        private int useralert;
        private int userfollow;

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getCategory() {
            return category;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public String getAddress() {
            return address;
        }

        public String getAlert() {
            return alert;
        }

        public String getSub_category1() {
            return sub_category1;
        }

        public String getSub_category2() {
            return sub_category2;
        }

        public String getFollow() {
            return follow;
        }

        public String getLang() {
            return lang;
        }

        public String getLat() {
            return lat;
        }

        public String getBannerimage() {
            return bannerimage;
        }

        public int getUseralert() {
            return useralert;
        }

        public int getUserfollow() {
            return userfollow;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setSub_category1(String sub_category1) {
            this.sub_category1 = sub_category1;
        }

        public void setSub_category2(String sub_category2) {
            this.sub_category2 = sub_category2;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setBannerimage(String bannerimage) {
            this.bannerimage = bannerimage;
        }

        public void setUseralert(int useralert) {
            this.useralert = useralert;
        }

        public void setUserfollow(int userfollow) {
            this.userfollow = userfollow;
        }
    }

    /**
     * Smallest entry type in the reply, holding just an id and an image, both Strings; used only
     * by the slider list.
     */
    public static class SliderBean
    {

        private String id;
        private String image;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
