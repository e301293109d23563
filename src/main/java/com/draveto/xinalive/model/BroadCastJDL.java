/*
 * Broadcast detail that adds no members to BroadcastDetailModel.
 */
package com.draveto.xinalive.model;

public class BroadCastJDL extends BroadcastDetailModel {
}
