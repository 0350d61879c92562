/*
 * Describes one add-on as both a Gson target and a Realm record keyed by idUnique. Gson can fill
 * the plain preview list from JSON, but Realm skips that @Ignore field. Previews persist only once
 * copied into previewListRealm, for example via setPreviewListRealm(getPreview()).
 */
package com.dralatix.addonss.data.objects;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Addon extends RealmObject {

    private String behavior;
    private String image;
    private String description;
    private String resource;
    @Ignore
    private List<String> preview;
    @Expose
    private RealmList<String> previewListRealm;
    private String title;
    /**
     * Realm primary key. Two add-ons with the same idUnique map to one stored row, so a later save
     * with that id either replaces or collides with the earlier one, depending on the Realm call
     * used.
     */
    @Expose
    @PrimaryKey
    private String idUnique;


    public RealmList<String> getPreviewListRealm() {
        return previewListRealm;
    }
    /**
     * Stores the given RealmList itself, not a copy. Java picks this overload over the List one
     * whenever the argument's static type is RealmList.
     */
    public void setPreviewListRealm(RealmList<String> previewListRealm) {
        this.previewListRealm = previewListRealm;
    }
    // Copies a plain list into a RealmList so it can be stored by Realm.
    public void setPreviewListRealm(List<String> previewListRealm) {
        RealmList<String> temp = new RealmList<>();
        temp.addAll(previewListRealm);
        this.previewListRealm = temp;
    }


    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }


    public String getBehavior() {
        return behavior;
    }
    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }


    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }


    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }


    public String getResource() {
        return resource;
    }
    public void setResource(String resource) {
        this.resource = resource;
    }


    public List<String> getPreview() {
        return preview;
    }
    public void setPreview(List<String> preview) {
        this.preview = preview;
    }


    public String getIdUnique() {
        return idUnique;
    }

    public void setIdUnique(String idUnique) {
        this.idUnique = idUnique;
    }

}
