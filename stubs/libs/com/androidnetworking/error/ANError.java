// Stand-in for Fast Android Networking's ANError (com.androidnetworking, no registry serves it): why a
// download failed.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
