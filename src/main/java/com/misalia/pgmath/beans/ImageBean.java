/*
 * Holds a single image address: setImageUrl fills it, and getImageUrl exposes it as the imageUrl
 * property.
 */
package com.misalia.pgmath.beans;

/**
 * One image address, written out with fastjson for the page that shows the answer images; the
 * getter is what the serializer reads.
 */
public class ImageBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
