/*
 * Gson fills these private fields directly by name, with no setters, so each field name must equal
 * its JSON key. A key missing from an entry leaves that field null.
 */
package com.pribelor.geotagphotolocation.Model;

/**
 * One entry of the More Apps list, read with Gson from res/raw/more_apps.json.
 */
public class data {
    private String app_name;
    private String app_desc;
    private String app_icon_url;
    private String app_package_name;
    private String app_short_url;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public String getApp_short_url() {
        return app_short_url;
    }
}
