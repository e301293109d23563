/*
 * Second like response type, also adding nothing to the success code.
 */
package com.draveto.xinalive.model;

public class LikesModel2 extends StatusResponseModel {
}
