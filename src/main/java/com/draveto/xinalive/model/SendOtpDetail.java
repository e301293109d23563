/*
 * Empty class with no fields or methods.
 */
package com.draveto.xinalive.model;

public class SendOtpDetail {
}
