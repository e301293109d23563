/*
 * Reuses CompareOTPModel's success code and id detail unchanged.
 */
package com.draveto.xinalive.model;

public class SocialNetworkingModel extends CompareOTPModel {
}
