/*
 * Live broadcast entry adding no members to OfflineShowBroadCastDetail.
 */
package com.draveto.xinalive.model;

public class LiveBroadCastModel extends OfflineShowBroadCastDetail {
}
