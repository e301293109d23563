/*
 * Adds no members to JDL_TvResponseModel; only the type name differs.
 */
package com.draveto.xinalive.model;

import com.draveto.xinalive.ux.models.JDL_TvResponseModel;

public class JDLTvResponseModel extends JDL_TvResponseModel {
}
