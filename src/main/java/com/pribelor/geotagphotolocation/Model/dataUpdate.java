/*
 * Carries one update notice made of a version code, an int update type, a title and a text. Each
 * value is a public field and also has a getter and a setter, and the single constructor sets all
 * four, replacing the 0 and null initial values.
 */
package com.pribelor.geotagphotolocation.Model;

public class dataUpdate {
    public int version_code = 0;
    public int update_type = 0;
    public String update_title = null;
    public String update_text = null;

    /**
     * Nothing is validated, so negative codes or null strings are kept as passed.
     */
    public dataUpdate(int version_code, int update_type, String update_title, String update_text) {
        this.version_code = version_code;
        this.update_type = update_type;
        this.update_title = update_title;
        this.update_text = update_text;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    public String getUpdate_title() {
        return update_title;
    }

    public void setUpdate_title(String update_title) {
        this.update_title = update_title;
    }

    public String getUpdate_text() {
        return update_text;
    }

    public void setUpdate_text(String update_text) {
        this.update_text = update_text;
    }
}
