/*
 * Category-list callbacks: one before the request, one with the categories or an error message.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.CategoriesModel;

import java.util.List;

public interface GetCategoriesInterface {
    void onGetCategoriesDealsPreexecute();

    void onGetCategoriesProcessFinish(List<CategoriesModel> list, String errorMessage);
}
