package com.ralvomex.mall.model;

import java.io.Serializable;

/**
 * The host user's fields for the mall's auto login (AIJKMallconfig.OnRegisterListener).
 */
public class MallParmsModel implements Serializable {
    public String extUid;
    public String realname;
    public String mobile;
    public String birthday;
    public int gender;
    /**
     * Sent as the login's avatarUrl.
     */
    public String avatar;
    public String email;
}
