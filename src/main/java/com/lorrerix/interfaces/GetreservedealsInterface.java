/*
 * Reserve-deal callbacks: the details screen shows progress first, then reads the first result's
 * text.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.ReservedealModel;

import java.util.List;

public interface GetreservedealsInterface {
    void onGetreservedealsPreexecute();

    void onGetreservedealsProcessFinish(List<ReservedealModel> list, String errorMessage);
}
