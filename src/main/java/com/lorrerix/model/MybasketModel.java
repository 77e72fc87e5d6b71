/*
 * Public string fields of one basket entry; both prices are kept as text, not numbers.
 */
package com.lorrerix.model;

/**
 * A deal in the customer's basket.
 */
public class MybasketModel {
    public String dealId;
    public String dealName;
    public String sellingDealPrice;
    public String dealPrice;
    public String dealImage;
    public String merchantName;
}
