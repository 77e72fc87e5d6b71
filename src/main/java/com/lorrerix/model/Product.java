/*
 * Bean pairing a deal image's id with its URL; both start null, and the setters store values
 * without checks.
 */
package com.lorrerix.model;

/**
 * A promotional image of a deal.
 */
public class Product {
    private String id;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
