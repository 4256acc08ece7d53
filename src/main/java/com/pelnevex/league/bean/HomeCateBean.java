package com.pelnevex.league.bean;

/**
 * Reply of BaseApi.getHomeCateNet. No screen calls that endpoint, so no field is read.
 */
public class HomeCateBean {
}
