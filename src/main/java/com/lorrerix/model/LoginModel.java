/*
 * Plain holder of the login answer's fields, all public strings read directly by callers.
 */
package com.lorrerix.model;

/**
 * Login answer; name is null when mobile or PIN is wrong.
 */
public class LoginModel {
    public String name;
    public String userGroupId;
    public String merchantId;
    public String detailPoints;
    public String isSalesPerson;
    public String customerId;
}
