package com.ralvomex.OpenApi;

import java.io.Serializable;

/**
 * A receiver supplied by the host app instead of a mall address.
 */
public class ReceiverModel implements Serializable {
    public String provice;
    public String city;
    public String district;
    public String address;
    public String name;
    public String mobile;
}
