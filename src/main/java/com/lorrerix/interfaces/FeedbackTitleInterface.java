/*
 * Callbacks for loading feedback titles: one before the request, then the store list and an error
 * message.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.FeedbackTitleModel;

import java.util.List;

public interface FeedbackTitleInterface {
    void onFeedbackTitlePreexecute();

    void onFeedbackTitleProcessFinish(List<FeedbackTitleModel> list, String errorMessage);
}
