package com.pelnevex.league.bean;

/**
 * Reply of BaseApi.getGoodthing. No screen calls that endpoint, so no field is read.
 */
public class GGoodBean {
}
