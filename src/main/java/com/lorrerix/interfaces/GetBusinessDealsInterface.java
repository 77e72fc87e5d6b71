/*
 * Deal-list task callbacks: HotbuyzActivity shows progress before the request and fills its grid
 * afterwards.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.BusinessDealsModel;

import java.util.List;

public interface GetBusinessDealsInterface {
    void onGetBusinessDealsPreexecute();

    void onGetBusinessDealsProcessFinish(List<BusinessDealsModel> list, String errorMessage);
}
