/*
 * Plain holder of six string fields for one cast or crew member. url can be set but has no getter,
 * and the birthday and birthplace accessors keep the field names as written.
 */
package ir.zenvovia.dl.models;

public class CastCrew {

    private String id;
    private String name;
    private String url;
    private String imageUrl;
    private String birthday_actor;
    private String birthplace_actor;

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

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getbirthday_actor() {
        return birthday_actor;
    }

    public void setbirthday_actor(String birthday_actor) {
        this.birthday_actor = birthday_actor;
    }

    public String getbirthplace_actor() {
        return birthplace_actor;
    }

    public void setbirthplace_actor(String birthplace_actor) {
        this.birthplace_actor = birthplace_actor;
    }
}
