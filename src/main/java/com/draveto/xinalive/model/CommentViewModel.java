/*
 * Comment view response adding nothing to the inherited success code.
 */
package com.draveto.xinalive.model;

public class CommentViewModel extends StatusResponseModel {
}
