package com.igexin.sdk;

/**
 * Stand-in for Getui's com.igexin.sdk.Tag, which is not served: a named tag.
 */
public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
