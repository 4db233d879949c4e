/*
 * Mutable genre holder filled through setters, holding an id, name, image, description and a list
 * of CommonModels items. Every field stays null until its setter runs.
 */
package ir.zenvovia.dl.models;

import java.util.ArrayList;

public class GenreModel {

    private String id;
    private String name;
    private String image;
    private String description;
    /**
     * Stored by reference in setList and returned as is by getList, so changes made through either
     * reference show in both.
     */
    private ArrayList<CommonModels> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setimage(String image) {
        this.image = image;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public ArrayList<CommonModels> getList() {
        return list;
    }

    public void setList(ArrayList<CommonModels> list) {
        this.list = list;
    }
}
