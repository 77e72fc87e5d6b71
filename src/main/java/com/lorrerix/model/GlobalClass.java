/*
 * Process-wide slot shared between screens: the deal details screen stores a deal id here before
 * login. It is held only in memory, so a new process starts with null.
 */
package com.lorrerix.model;

import android.app.Application;

/**
 * Application class holding the deal id of the last scanned QR link.
 */
public class GlobalClass extends Application {
    private String qrdealid;

    public String getQrdealid() {
        return qrdealid;
    }

    public void setQrdealid(String qrdealid) {
        this.qrdealid = qrdealid;
    }
}
