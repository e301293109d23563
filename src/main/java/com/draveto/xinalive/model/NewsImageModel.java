/*
 * News image entry holding one URL; Serializable.
 */
package com.draveto.xinalive.model;

import java.io.Serializable;

public class NewsImageModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
