/*
 * Location callbacks: one before the request, then the stores grouped by operation type, or an
 * error.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.LocationListModel;

import java.util.List;

public interface LocationInterface {
    void onLocationPreexecute();

    void onLocationProcessFinish(List<LocationListModel> list, String errorMessage);
}
