/*
 * Follow and alert response adding nothing to the inherited success code.
 */
package com.draveto.xinalive.model;

public class UserFollowAlertModel extends StatusResponseModel {
}
