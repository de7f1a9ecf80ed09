/*
 * Callback contract: implementers receive one String result through onResponse.
 */
package com.pelsator.schoolapp.school_management.adminApp.Listener;

public interface    ResponseListener {
    void onResponse(String result);
}
