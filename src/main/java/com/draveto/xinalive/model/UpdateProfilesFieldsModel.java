/*
 * Profile field update response adding nothing to the inherited success code.
 */
package com.draveto.xinalive.model;

public class UpdateProfilesFieldsModel extends StatusResponseModel {
}
