/*
 * Plain data holder for one game: id, title, text fields and two image references.
 */
package com.lorrerix.model;

public class GamesModel {
    public String gameId;
    public String gameImage;
    public String gameTitle;
    public String gameConditions;
    public String gameDescription;
    public String detailGameImage;
}
