/*
 * Holds one store's merchant id and name as two plain strings.
 */
package com.lorrerix.model;

/**
 * One store of the merchant, as listed for feedback.
 */
public class FeedbackTitleModel {
    public String MerchantID;
    public String MerchantName;
}
