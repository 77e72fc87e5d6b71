/*
 * Subscription callbacks: one before the request, one with the subscription list and an error
 * message.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.MysubscribeModel;

import java.util.List;

public interface GetsubscribeInterface {
    void ongetSubscribePreexecute();

    void ongetSubscribeProcessFinish(List<MysubscribeModel> list, String errorMessage);
}
