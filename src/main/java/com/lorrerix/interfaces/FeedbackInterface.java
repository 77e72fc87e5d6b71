/*
 * Feedback request callbacks: one before it runs, one with the list and an error message.
 */
package com.lorrerix.interfaces;

import com.lorrerix.model.FeedbackModel;

import java.util.List;

public interface FeedbackInterface {
    void onFeedbackPreexecute();

    void onFeedbackProcessFinish(List<FeedbackModel> list, String errorMessage);
}
