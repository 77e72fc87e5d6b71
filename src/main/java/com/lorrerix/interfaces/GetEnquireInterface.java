/*
 * Enquiry callbacks: one before the request, one with reserve-deal results and an error message.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.ReservedealModel;

import java.util.List;

public interface GetEnquireInterface {
    void onGetEnquirePreexecute();

    void onGetEnquireProcessFinish(List<ReservedealModel> list, String errorMessage);
}
