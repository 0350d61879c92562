/*
 * Holds the shared utility settings: preview and animation image lists, premium texts and a
 * version string, read by Gson and storable by Realm. The two JSON lists land in @Ignore fields
 * that Realm skips, so only their RealmList counterparts persist, and those must be filled
 * separately before saving. The class declares no primary key, so each save adds a new row rather
 * than replacing the old one.
 */
package com.dralatix.addonss.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.List;

public class UtilsAddons extends RealmObject {


    /**
     * Filled by Gson from "preview_gif". Unlike previewGif below, it is not persisted.
     */
    @Ignore
    @SerializedName("preview_gif")
    private List<String> previewGifJson;
    @Expose
    private RealmList<String> previewGif;

    /**
     * Filled from "animate_img". Realm ignores it, so copy it into animateImg to keep it.
     */
    @Ignore
    @SerializedName("animate_img")
    private List<String> animateImgJson;
    @Expose
    private RealmList<String> animateImg;

    /**
     * With Gson's default naming, these read JSON keys spelled exactly as the field names, while
     * the getters expose camel-case names.
     */
    private String gif_billing;
    private String text_premium;
    private String text_sub_premium;
    private String text_sub_button_premium;
    private String version;


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public String getTextSubButtonPremium() {
        return text_sub_button_premium;
    }

    public void setTextSubButtonPremium(String text_sub_button_premium) {
        this.text_sub_button_premium = text_sub_button_premium;
    }


    public String getTextSubPremium() {
        return text_sub_premium;
    }

    public void setTextSubPremium(String text_sub_premium) {
        this.text_sub_premium = text_sub_premium;
    }


    public String getTextPremium() {
        return text_premium;
    }

    public void setTextPremium(String text_premium) {
        this.text_premium = text_premium;
    }


    public String getGifBilling() {
        return gif_billing;
    }

    public void setGifBilling(String gif_billing) {
        this.gif_billing = gif_billing;
    }


    public RealmList<String> getPreviewGif() {
        return previewGif;
    }

    public void setPreviewGif(RealmList<String> previewGif) {
        this.previewGif = previewGif;
    }


    public RealmList<String> getAnimateImg() {
        return animateImg;
    }

    public void setAnimateImg(RealmList<String> animateImg) {
        this.animateImg = animateImg;
    }


    public List<String> getPreviewGifJson() {
        return previewGifJson;
    }

    public void setPreviewGifJson(List<String> previewGifJson) {
        this.previewGifJson = previewGifJson;
    }


    public List<String> getAnimateImgJson() {
        return animateImgJson;
    }

    public void setAnimateImgJson(List<String> animateImgJson) {
        this.animateImgJson = animateImgJson;
    }

}
