package com.pelnevex.league.bean;

/**
 * Reply of BaseApi.getRegYQMNet. No screen calls that endpoint, so no field is read.
 */
public class UserInfoBean {
}
