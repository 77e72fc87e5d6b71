/*
 * One deal as the offers screens use it. It is Serializable so a list of deals can travel in
 * intent extras; prices are kept as text and compared as strings.
 */
package com.lorrerix.model;

import java.io.Serializable;

public class BusinessDealsModel implements Serializable {
    public String dealId;
    public String dealName;
    public String dealDescription;
    public String sellingDealPrice;
    public String dealPrice;
    public String dealImage;
    public String merchantName;
    public String merchantImg;
}
