package com.lorrerix.model;

/**
 * Answer of the feedback call (one JSON object); nothing reads its members.
 */
public class FeedbackModel {
}
