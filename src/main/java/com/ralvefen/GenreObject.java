/*
 * Holds the data for one genre record. GenresLoadTask fills its five text fields from a five-line
 * group and passes it to the data source.
 */
package com.ralvefen;

public class GenreObject {

    /**
     * Neither id nor sortId is set by the loader shown, so they keep their default of 0 there.
     */
    private long id = 0;
    private long sortId = 0;

    /**
     * The strings start empty, so getters return "" rather than null unless a setter is passed
     * null.
     */
    private String genreUrlName = "";
    private String genreUrlPath = "";
    private String nameGenre = "";
    private String nameSubgenre = "";
    private String urlInfo = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSort_id() {
        return sortId;
    }

    public void setSort_id(long sortId) {
        this.sortId = sortId;
    }

    public String getGenre_url_name() {
        return genreUrlName;
    }

    public void setGenre_url_name(String genreUrlName) {
        this.genreUrlName = genreUrlName;
    }

    public String getGenre_url_path() {
        return genreUrlPath;
    }

    public void setGenre_url_path(String genreUrlPath) {
        this.genreUrlPath = genreUrlPath;
    }

    public String getName_genre() {
        return nameGenre;
    }

    public void setName_genre(String nameGenre) {
        this.nameGenre = nameGenre;
    }

    public String getName_subgenre() {
        return nameSubgenre;
    }

    public void setName_subgenre(String nameSubgenre) {
        this.nameSubgenre = nameSubgenre;
    }

    public String getUrl_info() {
        return urlInfo;
    }

    public void setUrl_info(String urlInfo) {
        this.urlInfo = urlInfo;
    }
}
