/*
 * Offline follow list response adding nothing to the inherited success code.
 */
package com.draveto.xinalive.model;

public class FollowListOfflineModel extends StatusResponseModel {
}
