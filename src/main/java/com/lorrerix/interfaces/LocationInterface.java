package com.lorrerix.interfaces;

import com.lorrerix.model.LocationListModel;

import java.util.List;

public interface LocationInterface {
    void onFeedbackTitlePreexecute();

    void onFeedbackTitleProcessFinish(List<LocationListModel> list, String errorMessage);
}
