package com.dallavan.huikangyunbao.bean;

/**
 * Event from the location service: type 1 = first city found (apply it), 2 = the city differs
 * from the stored one (ask the user).
 */
public class CityEventBean {
    private int type;
    private String city;

    public CityEventBean(int type, String city) {
        this.type = type;
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }
}
