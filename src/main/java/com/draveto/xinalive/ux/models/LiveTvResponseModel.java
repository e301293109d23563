/*
 * Declares no members; every field and getter comes from StatusResponseModel.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.StatusResponseModel;

public class LiveTvResponseModel extends StatusResponseModel {
}
