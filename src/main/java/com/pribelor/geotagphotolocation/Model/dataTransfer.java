/*
 * Carries one transfer record made of an enable flag, a title, a text and a link. Each value is a
 * public field and also has a getter and a setter, so either path can change it.
 */
package com.pribelor.geotagphotolocation.Model;

public class dataTransfer {
    /**
     * The constructor does not set id, so every new instance starts at 0 until setId or a direct
     * write changes it.
     */
    public int id = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getTransfer_title() {
        return transfer_title;
    }

    public void setTransfer_title(String transfer_title) {
        this.transfer_title = transfer_title;
    }

    public String getTransfer_text() {
        return transfer_text;
    }

    public void setTransfer_text(String transfer_text) {
        this.transfer_text = transfer_text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int enable = 0;
    public String transfer_title = null;
    public String transfer_text = null;
    public String link = null;


    /**
     * Nothing is checked, so null strings or any enable value are stored as given.
     */
    public dataTransfer(int enable, String transfer_title, String transfer_text, String link) {
        this.enable = enable;
        this.transfer_title = transfer_title;
        this.transfer_text = transfer_text;
        this.link = link;
    }

}
