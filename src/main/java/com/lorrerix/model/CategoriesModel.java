/*
 * One deal category: its id and display name, both held as strings.
 */
package com.lorrerix.model;

public class CategoriesModel {
    public String dealCatId;
    public String dealCatName;
}
