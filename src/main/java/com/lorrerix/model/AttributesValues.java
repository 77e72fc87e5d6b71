/*
 * Model class with no fields or methods; instances carry no data.
 */
package com.lorrerix.model;

public class AttributesValues {
}
