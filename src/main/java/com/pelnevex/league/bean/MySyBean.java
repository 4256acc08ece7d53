package com.pelnevex.league.bean;

/**
 * Reply of BaseApi.getAccount_money. No screen calls that endpoint, so no field is read.
 */
public class MySyBean {
}
