package com.pelnevex.league.bean;

/**
 * Reply of BaseApi.getTwoCateNet. No screen calls that endpoint, so no field is read.
 */
public class TwoCateBean {
}
