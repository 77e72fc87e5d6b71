/*
 * Read-only holder for one operation type and its LocationModel stores, with getters but no
 * setters or constructor.
 */
package com.lorrerix.model;

import java.util.List;

/**
 * Stores grouped under one operation type.
 */
public class LocationListModel {
    private String OperationTypes;
    private List<LocationModel> Store;

    public String getOperationTypes() {
        return OperationTypes;
    }

    public List<LocationModel> getStore() {
        return Store;
    }
}
