package com.dallavan.huikangyunbao.bean;

/**
 * Event: the user picked a city.
 */
public class CityBean {
    private String city;

    public CityBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
