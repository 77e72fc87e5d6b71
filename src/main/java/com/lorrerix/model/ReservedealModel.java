/*
 * One public field holding the server's message text, with no status code beside it.
 */
package com.lorrerix.model;

/**
 * Answer of the reserve and enquiry calls: the server's message.
 */
public class ReservedealModel {
    public String result;
}
