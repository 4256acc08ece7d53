package com.pelnevex.league.bean;

/**
 * Reply of BaseApi.getHomeNot. No screen calls that endpoint, so no field is read.
 */
public class NoticBean {
}
