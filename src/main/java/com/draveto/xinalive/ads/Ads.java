/*
 * String constants naming ad view types; AdsVH compares IMAGE against the model's type ignoring
 * case.
 */
package com.draveto.xinalive.ads;

public class Ads {
    public static final String IMAGE = "IMAGE";
    public static final String BANNER_S = "BANNER_S";
    public static final String BANNER_M = "BANNER_M";
    public static final String BANNER_L = "BANNER_L";
    public static final String VIDEO = "VIDEO";
}
