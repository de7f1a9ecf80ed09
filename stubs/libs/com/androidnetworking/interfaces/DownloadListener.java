// Stand-in for Fast Android Networking's DownloadListener (com.androidnetworking, no registry serves it).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError error);
}
