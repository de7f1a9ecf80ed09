// Stand-in for MultiTypeFilePicker's NormalFile (com.vincent.filepicker, no registry serves it): a picked document.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;

public class NormalFile extends BaseFile {

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return read(in, new NormalFile());
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
