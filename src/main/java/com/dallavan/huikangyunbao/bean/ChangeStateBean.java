package com.dallavan.huikangyunbao.bean;

/**
 * Event: the user's state was changed.
 */
public class ChangeStateBean {

}
