/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.lorrerix.model;

public class MysubscribeModel {
}
