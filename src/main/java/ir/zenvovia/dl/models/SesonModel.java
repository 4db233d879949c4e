/*
 * Season holder built by the app through setters, with the text fields of single_details.Season
 * plus one page of episodes at a time. pages counts the 50-episode pages: for example, 120
 * episodes give 3 pages, the last holding 20.
 */
package ir.zenvovia.dl.models;

import java.util.List;

/**
 * One season with its episodes; pages is the number of 50-episode pages.
 */
public class SesonModel {

    private String name;
    private String quality;
    private String subtype;
    private String capacity;
    /**
     * Kept by reference; getList returns this same list, so episodes appended through it become
     * part of the season.
     */
    private List<EpiModel> list;
    private int pages;
    private int loaded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getquality() {
        return quality;
    }

    public void setquality(String quality) {
        this.quality = quality;
    }

    public String getsubtype() {
        return subtype;
    }

    public void setsubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getcapacity() {
        return capacity;
    }

    public void setcapacity(String capacity) {
        this.capacity = capacity;
    }

    public List<EpiModel> getList() {
        return list;
    }

    public void setList(List<EpiModel> list) {
        this.list = list;
    }

    public int getpages() {
        return pages;
    }

    public void setpages(int pages) {
        this.pages = pages;
    }

    public void setloaded(int loaded) {
        this.loaded = loaded;
    }
}
