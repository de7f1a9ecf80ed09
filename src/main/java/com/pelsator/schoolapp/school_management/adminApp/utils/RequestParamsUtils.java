package com.pelsator.schoolapp.school_management.adminApp.utils;

public class RequestParamsUtils {
    /*
    * web service api request params keys
    * */
    public static final String AUTHENTICATION_KEY = "api_key";
    public static final String TOKEN_CODE = "token";
     public static final String TITLE = "title";
}
