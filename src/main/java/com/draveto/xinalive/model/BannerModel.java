/*
 * Response that adds nothing to StatusResponseModel beyond its success code.
 */
package com.draveto.xinalive.model;

public class BannerModel extends StatusResponseModel {
}
