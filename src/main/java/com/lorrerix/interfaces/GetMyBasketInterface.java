/*
 * Basket callbacks: BasketActivity opens a progress dialog in the first and dismisses it in the
 * second.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.MybasketModel;

import java.util.List;

public interface GetMyBasketInterface {
    void onGetMybasketdetailsPreexecute();

    void onGetMybasketdetailsProcessFinish(List<MybasketModel> list, String errorMessage);
}
